/*
 * Checks that Parser loads XML from a file path or a classpath resource and returns the elements
 * an XPath selects as a list. A missing or unreadable source, malformed XML and a malformed XPath
 * each raise BadParameterException.
 */
package com.calnevel.cpr.comw.commontech.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cpr.comw.commontech.BadParameterException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class ParserTest {

	@TempDir
	Path dir;

	@Test
	void elementsOfAnXPathFromAFile() throws Exception {
		Path file = Files.writeString(dir.resolve("sectors.xml"),
				"<sectors><sector name=\"S1\"/><sector name=\"S2\"/><group/></sectors>");
		// Only the two sector children match, not the group sibling, and the list follows document
		// order, so index 1 is S2.
		List<Element> sectors = new Parser(file.toString()).getElements("/sectors/sector");
		assertEquals(2, sectors.size());
		assertEquals("S2", sectors.get(1).getAttribute("name"));
	}

	@Test
	void elementsOfAnXPathFromAClasspathResource() throws BadParameterException {
		Parser parser = new Parser("xml/flights.xml");
		// The predicate compares a child element adep with EGLL, and the test expects exactly one
		// match in the resource.
		List<Element> flights = parser.getElements("//flight[adep='EGLL']");
		assertEquals(1, flights.size());
		assertEquals("BAW45", flights.get(0).getAttribute("id"));
		// An XPath that matches nothing gives an empty list, not an exception.
		assertTrue(parser.getElements("/flights/nothing").isEmpty());
	}

	@Test
	void missingFileIsRefused() {
		assertThrows(BadParameterException.class, () -> new Parser(dir.resolve("none.xml").toString()));
		// A directory and a null name are refused in the same way as a missing file.
		assertThrows(BadParameterException.class, () -> new Parser(dir.toString()));
		assertThrows(BadParameterException.class, () -> new Parser(null));
	}

	@Test
	void malformedFileOrXPathIsRefused() throws IOException, BadParameterException {
		// The sector element is never closed, so the document is not well formed.
		Path file = Files.writeString(dir.resolve("bad.xml"), "<sectors><sector></sectors>");
		assertThrows(BadParameterException.class, () -> new Parser(file.toString()));
		Parser parser = new Parser("xml/flights.xml");
		// The unclosed predicate bracket is an XPath syntax error.
		assertThrows(BadParameterException.class, () -> parser.getElements("//flight["));
	}
}
