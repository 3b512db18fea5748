package com.calnevel.cpr.comw.udpread;

import com.calnevel.cpr.comw.udpread.utility.TraceAccess;

import java.net.MulticastSocket;

/**
 * Channel class, holding the client, the socket and the dispatcher of a single
 * channel, used for the notifications and for the channel management. 
 *
 */
public class UDPChannel {

	/**
	 * Interface/Subscriber that will be notified about the incoming UDP packet.
	 */
	private UDPReadClient uDPReadClient;

	/**
	 * Socket opened for a specific UDPChannel.
	 */
	private MulticastSocket mSocket;

	/**
	 * Dispatcher related to the channel, this object is the one that manages the receiving thread.
	 */
	private Dispatcher dispatcher;
	
	/**
	 * Allows logging functions. Used only internally so not in the interface.
	 */
	private TraceAccess logger;

	/**
	 * This is the receiver thread started by startLoop. It stays null until then, and close would
	 * fail on it.
	 */
	private Thread tDispatcher = null;
	
	/**
	 * Timeout for thread termination
	 */
	private static final int TIMEOUT_SHOUTDOWN = 100;
	
	public UDPChannel(){
		logger = TraceAccess.getInstance();
	}
	
	/**
	 * Standard setter for the UDPClient variable of the class
	 * @param theClient
	 */
	protected void setUDPReadClient(UDPReadClient theClient){
		uDPReadClient = theClient;
	}
	
	/**
	 * Standard getter for the UDPClient variable of the class
	 * @return
	 */
	protected UDPReadClient getUDPReadClient(){
		return uDPReadClient;
	}
	
	/**
	 * Utility setter for the multicast socket
	 * @param theMulticastSocket
	 */
	protected void setMSocket(MulticastSocket theMulticastSocket){
		mSocket = theMulticastSocket;
	}
	
	/**
	 * Utility getter for the multicast socket
	 * @return
	 */
	protected MulticastSocket getMSocket(){
		return mSocket;
	}
	
	protected void setDispatcher(Dispatcher theDispatcher){
		this.dispatcher = theDispatcher;
	}
	
	protected Dispatcher getDispatcher(){
		return this.dispatcher;
	}
	
	/**
	 * This method is used to create and start the Dispatcher thread, that is the one used
	 * in order to receive data from the network and dispatch the received data to the handlers.
	 */
	protected void startLoop(){
		logger.debugBegin("UDPChannel.startLoop");
		// A new dispatcher is taken on every call. It is registered before the thread starts so
		// run finds its demultiplexer.
		dispatcher = DispatcherFactoryImpl.getInstance().getDispatcher();
		this.dispatcher.registerChannel(this);
		tDispatcher = new Thread(dispatcher);
		logger.info("UDPChannel.startLoop Starting Receiver Thread");
		tDispatcher.start();
		logger.debugEnd("UDPChannel.startLoop");
	}
	
	/**
	 * Close the dispatcher, in particular the thread receiving the incoming requests,
	 * and the socket related to the channel will be stopped.
	 * @return 
	 */
	protected int close(){
		int result = OperationResult.ERROR;
		String toLog = "";
		logger.debugBegin("UDPChannel.close");
		result=dispatcher.unregisterChannel (this);
		
		try{
			// This waits at most 100 ms, so the receiver thread may still be alive on return. The
			// result reflects unregisterChannel unless the wait is interrupted, which gives ERROR.
			this.tDispatcher.join(TIMEOUT_SHOUTDOWN);
			toLog = (result==OperationResult.SUCCESS)?"SUCCESS":"ERROR";
		}catch (InterruptedException e){
			logger.info("UDPChannel.close exception during thread termination: " + e);
			toLog = "ERROR";
			result = OperationResult.ERROR;
		}
		logger.debugOut("UDPChannel.close Result "+ toLog );
		logger.debugEnd("UDPChannel.close");

		return result;
	}
}
