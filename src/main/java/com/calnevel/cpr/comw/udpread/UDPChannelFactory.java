package com.calnevel.cpr.comw.udpread;

import com.calnevel.cpr.comw.udpread.utility.TraceAccess;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;

/**
 * This singleton opens and tears down channels. Both methods report 1 for success and -1 for
 * failure, matching OperationResult.
 */
public class UDPChannelFactory {

	/**
	 * Class instance. Singleton
	 */
	private static UDPChannelFactory instance = null;

	/**
	 * Allows logging functions. Used only internally so not in the interface.
	 */
	private TraceAccess logger = TraceAccess.getInstance();
	
	
	/**
	 * Class Constructor. It is private because of the singleton design pattern.
	 */
	private UDPChannelFactory(){
	}
	
	/**
	 * Method allowing the instantiation or return of the single instance of the class.
	 * @return
	 */
	public static UDPChannelFactory getInstance(){
		if (UDPChannelFactory.instance == null) {
			UDPChannelFactory.instance = new UDPChannelFactory();
		}
		return UDPChannelFactory.instance;
	}

	/**
	 * Create and initialize a new UDPChannel on a multicast address and port:
	 * it opens and joins the multicast socket, creates the dispatching thread pool
	 * and starts the receiving loop. It initializes 
	 * also the client that will be subscribed to the channel.
	 * From now this client will be notified for all the incoming UDP packets arriving on the 
	 * single opened channel.
	 * @param address Multicast IP Address used by the current channel
	 * @param port Port used by the current channel
	 * @param subscriber UDPReadClient interface used to register the subscriber that will be notified once the incoming packet comes. There will be one notification for each incoming packet.
	 * @param channel UDPChannel that will be linked to the new channel.
	 * @return
	 */
	public int createChannel(String address, 
			 						  int port, 
			 						  UDPReadClient subscriber, 
			 						  UDPChannel channel){
		int result = OperationResult.ERROR;
		InetAddress ipAddress = null;
		MulticastSocket mSocket = null;
		String toLog = "";
		// This is the requested size of the socket's receive buffer, which the platform treats as
		// a hint and may adjust.
		int MAX_RECEIVE_BUFFER_SIZE = 64000;

		logger.debugBegin("UDPChannelFactory.createChannel");
		logger.debugIn("UDPChannelFactory.createChannel Input Address: " + address);
		logger.debugIn("UDPChannelFactory.createChannel Input Port: " + port);

		
		try {
			// A literal IP is parsed directly, while a host name may trigger a lookup that throws
			// UnknownHostException.
			ipAddress = InetAddress.getByName(address);
			  
			//If the value is a multicast address
			if(ipAddress.isMulticastAddress()){
				//Create the Socket
				mSocket = new MulticastSocket(port);
				// The group is joined before the receiver starts, so the loop only ever reads a
				// socket that is already a member.
				mSocket.joinGroup(ipAddress);
				mSocket.setReceiveBufferSize(MAX_RECEIVE_BUFFER_SIZE );
				//Init. the channel.
				channel.setUDPReadClient(subscriber);
				// The client and the socket must both be set before startLoop. The receiver thread
				// reads the socket, and the handler threads read the client.
				channel.setMSocket(mSocket);
	
				
				//Create channel thread pool for callback.
				DispatcherStrategyImpl.getInstance().createPool();
				
				//Create the new demultiplexer and start the new thread.
				channel.startLoop();
				// 1 is returned only when every step above succeeded. A non-multicast address
				// returns -1 without opening a socket.
				result = OperationResult.SUCCESS;
			}
			else{
				logger.warning("UDPChannelFactory.createChannel Address: " + address + " isn't a Multicast address");
			}
		} catch (UnknownHostException e) {
			logger.error("UDPChannelFactory.createChannel Address: " + address + " Unknown Host. " + e.toString());
		} catch (IOException e) {
			logger.error("UDPChannelFactory.createChannel Error Binding Socket, Address: " + address +" Port " + port +". " + e.toString());
			if (mSocket != null) {
				mSocket.close();
			}
		} catch(IllegalArgumentException e){
			// MulticastSocket throws this for a port outside 0 to 65535.
			logger.error("UDPChannelFactory.createChannel Error on Input Parameter, Address: " + address +" Port " + port +". " + e.toString());
		}
		
		toLog = (result==OperationResult.SUCCESS)?"SUCCESS":"ERROR";
		logger.debugOut("UDPChannelFactory.createChannel Result: "+ toLog );
		logger.debugEnd("UDPChannelFactory.createChannel");
		return result;
	}
	
	/**
	 * Destroy a channel. This will stop the receive
	 * thread related to the channel, it will close the socket and shut down
	 * the dispatching thread pool.
	 * @param channel UDPChannel related to the channel that has to be destroyed.
	 * @return
	 */
	public int destroyChannel(UDPChannel channel){
		int result = OperationResult.ERROR;
		String toLog = "";

		logger.debugBegin("UDPChannelFactory.destroyChannel");
		
		//Close the channel (socket, dispatcher thread)
		result = channel.close();
		
		//Destroy the thread pool
		DispatcherStrategyImpl.getInstance().shutdownPool();
		
		toLog = (result==OperationResult.SUCCESS)?"SUCCESS":"ERROR";
		logger.debugInternal("UDPChannelFactory.destroyChannel Result: "+ toLog );
		logger.debugEnd("UDPChannelFactory.destroyChannel");

		return result;
	}

}
