package com.fensaria.frozen.yogurt.maker.interfaces;

/**
 * Work handed to AsyncTaskLoader: workToDo runs in the background, onComplete after it on the UI
 * thread.
 */
public interface IAsyncCallback {

	void workToDo();

	void onComplete();
}
