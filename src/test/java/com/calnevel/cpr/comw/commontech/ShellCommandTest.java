/*
 * Checks that ShellCommand runs a command line and reports its standard output, error text and
 * exit code, with a timeout in seconds given to run.
 */
package com.calnevel.cpr.comw.commontech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ShellCommandTest {

	@Test
	void runGivesOutputAndReturnCode() {
		ShellCommand cmd = new ShellCommand("echo  flight   plan");
		assertTrue(cmd.run(10));
		assertEquals("flight plan\n", cmd.getResult());
		// getResult(n) gives the n-th whitespace-separated word of the output, counted from zero:
		// index 1 is "plan", and index 5, past the two words, gives null.
		assertEquals("plan", cmd.getResult(1));
		assertNull(cmd.getResult(5));
		assertEquals("", cmd.getError());
		assertEquals(0, cmd.getReturnCode());
	}

	@Test
	void failingCommandGivesErrorTextAndCode() {
		ShellCommand cmd = new ShellCommand("ls /no/such/dir/here");
		assertFalse(cmd.run(10));
		// GNU ls exits with 2 when it cannot access a named path, and its message naming that path
		// lands in the error text.
		assertEquals(2, cmd.getReturnCode());
		assertTrue(cmd.getError().contains("/no/such/dir/here"), cmd.getError());
	}

	@Test
	void outputLargerThanThePipeBufferDoesNotBlock() {
		// seq prints 588895 characters: 9 lines of 2 characters, 90 of 3, 900 of 4, 9000 of 5,
		// 90000 of 6 and one of 7. That is far more than a pipe buffer holds, so the test would
		// hang if output were read only after the process ended.
		ShellCommand cmd = new ShellCommand("seq 1 100000");
		assertTrue(cmd.run(10), cmd.getError());
		assertEquals(588895, cmd.getResult().length());
		assertTrue(cmd.getResult().endsWith("\n99999\n100000\n"));
		assertEquals(0, cmd.getReturnCode());
	}

	@Test
	void unknownProgramIsRefused() {
		ShellCommand cmd = new ShellCommand("no-such-program-xyz");
		assertFalse(cmd.run(10));
		assertTrue(cmd.getError().contains("no-such-program-xyz"), cmd.getError());
	}

	@Test
	void timeoutEndsLongCommand() {
		ShellCommand cmd = new ShellCommand("sleep 20");
		long start = System.nanoTime();
		assertFalse(cmd.run(1));
		long seconds = (System.nanoTime() - start) / 1_000_000_000L;
		assertTrue(seconds < 10, "took " + seconds + " s");
		assertTrue(cmd.getError().contains("timeout is reached"), cmd.getError());
		assertEquals(-1, cmd.getReturnCode());
	}

	@Test
	void zeroTimeoutDoesNotWaitForTheResult() {
		ShellCommand cmd = new ShellCommand("sleep 20");
		long start = System.nanoTime();
		// A timeout of 0 makes run return true at once, with empty output and code 0, although the
		// sleep has not finished.
		assertTrue(cmd.run(0));
		assertTrue((System.nanoTime() - start) / 1_000_000_000L < 10);
		assertEquals("", cmd.getResult());
		assertEquals(0, cmd.getReturnCode());
	}

	@Test
	void secondRunReportsOnlyItsOwnOutput() {
		ShellCommand cmd = new ShellCommand("echo once");
		assertTrue(cmd.run(10));
		// The second run must not append to the first: the result holds one line, not two.
		assertTrue(cmd.run(10));
		assertEquals("once\n", cmd.getResult());
	}
}
