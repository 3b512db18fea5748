package com.calnevel.cpr.comw.udpread;

import com.calnevel.cpr.comw.udpread.utility.TraceAccess;

/**
 * A singleton factory whose only state is the logger. Every call hands out a separate Dispatcher.
 */
public class DispatcherFactoryImpl implements DispatcherFactory {
	
	/**
	 * Class instance. Singleton
	 */
	private static DispatcherFactoryImpl instance = null;

	/**
	 * Allows logging functions. Used only internally so not in the interface.
	 */
	private TraceAccess logger = TraceAccess.getInstance();

	/**
	 * Class Constructor. It is private because of the singleton design pattern.
	 */
	private DispatcherFactoryImpl(){
	}

	/**
	 * Method allowing the instantiation or return of the single instance of the class.
	 * @return
	 */
	public static DispatcherFactoryImpl getInstance(){
		if (DispatcherFactoryImpl.instance == null) {
			DispatcherFactoryImpl.instance = new DispatcherFactoryImpl();
		}
		return DispatcherFactoryImpl.instance;
	}
	
	/**
	 * Create a new instance of a Dispatcher.
	 */
	public Dispatcher getDispatcher() {
		// The returned dispatcher has no demultiplexer until registerChannel sets one, so run must
		// not be called before that.
		Dispatcher dispatcher = new Dispatcher();
		logger.debugBegin("DispatcherFactoryImpl.getDispatcher");
		logger.debugInternal("DispatcherFactoryImpl.getDispatcher Created new Dispatcher");
		logger.debugEnd("DispatcherFactoryImpl.getDispatcher");
		
		return dispatcher;
	}

}
