package com.calnevel.cpr.comw.tcpwrite;

/*
* Factory class: generate an instance of TCPChannel.
*/

public class TCPChannelFactory {

	/*
	 * Private constructor.
	 */
	private TCPChannelFactory() {}
	
	/**
	 * Returns a new channel on each call; it is not connected until open succeeds.
	 */
	public static TCPChannel createChannel() {
		return new TCPChannelImpl();
	}
	
}
