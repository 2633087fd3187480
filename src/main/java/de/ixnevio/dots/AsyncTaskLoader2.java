package de.ixnevio.dots;

import android.os.AsyncTask;

/**
 * Runs the workToDo of each callback in the background, then their onComplete on the UI thread.
 */
public class AsyncTaskLoader2 extends AsyncTask<IAsyncCallback, Integer, Boolean> {

	private IAsyncCallback[] callbacks;

	@Override
	protected Boolean doInBackground(IAsyncCallback... pParams) {
		// Kept so onPostExecute, which gets only the result, can call onComplete on the same
		// callbacks on the UI thread.
		callbacks = pParams;
		for (IAsyncCallback callback : pParams) {
			callback.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean pResult) {
		for (IAsyncCallback callback : callbacks) {
			callback.onComplete();
		}
	}
}
