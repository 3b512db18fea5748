package com.calnevel.cpr.comw.udpread;

/**
 * Constants use by the plugin to return the result of the operations to the clients, in particular the operations that are returned by the plugin are the following (on the demand):
 * - openReadChannel result
 * - closeReadChannel result
 * - an incoming UDP packet to be managed by the notifyEvent method.
 * 
 * These value MUST be used in the same way into the clients.
 *
 */
public interface OperationResult {

	/**
	 * Return when the operation MUST be completed/is completed successfully
	 */
	public static final int SUCCESS = 1;
	
	/**
	 * Return when an error has arrived.
	 */
	public static final int ERROR = -1;
	
}
