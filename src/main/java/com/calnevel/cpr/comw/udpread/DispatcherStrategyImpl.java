package com.calnevel.cpr.comw.udpread;

import com.calnevel.cpr.comw.udpread.utility.TraceAccess;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Concrete implementation of the dispatching strategy.
 * This implementation use a thread pool in order to handle the dispatching.
 * Indeed the number of the incoming data could be really high, so it is needed a queue in order to handle the returning of the operations. 
 * 
 */
public class DispatcherStrategyImpl implements DispatchingStrategy {

	
	/**
	 * Number of threads used in the pool.
	 */
	private static final int THREAD_CORE_POOL_SIZE = 20;

	/**
	 * Timeout for executor termination
	 */
	private static final int TIMEOUT_SHOUTDOWN = 100;
	
	/**
	 * Class instance. Singleton
	 */
	private static DispatcherStrategyImpl instance = null;
	
	/**
	 * Thread pool for Handlers notifications.
	 */
	private ExecutorService handlerAdapterExecutor;

	/**
	 * Allows logging functions. Used only internally so not in the interface.
	 */
	private TraceAccess logger = TraceAccess.getInstance();
	
	
	/**
	 * Class Constructor. It is private because of the singleton design pattern.
	 * The thread pool itself is created on demand by createPool.
	 */
	private DispatcherStrategyImpl(){
		logger.debugInternal("DispatcherStrategyImpl.DispatcherStrategyImpl Handler Adapter Thread Pool Created");
		
	}
	
	/**
	 * Method allowing the instantiation or return of the single instance of the class.
	 * @return
	 */
	public synchronized static DispatcherStrategyImpl getInstance(){
		if (DispatcherStrategyImpl.instance == null) {
			DispatcherStrategyImpl.instance = new DispatcherStrategyImpl();
		}
		return DispatcherStrategyImpl.instance;
	}

	/**
	 * Using this method/strategy the dispatcher creates the runnable and submits it to 
	 * the executor. This allows to use a thread pool in order to perform the dispatching.
	 */
	public void dispatch(UDPChannel channel, byte[] buffer, int result) {
		HandlerAdapter adapter = new HandlerAdapter();
		logger.debugBegin("DispatcherStrategyImpl.dispatch");
		adapter.setUDPChannel(channel);
		adapter.setBuffer(buffer);
		adapter.setResultToNotify(result);
		logger.debugInternal("DispatcherStrategyImpl.dispatch Notifying Handler");
		// This needs createPool to have run first, or handlerAdapterExecutor is null.
		// Notifications run on up to 20 threads, so two packets may reach the client concurrently
		// and out of order.
		handlerAdapterExecutor.execute(adapter);
		logger.debugEnd("DispatcherStrategyImpl.dispatch");
	}
	
	public void createPool(){
		logger.debugBegin("DispatcherStrategyImpl.createPool");
		ThreadFactory tFactory = Executors.defaultThreadFactory();
		// Each call replaces the executor held in handlerAdapterExecutor. dispatch and
		// shutdownPool act on the most recent one.
		handlerAdapterExecutor = Executors.newFixedThreadPool(THREAD_CORE_POOL_SIZE, tFactory);
		logger.debugEnd("DispatcherStrategyImpl.createPool");
	}
	
	public void shutdownPool(){
		logger.debugBegin("DispatcherStrategyImpl.shutdownPool");
		// Already queued notifications still run after shutdown, but new submissions are rejected.
		handlerAdapterExecutor.shutdown();

		try {
				// The wait is bounded at 100 ms. The method returns whether or not the pool has
				// finished.
				handlerAdapterExecutor.awaitTermination(TIMEOUT_SHOUTDOWN, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			logger.debugInternal("Exception during thread pool shutdown " + e.getMessage());
		}

		logger.debugEnd("DispatcherStrategyImpl.shutdownPool");
	}

}
