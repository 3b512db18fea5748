/*
 * Defines a channel contract for blocking TCP exchanges: open connects to an address and port,
 * write and read move byte buffers, and close ends the connection.
 */
package com.calnevel.cpr.comw.tcpwrite;

import com.calnevel.cpr.comw.tcpwrite.utility.exception.InvalidOperationException;
import com.calnevel.cpr.comw.tcpwrite.utility.exception.InvalidParameterException;

import java.nio.ByteBuffer;

public interface TCPChannel {

	void open(String address, int port) 
		throws InvalidParameterException, InvalidOperationException;
	
	int write(final ByteBuffer buffer) 
			throws InvalidOperationException;
	
	ByteBuffer read() 
			throws InvalidOperationException;
	
	void close() 
			throws InvalidOperationException;
}
