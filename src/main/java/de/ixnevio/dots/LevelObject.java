/*
 * Plain data holder for one level's dots, kept as arrays giving each dot's column, row and count.
 */
package de.ixnevio.dots;

public class LevelObject {
	
	// ===========================================================
	// Fields
	// ===========================================================
	

	public int dotNumbers;
        
	public int[] dotX; // 0..columns
	public int[] dotY; // 0..rows
	
	public int[] dotCount; // number to connect

}
