package com.calnevel.cpr.comw.udpread;

/**
 * Using the Strategy pattern this interface is used in order to enable different notification strategies.
 *
 */
public interface DispatchingStrategy {

	/**
	 * Method used to dispatch the incoming packet. 
	 * The method requires as parameters the channel linked to the notification, the buffer to dispatch and the result of the previous operation.
	 * @param channel
	 * @param buffer
	 * @param result
	 */
	public void dispatch(UDPChannel channel, byte[] buffer, int result);
}
