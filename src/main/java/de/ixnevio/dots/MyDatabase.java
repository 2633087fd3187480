package de.ixnevio.dots;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store holding one row per saved level: its number, time and unlock flag text.
 */
public class MyDatabase extends SQLiteOpenHelper
{
	
	//fields for my database
	static final String dbName="myDB";
		
	//my levels table columns
	static final String tLevels="DotLevels";
	static final String fID="id";
	static final String fLevel="Level";
	static final String fWorld="World";
	static final String fLevelUnLocked="levelLocked";
	static final String fLevelScore="levelScore";
	static final String fLevelBeat="levelBeat";
	static final String fTime="Time";
	static final String fMedal="Medal";
	DotsActivity activity;
	
	
	public MyDatabase(Context context)
	{
		// Database version 1. Raising it runs onUpgrade, which drops all saved progress.
		super(context, dbName, null, 1);
		activity = DotsActivity.getSharedInstance();
	}

	//creates a table only if the table does not exist otherwise
	//it will not create a new table
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS " + tLevels + " (" + fID 
				    + " INTEGER PRIMARY KEY ," + fLevel + " INTEGER, " 
				    + fTime + " INTEGER, "
				    + fLevelUnLocked + " TEXT )"); 
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL("DROP TABLE IF EXISTS " + tLevels);
		this.onCreate(db);
	}

	
	//using this function to see if my level is locked or not
	public String isLevelUnLocked(int ID)
	{
	   // Reports "unlocked" for any stored row, whatever its flag text says.
	   boolean check=true;
     SQLiteDatabase myDB=this.getReadableDatabase();
	   String[] mySearch={String.valueOf(ID)};
	   //this will get the level that matches the parameter I passed in
	   Cursor myCursor=myDB.rawQuery("SELECT " + fLevelUnLocked + " FROM " + tLevels + " WHERE " + fLevel + "=?", mySearch);
	   
	   //if no level was found that matches the param it counts as locked
	   if(myCursor.getCount()<=0)
		   check=false;
		   
	   
	   
	   String myAnswer;
	   
	   //a stored level counts as unlocked
	   if(check)
	   {
		    myAnswer="unlocked";
	   }
	   else
	    {
		     myAnswer="locked";
	    }
	    
	    
		myCursor.close();
			   
		return myAnswer;
		   
	}
	
	/**
	 * Returns one flag per level, index = level number - 1. A stored level outside 1..pNum would
	 * throw.
	 */
	public boolean[] LevelsUnLocked(int pNum)
	{
		boolean check=false;
		boolean[] levels = new boolean[pNum];
	    SQLiteDatabase myDB=this.getReadableDatabase();
		   String[] mySearch={"true"};
		   //this will get all unlocked levels
		   Cursor myCursor=myDB.rawQuery("SELECT "+ fLevel +" FROM " + tLevels + " WHERE " + fLevelUnLocked + "=?", mySearch);
		   int num;
		   int index;
		   for(int i=0;i<pNum;i++)
			   levels[i]=false;
		   //if no level was found all stay locked
		   if(myCursor.getCount()>0)
			   check=true;
		   if(check){
			   myCursor.moveToFirst();
		      index=myCursor.getColumnIndex(fLevel);
		      for(int j=0;j<myCursor.getCount();j++){
		    	  num = myCursor.getInt(index);
		    	  // The cursor moves on before the value is used; num was read already, so no row
		    	  // is skipped.
		    	  myCursor.moveToNext();
		    	  levels[num-1]= true;
		      }
		   }
		myCursor.close();
		return levels;
		
	}
	
	public int levelsUnlocked()
	{
	      SQLiteDatabase myDB=this.getReadableDatabase();
		   String[] mySearch={"true"};
		   //this will get all unlocked levels
		   Cursor myCursor=myDB.rawQuery("SELECT " + fLevel + " FROM " + tLevels + " WHERE " + fLevelUnLocked + "=?", mySearch);
		   
		   int num = myCursor.getCount();
		
		myCursor.close();
		return num;
	}

	
	
	// gets the time for one level
	public int gettime(int ID)
	{
      boolean check=true;
      int time=0;
      SQLiteDatabase myDB=this.getReadableDatabase();
	   String[] mySearch={String.valueOf(ID)};
	   //this will get the level that matches the parameter I passed in
	   Cursor myCursor=myDB.rawQuery("SELECT " + fTime + " FROM " + tLevels + " WHERE " + fLevel + "=?", mySearch);
	   
	   //if no level was found that matches the param return 0
	   if(myCursor.getCount()<=0)
		   check=false;
	   
	   //if it exists read its time
	   if(check)
	   {
		    myCursor.moveToFirst();
		    int columnIndex=myCursor.getColumnIndex(fTime);
		    time=myCursor.getInt(columnIndex);
	    }
		myCursor.close();
			   
		return time;  
	}
	
	// gets the Total time for all levels
		public int getTotalTime()
		{
	      boolean check=true;
	      int sumTime=0,time=0;
	      SQLiteDatabase myDB=this.getReadableDatabase();
		   String[] mySearch={"true"};
		   //this will get the times of all unlocked levels
		   Cursor myCursor=myDB.rawQuery("SELECT " + fTime + " FROM " + tLevels + " WHERE " + fLevelUnLocked + "=?", mySearch);
		   
		   //if no level was found return 0
		   if(myCursor.getCount()<=0)
			   check=false;
		   
		   //otherwise sum up all times
		   if(check)
		   {
			    myCursor.moveToFirst();
			    int columnIndex=myCursor.getColumnIndex(fTime);
			    for(int i=0;i<myCursor.getCount();i++)
			    {
			    	time=myCursor.getInt(columnIndex);
			    	sumTime+=time;
					myCursor.moveToNext();
			    }
		    }
			myCursor.close();
				   
			return sumTime;  
		}

	
	//method to unlock levels
	public void unLockLevel(int ID, String isUnLocked, int time)
	{
		//if my level is not stored yet insert it, otherwise update it
		if(isLevelUnLocked(ID).equals("locked"))
		{
			
			SQLiteDatabase db=this.getWritableDatabase();
			
			ContentValues cv=new ContentValues();
			cv.put(fLevel, ID);
			cv.put(fTime, time);
			cv.put(fLevelUnLocked, isUnLocked);
			db.insert(tLevels, null, cv);
			db.close();
			
		}
		else
		{
			SQLiteDatabase myDB=this.getWritableDatabase();
			ContentValues cv=new ContentValues();
			cv.put(fLevelUnLocked, isUnLocked);
			cv.put(fTime, time);
			myDB.update(tLevels, cv, fLevel + "=?", 
							new String[]{String.valueOf(ID)});
		}
	}

}
