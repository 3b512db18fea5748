/*
 * Checks CalnevelFile's local copy, move and recursive delete, its disk-space figures in
 * kilobytes, the process working directory, and remote copy to this machine. Each test starts in a
 * fresh temporary directory that holds src/sub/plan.txt. Folder names with a space check that each
 * path reaches the command as one argument.
 */
package com.calnevel.cpr.comw.filemng;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs cp, mv, rm, df, pwd and scp. The remote copies go to this machine through sshd on
 * 127.0.0.1 with key login (set up by .ci/run).
 */
class CalnevelFileTest {

	/** Remote side of the copies: this machine, as the current user. */
	private static final String REMOTE = System.getProperty("user.name") + "@127.0.0.1:";

	@TempDir
	Path dir;

	/**
	 * Set by makeSource to the src folder, the parent of sub, so every copy carries the sub folder
	 * and its file.
	 */
	private Path source;

	@BeforeEach
	void makeSource() throws IOException {
		source = Files.createDirectories(dir.resolve("src/sub"));
		Files.writeString(source.resolve("plan.txt"), "AFR123");
		// Moved up one level so the source is a folder tree rather than a leaf folder.
		source = source.getParent();
	}

	@Test
	void copyMoveAndRecursiveDelete() throws IOException {
		CalnevelFile src = new CalnevelFile(source.toString());
		Path copy = dir.resolve("copy");
		// A folder is copied with its contents: the nested file appears under the new name.
		assertTrue(src.copy(copy.toString()));
		assertEquals("AFR123", Files.readString(copy.resolve("sub/plan.txt")));

		Path moved = dir.resolve("moved");
		assertTrue(new CalnevelFile(copy.toString()).move(moved.toString(), 10));
		assertFalse(Files.exists(copy));
		assertEquals("AFR123", Files.readString(moved.resolve("sub/plan.txt")));

		// The delete removes only the moved tree; the source stays in place.
		assertTrue(new CalnevelFile(moved.toString()).recursiveDelete());
		assertFalse(Files.exists(moved));
		assertTrue(Files.exists(source.resolve("sub/plan.txt")));
	}

	@Test
	void copyOrMoveOfAMissingFileFails() {
		// Built from a folder and a name that does not exist in that folder.
		CalnevelFile missing = new CalnevelFile(dir.toString(), "missing");
		assertFalse(missing.copy(dir.resolve("x").toString()));
		assertFalse(missing.move(dir.resolve("y").toString()));
		// A failed copy creates nothing at the target.
		assertFalse(Files.exists(dir.resolve("x")));
	}

	@Test
	void spaceInKilobytes() {
		CalnevelFile here = new CalnevelFile(dir.toString());
		long total = here.totalSpace();
		long used = here.usedSpace();
		long free = here.freeSpace();
		// The total is the JDK's byte count divided by 1024 with integer division; used plus free
		// only has to stay within the total.
		assertEquals(new File(dir.toString()).getTotalSpace() / 1024, total);
		assertTrue(used >= 0 && free >= 0 && used + free <= total, used + " + " + free + " > " + total);
	}

	@Test
	void spaceOfAMissingPathIsMinusOne() {
		CalnevelFile missing = new CalnevelFile(dir.toString(), "missing");
		// Each figure is -1 for a path that does not exist.
		assertEquals(-1, missing.totalSpace());
		assertEquals(-1, missing.usedSpace());
		assertEquals(-1, missing.freeSpace());
	}

	@Test
	void processWorkingDirectory() {
		// Must equal the JVM's user.dir property.
		assertEquals(System.getProperty("user.dir"), CalnevelFile.ProcessWorkingDirectory());
	}

	@Test
	void remoteCopyToThisMachine() throws IOException {
		Path target = dir.resolve("remote");
		// The target folder does not exist yet, so the copy creates it as a copy of src, with sub
		// inside. The static form takes an extra int, here 30, while the instance form
		// remoteCopyTo below takes only the target.
		assertTrue(CalnevelFile.RemoteCopy(source.toString(), REMOTE + target, 30),
				"scp to 127.0.0.1 failed: is sshd running with key login (.ci/run)?");
		assertEquals("AFR123", Files.readString(target.resolve("sub/plan.txt")));

		Path target2 = dir.resolve("remote2");
		assertTrue(new CalnevelFile(source.toString()).remoteCopyTo(REMOTE + target2));
		assertEquals("AFR123", Files.readString(target2.resolve("sub/plan.txt")));
	}

	@Test
	void remoteCopyToAMissingFolderFails() {
		// The target's parent folders are missing, so the copy fails and creates nothing.
		assertFalse(CalnevelFile.RemoteCopy(source.toString(), REMOTE + dir.resolve("no/such/dir"), 30));
		assertFalse(Files.exists(dir.resolve("no")));
	}

	@Test
	void pathWithASpaceStaysOneArgument() throws IOException {
		// The folder name with a space sits next to a folder named by the part before the space.
		// If the path were split, the flight folder would be acted on instead.
		Path plans = Files.createDirectories(dir.resolve("flight plans"));
		Files.writeString(plans.resolve("plan.txt"), "AFR123");
		Path flight = Files.createDirectories(dir.resolve("flight"));
		Files.writeString(flight.resolve("plan.txt"), "KLM456");
		CalnevelFile src = new CalnevelFile(plans.toString());

		Path copy = dir.resolve("copy of plans");
		assertTrue(src.copy(copy.toString()));
		Path moved = dir.resolve("moved plans");
		assertTrue(new CalnevelFile(copy.toString()).move(moved.toString()));
		assertEquals("AFR123", Files.readString(moved.resolve("plan.txt")));

		assertTrue(CalnevelFile.RemoteCopy(plans.toString(), REMOTE + dir.resolve("remote"), 30));
		assertEquals("AFR123", Files.readString(dir.resolve("remote/plan.txt")));
		assertTrue(src.remoteCopyTo(REMOTE + dir.resolve("remote2")));
		assertEquals("AFR123", Files.readString(dir.resolve("remote2/plan.txt")));

		assertEquals(new File(plans.toString()).getTotalSpace() / 1024, src.totalSpace());

		assertTrue(src.recursiveDelete());
		assertFalse(Files.exists(plans));
		// flight keeps its own file, so the delete did not act on a split path.
		assertEquals("KLM456", Files.readString(flight.resolve("plan.txt")));
	}
}
