/*
 * Implements the channel over a blocking java.nio SocketChannel, tracing each step through the
 * TraceAccess singleton. The isOpened flag sets the order of calls. open needs it false and sets
 * it after a successful connect. write, read and close need it true, and close clears it only when
 * the socket closes without error. Library failures are rethrown as the package's exceptions with
 * fixed messages.
 */
package com.calnevel.cpr.comw.tcpwrite;

import com.calnevel.cpr.comw.tcpwrite.utility.TraceAccess;
import com.calnevel.cpr.comw.tcpwrite.utility.exception.InvalidOperationException;
import com.calnevel.cpr.comw.tcpwrite.utility.exception.InvalidParameterException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;

/* 
 * implementation of TCP channel.
 * 
 */
class TCPChannelImpl implements TCPChannel {

	/**
	 * Guards every operation; true from a successful open until a successful close.
	 */
	private boolean isOpened = false;
	private SocketChannel client;
	
	@Override
	public void open(String address, int port) 
		throws InvalidParameterException, InvalidOperationException {

		InetAddress ipAddress = null;
		
		TraceAccess.getInstance().debugBegin("open(String, int)");
		
		if (true == this.isOpened) {
			TraceAccess.getInstance().warning("Channel is already opened.");
			throw new InvalidOperationException("Channel is already opened.");
		}
		
		TraceAccess.getInstance().debugIn("Channel address: ", address);
		TraceAccess.getInstance().debugIn("Channel port: ", port);
		
		try
		{
			ipAddress = InetAddress.getByName(address);
		}
		catch (UnknownHostException uhe) {
			TraceAccess.getInstance().warning("Channel address is not valid.");
			throw new InvalidParameterException("Channel address is not valid.");
		}
		
		// Checked after the lookup, so a bad host is reported first; ports above 65535 pass here
		// and the InetSocketAddress constructor rejects them with an unchecked
		// IllegalArgumentException.
		if (0 >= port) {
			TraceAccess.getInstance().warning("Channel port is not valid.");
			throw new InvalidParameterException("Channel port is not valid.");
		}
		
		try {
			InetSocketAddress server = new InetSocketAddress(ipAddress, port);
            // A new SocketChannel starts in blocking mode, so connect returns only once the
            // connection is established.
            this.client = SocketChannel.open();
            this.client.connect(server);
            this.client.configureBlocking(true);
            this.client.socket().setKeepAlive(true);
		} catch (IOException e) {
			TraceAccess.getInstance().warning("Channel error on opening.");
			throw new InvalidOperationException("Channel error on opening.");
		}
		
		this.isOpened = true;

		TraceAccess.getInstance().debugEnd("open(String, int)");
	}

	@Override
	public int write(ByteBuffer buffer) throws InvalidOperationException {

		int result = buffer.capacity();
		// array() needs a heap buffer, and the dump shows the whole backing array regardless of
		// position and limit.
		byte[] byteArray = buffer.array();
		String dumped = TraceAccess.getInstance().dumpBuffer(byteArray);
		TraceAccess.getInstance().debugBegin("write(ByteBuffer)");
		TraceAccess.getInstance().debugIn("Buffer dump: ", dumped);
		
		if (false == this.isOpened) {
			TraceAccess.getInstance().warning("Channel is not opened.");
			throw new InvalidOperationException("Channel is not opened.");
		}
		
		try { 
			result = this.client.write(buffer);
			// Flipping leaves the buffer spanning index zero up to where the write stopped.
			buffer.flip();
		} catch (IOException e) {
			TraceAccess.getInstance().warning("Channel is not writeable.");
			throw new InvalidOperationException("Channel is not writeable.");
		}
	
		TraceAccess.getInstance().debugOut("Number of byte: ", result);
		TraceAccess.getInstance().debugEnd("write(ByteBuffer)");
		
		return result; 
	}
	
	@Override
	public void close() throws InvalidOperationException {
		

		TraceAccess.getInstance().debugBegin("close()");
		
		if (false == this.isOpened) {
			TraceAccess.getInstance().warning("Channel is not opened.");
			throw new InvalidOperationException("Channel is not opened.");
		}
		
		try {
			this.client.close();
		} catch (IOException e) {
			TraceAccess.getInstance().warning("Channel error on close.");
			throw new InvalidOperationException("Channel error on close.");
		}
		this.isOpened = false;
		
		TraceAccess.getInstance().debugEnd("close()");
		
	}

	@Override
	public ByteBuffer read() throws InvalidOperationException {
		TraceAccess.getInstance().debugBegin("read");
		// At most 1024 bytes are taken per call; any more stays in the socket for the next read.
		final int MAX_SIZE = 1024;
		ByteBuffer maxBuffer = ByteBuffer.allocate(MAX_SIZE);
		ByteBuffer result = null;

		if (false == this.isOpened) {
			TraceAccess.getInstance().warning("Channel is not opened.");
			throw new InvalidOperationException("Channel is not opened.");
		}
		try {
			int numBytes = 0;
			numBytes = client.read(maxBuffer);
			// End of stream gives -1; this exception is not an IOException, so it passes the catch
			// below unchanged.
			if(numBytes <= 0){
				TraceAccess.getInstance().debugInternal("Read NUM Bytes: " + numBytes);
				throw new InvalidOperationException("Exception during reading due to server down");
			}
			TraceAccess.getInstance().debugInternal("Read NUM Bytes: " + numBytes);
			maxBuffer.flip(); 
			// Copies only the bytes read, so a 300-byte reply yields a buffer of capacity 300, not
			// 1024.
			result = ByteBuffer.allocate(numBytes);
			byte[] arrayRead = maxBuffer.array();
			result.put(arrayRead, 0, numBytes);

			TraceAccess.getInstance().debugInternal("Read Result: " + Arrays.toString(result.array()));
		} 
		catch (IOException e) {
			TraceAccess.getInstance().warning("Exception during reading");
			throw new InvalidOperationException("Exception during reading");
		}
		
		// put left the position at the end; rewinding returns it to zero for the caller.
		result.rewind();
	
		return result;
	}
}
