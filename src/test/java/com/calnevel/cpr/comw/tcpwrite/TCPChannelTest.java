/*
 * Tests a TCPChannel made by TCPChannelFactory against a ServerSocket on a free loopback port,
 * whose accepted socket acts as the peer. The tests check that write reports and delivers the
 * bytes, that read returns what the peer sent, and that close reaches the peer as end of stream.
 * They also check that calls on a closed, failed or already open channel throw
 * InvalidOperationException.
 */
package com.calnevel.cpr.comw.tcpwrite;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnevel.cpr.comw.tcpwrite.utility.exception.InvalidOperationException;
import com.calnevel.cpr.comw.tcpwrite.utility.exception.InvalidParameterException;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the channel against a server socket on 127.0.0.1.
 */
class TCPChannelTest {

	private ServerSocket server;

	@BeforeEach
	void openServer() throws Exception {
		// Port 0 picks a free port and the backlog is 1; the 10 s accept timeout keeps a missing
		// connection from hanging the test.
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(10_000);
	}

	@AfterEach
	void closeServer() throws Exception {
		server.close();
	}

	@Test
	void openWriteReadClose() throws Exception {
		TCPChannel channel = TCPChannelFactory.createChannel();
		// open connects before accept is called; the pending connection waits in the backlog until
		// then.
		channel.open("127.0.0.1", server.getLocalPort());
		try (Socket peer = server.accept()) {
			peer.setSoTimeout(10_000);
			byte[] sent = { 32, 0, 4, 1 };
			assertEquals(4, channel.write(ByteBuffer.wrap(sent)));
			InputStream in = peer.getInputStream();
			assertArrayEquals(sent, in.readNBytes(4));

			peer.getOutputStream().write(new byte[] { 9, 8, 7 });
			ByteBuffer read = channel.read();
			// The returned buffer is at position 0, and its backing array holds exactly the three
			// bytes sent, since assertArrayEquals also compares lengths.
			assertEquals(0, read.position());
			assertArrayEquals(new byte[] { 9, 8, 7 }, read.array());

			channel.close();
			// The peer reading -1 shows that the channel's close reached it as end of stream.
			assertEquals(-1, in.read());
		}
		// Once closed, write, read and a second close all throw InvalidOperationException.
		assertThrows(InvalidOperationException.class, () -> channel.write(ByteBuffer.wrap(new byte[] { 1 })));
		assertThrows(InvalidOperationException.class, channel::read);
		assertThrows(InvalidOperationException.class, channel::close);
	}

	@Test
	void writeReturnsTheBytesWritten() throws Exception {
		TCPChannel channel = TCPChannelFactory.createChannel();
		channel.open("127.0.0.1", server.getLocalPort());
		try (Socket peer = server.accept()) {
			peer.setSoTimeout(10_000);
			ByteBuffer buffer = ByteBuffer.allocate(16);
			buffer.put(new byte[] { 32, 0, 3 });
			// flip sets the limit to 3, so only the bytes put are written, not the 16-byte
			// capacity.
			buffer.flip();
			assertEquals(3, channel.write(buffer));
			assertArrayEquals(new byte[] { 32, 0, 3 }, peer.getInputStream().readNBytes(3));
			channel.close();
		}
	}

	@Test
	void readAfterServerClosedIsRefused() throws Exception {
		TCPChannel channel = TCPChannelFactory.createChannel();
		channel.open("127.0.0.1", server.getLocalPort());
		// The server closes the connection at once, so the channel's read meets end of stream and
		// throws.
		server.accept().close();
		assertThrows(InvalidOperationException.class, channel::read);
		channel.close();
	}

	@Test
	void badOpenIsRefused() throws Exception {
		TCPChannel channel = TCPChannelFactory.createChannel();
		// Port 0 is refused as a parameter rather than as a connection failure.
		assertThrows(InvalidParameterException.class, () -> channel.open("127.0.0.1", 0));
		int port = server.getLocalPort();
		server.close();
		// With the server closed, the connection fails and the channel stays unopened, so close
		// throws as well.
		assertThrows(InvalidOperationException.class, () -> channel.open("127.0.0.1", port));
		assertThrows(InvalidOperationException.class, channel::close);
	}

	@Test
	void secondOpenIsRefused() throws Exception {
		TCPChannel channel = TCPChannelFactory.createChannel();
		channel.open("localhost", server.getLocalPort());
		// A second open on an already open channel throws.
		assertThrows(InvalidOperationException.class, () -> channel.open("127.0.0.1", server.getLocalPort()));
		channel.close();
	}
}
