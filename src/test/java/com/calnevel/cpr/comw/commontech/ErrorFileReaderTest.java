package com.calnevel.cpr.comw.commontech;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Reads $COMW_TECH_HOME/share/common_errors.xml (src/main/config); the server
 * language there is English.
 */
class ErrorFileReaderTest {

	@Test
	void messageByIdAndFallback() throws BadParameterException {
		ErrorFileReader reader = new ErrorFileReader();
		assertEquals("Disk full", reader.getMessage(1));
		// English server locale: the English text even where another one exists, trimmed
		assertEquals("Flight plan not found", reader.getMessage(42));
		assertEquals("Unknown error", reader.getMessage(7));
	}
}
