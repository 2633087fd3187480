package de.ixnevio.dots;

/**
 * Work run by AsyncTaskLoader2: workToDo runs first, then onComplete.
 */
public interface IAsyncCallback
{

	/**
	 * The work to do (asynchronous).
	 */
	void workToDo();

	/**
	 * Called when the work is completed.
	 */
	void onComplete();
}
