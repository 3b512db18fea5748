/*
 * Checks TimedQueue, which keeps each pushed element for the delay in milliseconds given to the
 * constructor. read finds an element by equality without removing it, and pop takes every current
 * element in push order.
 */
package com.calnevel.cpr.comw.commontech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class TimedQueueTest {

	@Test
	void pushReadPop() {
		TimedQueue<String> queue = new TimedQueue<String>(60_000);
		// This is a separate String object from the equal literal passed to read, so assertSame
		// can tell which of the two read returns.
		String stored = new String("AFR123");
		queue.push(stored);
		queue.push("BAW45");
		// read returns the stored element that compares equal, and leaves it queued
		assertSame(stored, queue.read(new String("AFR123")));
		assertNull(queue.read("DLH1"));
		assertEquals(List.of("AFR123", "BAW45"), queue.pop());
		// The first pop emptied the queue.
		assertTrue(queue.pop().isEmpty());
	}

	@Test
	void elementsAreGoneAfterTheDelay() throws InterruptedException {
		TimedQueue<String> queue = new TimedQueue<String>(50);
		queue.push("AFR123");
		// 120 ms is more than twice the 50 ms delay, so AFR123 has expired by now, while the
		// freshly pushed BAW45 stays.
		Thread.sleep(120);
		queue.push("BAW45");
		assertNull(queue.read("AFR123"));
		assertEquals(List.of("BAW45"), queue.pop());
	}
}
