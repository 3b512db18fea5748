package com.calnevel.cpr.comw.udpread;

/**
 * Constants for the status of the HandlerAdapter
 *
 */
public interface HandlerStatus {

	/**
	 * Stopped
	 */
	public static final int STOPPED = 0;
	
	/**
	 * Running
	 */
	public static final int RUNNING = 1;
	
}
