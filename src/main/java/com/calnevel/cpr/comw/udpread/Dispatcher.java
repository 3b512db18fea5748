package com.calnevel.cpr.comw.udpread;

import com.calnevel.cpr.comw.udpread.utility.TraceAccess;

/**
 *  Implements the receiver thread. This entity is started for each open channel.
 *  The methods contained in this class are used by the Channel factory.
 *  The remaining methods are available for the Demultiplexer, which is the 
 *  entity incapsulating the Receiving logical.
 */
public class Dispatcher implements WorkerThread{

	/**
	 * Allows logging functions. Used only internally so not in the interface.
	 */
	private TraceAccess logger = TraceAccess.getInstance();
	
	/**
	 * The demultiplexer linked to this dispatcher.
	 */
	private Demultiplexer demultiplexer;
	
	/**
	 * Standard run method for a thread. This method, as expected, simply calls 
	 * the receive method of the demultiplexer. 
	 */
	public void run() {
		logger.debugBegin("Dispatcher.run");
		// This blocks for the whole life of the receive loop. The demultiplexer must be set,
		// through registerChannel, before the thread starts.
		this.demultiplexer.receive();
		logger.debugEnd("Dispatcher.run");
	}
	
	/**
	 * Utility setter for the demultiplexer.
	 * @param theDemultiplexer
	 */
	protected void setDemultiplexer(Demultiplexer theDemultiplexer){
		this.demultiplexer= theDemultiplexer;
	}
	
	/**
	 * Utility getter for the Demultiplexer.
	 * @return
	 */
	protected Demultiplexer getDemultiplexer(){
		return this.demultiplexer;
	}
	
	/**
	 * Method called by the channel factory when a new channel is added to the plugin.
	 * It simply registers the new incoming channel in the Dispatcher.
	 * @param channel
	 */
	protected void registerChannel( UDPChannel channel){
		logger.debugBegin("Dispatcher.registerChannel");
		// Each call creates a new Demultiplexer and replaces the previous one.
		this.dispatch(channel);
		logger.debugEnd("Dispatcher.registerChannel");
	}
	
	/**
	 * Method called by the channel factory when a channel is closed.
	 * This method simply deregister from the dispatcher the deleted channel.
	 * It will use the "isAlive" status of the Demultiplexer to 
	 * stop the receiving loop. Then it closes the socket that actually will 
	 * stope the thread when the receive method is called.
	 * @param channel
	 * @return
	 */
	protected int unregisterChannel(UDPChannel channel){
		int result = OperationResult.ERROR;
		logger.debugBegin("Dispatcher.unregisterChannel");
		logger.debugInternal("Dispatcher.unregisterChannel Closing Channel");
		// The flag must be cleared before the socket is closed. Otherwise the receiver, woken by
		// the exception from close, would dispatch its error notification and keep looping. This
		// method always returns SUCCESS unless close throws.
		this.demultiplexer.setIsAlive(false);
		channel.getMSocket().close();
		logger.debugInternal("Dispatcher.unregisterChannel Closed Channel");
		result = OperationResult.SUCCESS;
		logger.debugEnd("Dispatcher.unregisterChannel");

		return result;
	}
	
	/**
	 * Creates a new Demultiplexer for this dispatcher and registers the passed channel
	 * to it. This actually create a linkage between this dispatcher and the
	 * channel that need to be handled.
	 * @param channel
	 */
	protected void dispatch(UDPChannel channel){
		this.demultiplexer = new Demultiplexer();
		logger.debugBegin("Dispatcher.dispatch");
		this.demultiplexer.setUDPChannel(channel);
		logger.debugEnd("Dispatcher.dispatch");
	}
}
