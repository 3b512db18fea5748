package com.calnevel.cpr.comw.udpread;

import com.calnevel.cpr.comw.udpread.utility.TraceAccess;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;

/**
 * All the logical is incapsulated inside this class. Start running on a new thread.
 * It creates the buffer, it starts the listening on the socket for the incoming data
 * and then dispatch this information to the correct handlers. 
 *
 */
public class Demultiplexer {

	/**
	 * Maximum size of the incoming buffer
	 */
	private static final int MAX_BUFFER_SIZE = 26 * 1024;
	
	/**
	 * Channel which is linked to this demultiplexer.
	 */
	private UDPChannel uDPChannel;
	
	/**
	 * Strategy used to notify the handler about incoming data
	 */
	private DispatchingStrategy dispatchingStrategy;
	
	/**
	 * Flag used to store the running status of the class
	 */
	private boolean isAlive = false;
	
	/**
	 * Allows logging functions. Used only internally so not in the interface.
	 */
	private TraceAccess logger = TraceAccess.getInstance();

	/**
	 * The only constructor available, it creates (accordingly to the strategy pattern) the right instance of the DispatchingStrategy
	 * object.
	 */
	protected Demultiplexer(){
		// The strategy is a shared singleton. Its pool must already exist through createPool
		// before the first packet is dispatched.
		dispatchingStrategy =DispatcherStrategyImpl.getInstance();
	}
	
	/**
	 * Utility method used to set the value of the internal Alive flag
	 * @param isAlive
	 */
	protected void setIsAlive(boolean isAlive){
		this.isAlive = isAlive;
	}

	/**
	 * Utility method used to access the value of the internal Alive flag
	 * @return
	 */
	protected boolean isIsAlive(){
		return this.isAlive;
	}
	
	/**
	 * Method used to set the UDPChannel linked to the current object.
	 * Given the channel the object can find all the other information to operates (such as the socket, UDP client....)
	 * @param theChannel
	 */
	protected void setUDPChannel(UDPChannel theChannel){
		this.uDPChannel = theChannel;
	}

	/**
	 * Returns the UDPChannel linked to the current object.
	 * @return
	 */
	protected UDPChannel getUDPChannel(){
		return this.uDPChannel;
	}
	
	/**
	 * Main loop of the class. It initialize all the variables, in particular the buffer, then execute the loop.
	 * At each itaration :
	 * - It starts blocking waiting for incoming data on the UDP endpoint.
	 * - When buffers arrives it starts the dispatching procedure:
	 * -               Creates a new buffer which has the exact size of the data received.
	 * -               Copies the data in this new buffer
	 * -               Initializes the buffer for the new receive 
	 * -               Calls the Dispatching strategy.
	 * The dispatcher will then take care to notify all the implicated clients based on its Strategy. 
	 */
	protected void receive(){
		// This stays ERROR until the first packet is dispatched and is SUCCESS from then on. The catch
		// path always passes ERROR.
		int result = OperationResult.ERROR;
		byte[] buffer = null;
		byte[] bufferToNotify = null;
		DatagramPacket dPacket = null;
		MulticastSocket sock =null ;

		logger.debugBegin("Demultiplexer.receive");

		this.isAlive =true;
		//Initialize the buffer
		buffer = new byte[MAX_BUFFER_SIZE];
		// One array and one packet are reused for every receive. A datagram longer than 26624
		// bytes is truncated to that size.
		dPacket = new DatagramPacket(buffer,buffer.length);

		sock =this.uDPChannel.getMSocket();
		//Start receiving
		while(isAlive){
			// receive blocks. Closing the socket from another thread makes it throw an
			// IOException, which is how this loop normally ends.
			try {
				
				//Wait for a buffer
				sock.receive(dPacket);

				//If the dispatcher is still alive, dispatch the received buffer
				if(this.isAlive){
					//The following instruction created a new buffer having the size of the data received.
					bufferToNotify= new byte[dPacket.getLength()];
					//Copy the data received to the newly create buffer
					System.arraycopy(buffer, 0, bufferToNotify, 0, dPacket.getLength());
	                //Set the length of the DPacket to its initial value that is the maximum.
	                dPacket.setLength(MAX_BUFFER_SIZE);
	                
	                //Some debug trace
		            logger.debugInternal("Demultiplexer.receive Received Buffer of Length " + bufferToNotify.length);
					this.dumpBuffer(bufferToNotify);
	                
					//Dispatch to the clients.
	                result = OperationResult.SUCCESS;
					logger.debugInternal("Demultiplexer.receive Calling Notify");
					// A fresh copy is dispatched because a pool thread reads it later while the
					// next receive overwrites buffer. The packet length was reset above because
					// receive shrinks it to each datagram's size.
					dispatchingStrategy.dispatch(this.uDPChannel, bufferToNotify, result);
				}
			} catch (IOException e) {
				logger.info("Demultiplexer.receive Stopping Receiver Thread");
				//Even if this is not sure it try to notify the client
				if(this.isAlive){
					// The flag is still set here only when receive fails on its own, because
					// unregisterChannel clears it before closing the socket. This sends the whole
					// receive array once, then clearing the flag ends the loop.
					this.dispatchingStrategy.dispatch(this.uDPChannel, buffer, OperationResult.ERROR);	
					this.isAlive=false;
				}
				
			}
			logger.debugEnd("Demultiplexer.receive");
		}
		
	}
	
	/**
	 * Utility method for debug purposes to perform a dump of the buffer received from the socket 
	 * @param buffer
	 */
	private void dumpBuffer(byte[]buffer){
		StringBuilder result = new StringBuilder();
		String NEW_LINE = System.getProperty("line.separator");
		int LINE_LENGTH = 10;
		int MASK = 0xFF;
		int SHIFT = 0x100;
		int BEGIN_INDEX = 1;
		int END_INDEX = 3;
		int LAST_CHAR = 2;
	
	    result.append( "Buffer " + buffer.length + " byte:");
	    
	    for(int i=0; i< buffer.length; i++){
	    	if(i%LINE_LENGTH == 0){
	    		result.append( NEW_LINE);
	    	}
	    	result.append("0x");
	    	// (b & 0xFF) | 0x100 always has three hex digits and substring keeps the last two. So
	    	// 0x0A becomes 10A then 0A, and -1 becomes 1FF then FF.
	    	result.append(Integer.toHexString(buffer[i] & MASK | SHIFT ).toUpperCase().substring(BEGIN_INDEX, END_INDEX));
	    	result.append(", ");
	    }
	    // This drops the comma of the final ", " and leaves its trailing space.
	    result.deleteCharAt( result.length()-LAST_CHAR);
	    logger.debugOut(result.toString());
	}
}
