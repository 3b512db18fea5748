/*
 * Tests Printer against the stub lp program found on PATH, checking both the boolean result and
 * the job line the stub appends for each print. A one-time check first confirms that the first
 * executable lp on PATH is the stub, so no real spooler is driven. Each test writes a small file
 * into its own temporary folder, counts the job lines before printing, and compares the newest
 * line with the expected file, copies and printer values.
 */
package com.calnevel.cpr.comw.printmng;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Prints through stubs/bin/lp, the printer stand-in, which must come first on PATH. The stand-in
 * records each job in $LP_SPOOL_DIR/jobs and knows the printers of $LP_PRINTERS (default lp0).
 */
class PrinterTest {

	/**
	 * Takes the first entry of LP_PRINTERS, split on spaces or commas; for example, "lp1, lp2"
	 * gives "lp1".
	 */
	private static final String PRINTER = firstWord(System.getenv().getOrDefault("LP_PRINTERS", "lp0"));

	@TempDir
	Path dir;

	@BeforeAll
	static void standInIsOnPath() throws IOException {
		// Walks PATH in order and stops at the first executable lp, the one a PATH lookup would
		// run.
		for (String folder : System.getenv("PATH").split(File.pathSeparator)) {
			Path lp = Path.of(folder, "lp");
			if (Files.isExecutable(lp)) {
				// The stub is recognised by a phrase in its own text, so a real lp placed earlier
				// on PATH fails the whole class here.
				assertTrue(Files.readString(lp).contains("Stands in for the print spooler"),
						"the first lp on PATH is not stubs/bin/lp: " + lp);
				return;
			}
		}
		throw new AssertionError("no lp on PATH: put stubs/bin first");
	}

	private static String firstWord(String list) {
		return list.trim().split("[ ,]+")[0];
	}

	private static Path jobs() {
		String spool = System.getenv("LP_SPOOL_DIR");
		if (spool == null) {
			// Falls back to $TMPDIR/lp-spool, or to /tmp/lp-spool when TMPDIR is unset; this must
			// be the folder the stub writes to, or the counts below would see no jobs.
			spool = System.getenv().getOrDefault("TMPDIR", "/tmp") + "/lp-spool";
		}
		return Path.of(spool, "jobs");
	}

	private static List<String> jobLines() throws IOException {
		// A missing jobs file counts as zero jobs, so a first run has a baseline before anything
		// is printed.
		return Files.exists(jobs()) ? Files.readAllLines(jobs()) : List.of();
	}

	@Test
	void printsFileWithCopies() throws IOException {
		Path file = Files.writeString(dir.resolve("strip.txt"), "AFR123 FL350");
		// The jobs file outlives each test and run, so counts are checked against this baseline
		// rather than as absolute numbers.
		int before = jobLines().size();
		assertTrue(new Printer(PRINTER).print(file.toString(), 3));
		List<String> after = jobLines();
		assertEquals(before + 1, after.size());
		// The newest job is the last line, in the form file=<path> copies=<n> printer=<name>.
		assertEquals("file=" + file + " copies=3 printer=" + PRINTER, after.get(after.size() - 1));
	}

	@Test
	void zeroCopiesPrintsOne() throws IOException {
		Path file = Files.writeString(dir.resolve("strip.txt"), "BAW45");
		// A copy count of 0 is recorded as 1 copy.
		assertTrue(new Printer(PRINTER).print(file.toString(), 0));
		List<String> after = jobLines();
		assertEquals("file=" + file + " copies=1 printer=" + PRINTER, after.get(after.size() - 1));
	}

	@Test
	void unknownPrinterOrUnreadableFileIsRefused() throws IOException {
		Path file = Files.writeString(dir.resolve("strip.txt"), "DLH1");
		int before = jobLines().size();
		// Both refusals return false, and the unchanged count shows that neither one added a job
		// line.
		assertFalse(new Printer("no-such-printer").print(file.toString(), 1));
		assertFalse(new Printer(PRINTER).print(dir.resolve("missing.txt").toString(), 1));
		assertEquals(before, jobLines().size());
	}
}
