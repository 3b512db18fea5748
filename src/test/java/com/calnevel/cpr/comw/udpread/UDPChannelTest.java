/*
 * Checks a multicast UDP channel end to end. The system picks a port, the factory singleton makes
 * a channel on a multicast group, datagrams are sent to that group, and a recording client
 * collects each notification in blocking queues. The first test follows data from the socket to
 * the client until destroyChannel closes the socket and delivery stops. The second shows that a
 * unicast address is refused.
 */
package com.calnevel.cpr.comw.udpread;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Needs multicast on the loopback interface (.ci/run: `ip link set lo multicast on` and a route
 * of 224.0.0.0/4 to lo). Datagrams are sent with TTL 0, so they never leave this machine.
 */
class UDPChannelTest {

	private static final String GROUP = "239.255.42.99";

	/** Records each notification. */
	static class Client implements UDPReadClient {
		final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
		final BlockingQueue<Integer> results = new LinkedBlockingQueue<>();

		@Override
		public void notifyEvent(byte[] information, int result) {
			// The result is queued before the data. Once a datagram can be taken from received,
			// its result is already in results, so the take below returns at once.
			results.add(result);
			received.add(information);
		}
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system choose an unused port, which is returned after the socket is
		// closed.
		try (DatagramSocket socket = new DatagramSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static void send(byte[] data, int port) throws Exception {
		try (MulticastSocket sender = new MulticastSocket()) {
			sender.setTimeToLive(0);
			sender.send(new DatagramPacket(data, data.length, InetAddress.getByName(GROUP), port));
		}
	}

	@Test
	void datagramReachesClientThenChannelIsDestroyed() throws Exception {
		int port = freePort();
		Client client = new Client();
		UDPChannel channel = new UDPChannel();
		assertEquals(OperationResult.SUCCESS,
				UDPChannelFactory.getInstance().createChannel(GROUP, port, client, channel));

		byte[] first = { 32, 0, 5, 1, 2 };
		send(first, port);
		// A bounded poll, not take, so a host without multicast on loopback fails with the message
		// below instead of hanging.
		byte[] got = client.received.poll(10, TimeUnit.SECONDS);
		assertNotNull(got, "no datagram on the multicast group: is multicast on for lo?");
		assertArrayEquals(first, got);
		assertEquals(OperationResult.SUCCESS, client.results.take());

		byte[] second = { 7 };
		send(second, port);
		assertArrayEquals(second, client.received.poll(10, TimeUnit.SECONDS));

		assertEquals(OperationResult.SUCCESS, UDPChannelFactory.getInstance().destroyChannel(channel));
		assertTrue(channel.getMSocket().isClosed());
		// After the channel is destroyed, a further datagram must not reach the client; the 100 ms
		// pause gives a receiver still open time to deliver it.
		send(new byte[] { 1 }, port);
		Thread.sleep(100);
		assertTrue(client.received.isEmpty());
	}

	@Test
	void nonMulticastAddressIsRefused() throws Exception {
		Client client = new Client();
		assertEquals(OperationResult.ERROR,
				UDPChannelFactory.getInstance().createChannel("127.0.0.1", freePort(), client, new UDPChannel()));
	}
}
