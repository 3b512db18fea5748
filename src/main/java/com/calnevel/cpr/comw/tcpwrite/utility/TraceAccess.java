/*
 * Wraps a cdmw Logger named TCPWrite in a lazily created singleton, so every caller shares one
 * logger. Each method first asks whether its level is enabled and skips the logger call otherwise.
 * fatal, error, warning and info check DEBUG. The begin, end, in and out traces check DEBUG_5 and
 * add a prefix, and debugInternal checks DEBUG_6. dumpBuffer formats raw bytes as hex text for
 * those traces.
 */
package com.calnevel.cpr.comw.tcpwrite.utility;

import cdmw.logging.Logger;

/*
 * CDMW access utility.
 */
public class TraceAccess {

	private static TraceAccess instance = null;
	
	private static final int BUFFER_LEVEL1 = 1;
	
	public static final String LOG_LIB_NAME = "TCPWrite";
	
	private Logger logger = Logger.Get_Logger(LOG_LIB_NAME);
	
	private TraceAccess() {}
	
	public static TraceAccess getInstance() {
		
		if (instance == null) {
			instance = new TraceAccess();
		}
		
		return instance;
	}
	
	public void fatal(String message) {
		
		if (true == logger.isEnabledFor(Logger.DEBUG)) {
			Logger.CDMW_DEBUG_NOALERT(logger, 
					message,
					BUFFER_LEVEL1);
		}
	}
	
	public void error(String message) {
		
		if (true == logger.isEnabledFor(Logger.DEBUG)) {
			Logger.CDMW_DEBUG_NOALERT(logger, 
					message,
					BUFFER_LEVEL1);
		}
	}
	
	public void warning(String message) {

		if (true == logger.isEnabledFor(Logger.DEBUG)) {
			Logger.CDMW_DEBUG_NOALERT(logger, 
					message,
					BUFFER_LEVEL1);
		}
	}
	
	public void info(String message) {
		
		if (true == logger.isEnabledFor(Logger.DEBUG)) {
			Logger.CDMW_DEBUG_NOALERT(logger, 
					message,
					BUFFER_LEVEL1);
		}
	}

	public void debugBegin(String message) {
		
		if (true == logger.isEnabledFor(Logger.DEBUG_5)) {
			Logger.CDMW_DEBUG_5(logger, 
					"BEGIN: " + message,
					BUFFER_LEVEL1);
		}
	}

	public void debugEnd(String message) {
		
		if (true == logger.isEnabledFor(Logger.DEBUG_5)) {
			Logger.CDMW_DEBUG_5(logger,
					"END: " + message,
					BUFFER_LEVEL1);
		}
	}

	/**
	 * obj must be non-null whenever DEBUG_5 is enabled, since toString is called on it; primitives
	 * such as a port arrive boxed.
	 */
	public void debugIn(String message, Object obj) {
	
		if (true == logger.isEnabledFor(Logger.DEBUG_5)) {
			Logger.CDMW_DEBUG_5(logger, 
					"IN: " + message + obj.toString(),
					BUFFER_LEVEL1);
		}
	}
	
	public void debugOut(String message, Object obj) {

		if (true == logger.isEnabledFor(Logger.DEBUG_5)) {
			Logger.CDMW_DEBUG_5(logger, 
					"OUT: " + message + obj.toString(),
					BUFFER_LEVEL1);
		}
	}
	
	public void debugInternal(String message) {

		if (true == logger.isEnabledFor(Logger.DEBUG_6)) {
			Logger.CDMW_DEBUG_6(logger, 
					"STD: " + message,
					BUFFER_LEVEL1);
		}
	}
	
	public String dumpBuffer(final byte[] buffer) {
		final int MASK_OR = 0x100;
		
		final int MASK_AND = 0xFF;
		
		final int DECIMAL = 10;
		final int TWO = 2;
		final int THREE = 3;

		StringBuilder result = new StringBuilder();
		String NEW_LINE = System.getProperty("line.separator");
		
		result.append("Buffer " + buffer.length + " byte:");
		
		// Ten bytes go on each line. A byte of -1 masks to 0xFF and ORs to 0x1FF, and substring(1,
		// 3) of "1FF" keeps FF. A byte of 10 gives "10A" and keeps 0A.
		for (int i = 0; i < buffer.length; i++) {

			if ((i % DECIMAL) == 0) {
				result.append(NEW_LINE);
			}
			
			result.append("0x");
			// MASK_OR forces a leading digit so the two hex digits keep their zero padding
			result.append(Integer.toHexString(MASK_OR | (buffer[i] & MASK_AND)).toUpperCase().substring(1, THREE));
			result.append(", ");
		}

		// Removes the comma of the last separator, so the text ends with a single space.
		result.deleteCharAt(result.length() - TWO);

		return result.toString();
	}
}
