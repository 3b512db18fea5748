package com.calnevel.cpr.comw.udpread;

import com.calnevel.cpr.comw.udpread.utility.TraceAccess;

/**
 * One adapter is created per dispatched packet and runs on a pool thread. It hands the bytes and
 * the result code to the channel's client.
 */
public class HandlerAdapter implements WorkerThread{


	/**
	 * Status of the handler.
	 */
	private int status;
	
	/**
	 * Channel linked to the HandlerAdapter.
	 * Since the UDPChannel already contains the client linked just to the current incoming data 
	 * this information is simply used in order to notify it.
	 */
	private UDPChannel uDPChannel;
	
	/**
	 * Buffer used to return the result of the operation.
	 */
	private byte[] buffer=null;
	
	/**
	 * Value of the result (SUCCESS/ERROR) to be returned thru the NotifyEvent method.
	 */
	private int resultToNotify;

	/**
	 * Allows logging functions. Used only internally so not in the interface.
	 */
	private TraceAccess logger;

	/**
	 * Simple constructor, set the handler in the Stopped condition.
	 * Logger is initialized.
	 */
	protected HandlerAdapter(){
		this.status = HandlerStatus.STOPPED;
		logger= TraceAccess.getInstance();
	}
	
	/**
	 * Standard method ran in order to complete the execution. 
	 * This method simply set as running the current thread, it retrieve
	 * the UDPClient linked to the current channel and it notifies the 
	 * subscriber. Finally it stops the running status of the thread. 
	 */
	public void run() {
		// The client is read when the task runs, so the channel's client must be set before
		// packets arrive.
		UDPReadClient udpReadClient = this.getUDPChannel().getUDPReadClient();
		
		logger.debugBegin("HandlerAdapter.run");
		// The status is RUNNING only during notifyEvent. If the client throws, it stays RUNNING.
		this.status=HandlerStatus.RUNNING;
		//Notify to the registered Client.
		udpReadClient.notifyEvent(this.buffer, this.resultToNotify);
		logger.debugOut("HandlerAdapter.run Result " + this.resultToNotify);
		this.status=HandlerStatus.STOPPED;
		logger.debugEnd("HandlerAdapter.run");

	}

	/**
	 * Utility setter, allowes to set the status attribute.
	 * @param theStatus Status of the HandlerAdapter.
	 */
	protected void setStatus(int theStatus){	
	    	this.status = theStatus;
	}
	
	/**
	 * Utility getter, allowes to retrieve the status attribute.
	 * @return Status of the HandlerAdapter.
	 */
	protected int getStatus(){
		return this.status;
	}
	
	/**
	 * Utility method, allows to set the resulting buffer. 
	 * This buffer is the one notified by the HandlerAdapter thread.
	 * @param theBuffer
	 */
	protected void setBuffer(byte[] theBuffer){
		// This keeps a private copy, so the caller may reuse its array afterwards. A null buffer
		// throws a NullPointerException here.
		this.buffer = new byte[theBuffer.length];
		System.arraycopy(theBuffer, 0, this.buffer, 0, theBuffer.length);
	}
	
	/**
	 * Utility method, allows to retrieve the resulting buffer. 
	 * This buffer is the one notified by the HandlerAdapter thread.
	 * @return the buffer containing the result of the operation.
	 */
	protected byte[] getBuffer(){
		// This returns a copy, so callers cannot alter the bytes the client is notified with.
		byte[]theBuffer=new byte[this.buffer.length];
		System.arraycopy(this.buffer, 0, theBuffer, 0, this.buffer.length);
		return theBuffer;
	}
	
	/**
	 * Utility method, allows to set the result value. 
	 * This value (representing the status of the operation) is the one notified by the HandlerAdapter thread.
	 * @param theResultToNotify result of the operation
	 */
	protected void setResultToNotify(int theResultToNotify){
		this.resultToNotify=theResultToNotify;
	}
	
	/**
	 * Utility method, allows to retrieve result of the operation
	 * @return the result to notify
	 */
	protected int getResultToNotify(){
		return this.resultToNotify;
	}
	
	/**
	 * Utility method, allows to set the current channel
	 * @param theChannel
	 */
	protected void setUDPChannel(UDPChannel theChannel){
		this.uDPChannel = theChannel;
	}
	
	/**
	 * Utility method, allows to retrieve current channel.
	 * @return the UDPChannel used in the current execution
	 */
	protected UDPChannel getUDPChannel(){
		return this.uDPChannel;
	}
}
