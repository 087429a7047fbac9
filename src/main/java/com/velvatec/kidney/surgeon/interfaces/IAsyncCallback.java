/*
 * Declares a callback with a work step and a completion step.
 */
package com.velvatec.kidney.surgeon.interfaces;

public interface IAsyncCallback {
	public void workToDo();
	public void onComplete();
}
