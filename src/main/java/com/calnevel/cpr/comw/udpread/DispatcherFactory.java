package com.calnevel.cpr.comw.udpread;

/**
 * This interface should be used in order to instantiate a new dispatcher thread 
 *
 */
public interface DispatcherFactory {

	
	/**
	 * Creates a new Dispatcher
	 * @return a new instance of a Dispatcher.
	 */
	public Dispatcher getDispatcher();
}
