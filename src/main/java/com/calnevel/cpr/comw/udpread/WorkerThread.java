package com.calnevel.cpr.comw.udpread;

/**
 * Standard interface for the worker threads. It contain the standard Runnable interface
 * signature.
 *
 */
public interface WorkerThread extends Runnable{

	/**
	 * Standard run method, it is used as main method of the thread.
	 */
	public void run();
}
