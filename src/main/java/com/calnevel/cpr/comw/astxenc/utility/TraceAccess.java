package com.calnevel.cpr.comw.astxenc.utility;

import cdmw.logging.Logger;

import java.nio.ByteBuffer;

/**
 * Trace access through the logging API {@link cdmw.logging.Logger} 
 * implemented as singleton.
 * 
 */
public class TraceAccess {


	//***********************************************************************************************************
	// Class Properties
	//***********************************************************************************************************
	/**
	 * Library name.
	 */
	public static final String LOG_LIB_NAME = "ASTXENC";
	
	/**
	 * Singleton instance.
	 */
	private static TraceAccess instance;
	
	
	//***********************************************************************************************************
	// Properties
	//***********************************************************************************************************
	
	/**
	 * Java Reference of Logger.
	 */
	private Logger logger = Logger.Get_Logger(LOG_LIB_NAME);
	
	
	//***********************************************************************************************************
	// Constructor
	//***********************************************************************************************************
	
	/**
	 * Private constructor for Singleton.
	 */
	private TraceAccess() {
	}

	
	//***********************************************************************************************************
	// Public Methods
	//***********************************************************************************************************
	
   /**
	* Return singleton instance for this tracer.
	*
	* @return tracer instance
	*/
	public static TraceAccess getInstance() {
		
		if (instance == null) {
			// Created lazily on the first call.
			instance = new TraceAccess();
		}
		return instance;
	}

	
	/**
	 * Development Trace at fatal level.
	 * @param message the message to trace.
	 */
	public void fatal(String message){
		// Like error, warning and info, this traces at DEBUG without alert whatever its name, and
		// only when DEBUG is enabled.
		if (true == logger.isEnabledFor(Logger.DEBUG)){
    		Logger.CDMW_DEBUG_NOALERT(logger, message, 1);
    	}		
	}

	/**
	 * Development Trace at error level.
	 * @param message the message to trace.
	 */
	public void error(String message){
		if (true == logger.isEnabledFor(Logger.DEBUG)){
    		Logger.CDMW_DEBUG_NOALERT(logger, message, 1);
    	}		
	}

	/**
	 * Development Trace at warning level.
	 * @param message the message to trace.
	 */
	public void warning(String message){
		if (true == logger.isEnabledFor(Logger.DEBUG)){
    		Logger.CDMW_DEBUG_NOALERT(logger, message, 1);
    	}		
	}
	
	/**
	 * Development Trace at information level.
	 * @param message the message to trace.
	 */
	public void info(String message){
		if (true == logger.isEnabledFor(Logger.DEBUG)){
    		Logger.CDMW_DEBUG_NOALERT(logger, message, 1);
    	}		
	}

	/**
	 * Method to trace an input.
	 * 
	 * @param message the message to trace.
	 * @param obj the object to trace.
	 */
	public void debugIn(String message, Object obj) {
		if (true == logger.isEnabledFor(Logger.DEBUG_5)){
			// obj.toString() runs only when DEBUG_5 is enabled, so a null obj fails only then;
			// message and obj are joined with no separator.
			Logger.CDMW_DEBUG_5(logger, "IN: " + message + obj.toString(),1);
    	}		
	}

	/**
	 * Method to trace an output.
	 * 
	 * @param message the message to trace.
	 * @param obj the object to trace.
	 */
	public void debugOut(String message, Object obj) {
		if (true == logger.isEnabledFor(Logger.DEBUG_5)){
			Logger.CDMW_DEBUG_5(logger, "OUT: " + message + obj.toString(), 1);
		}
	}

	/**
	 * Method to trace an internal step.
	 * 
	 * @param message the message to trace.
	 * @param obj the object to trace.
	 */
	public void debugInternal(String message, Object obj) {
		if (true == logger.isEnabledFor(Logger.DEBUG_6)){
			Logger.CDMW_DEBUG_6(logger, "STD: " + message + obj.toString(), 1);
		}
	}
	
    /**
     * Trace the buffer content.
     * 
     * @param buffer the buffer to dump.
     */
    public void dumpBuffer(ByteBuffer buffer) {
    	
    	final int MASK_OR = 0x100;
    	final int MASK_AND = 0xFF;
    	final int DECIMAL = 10;
    	
    	StringBuilder result = new StringBuilder();
    	final String NEW_LINE = "\n";
    	
    	// array() reads the whole backing array whatever the position or limit, and runs even when
    	// tracing is off; a direct or read-only buffer makes it throw.
    	byte [] byteArray= buffer.array();
    	
    	byte character;
    	
		if (true == logger.isEnabledFor(Logger.DEBUG_6)){
			result.append("Buffer " + byteArray.length + " byte:");
		
			for (int i = 0; i < byteArray.length ; i++) {
				
				// A new line starts every ten bytes, including before the first one.
				if ((i % DECIMAL) == 0){
					result.append(NEW_LINE);
				}
				
				character = byteArray[i];
				
				result.append("0x");
				// ORing 0x100 forces three hex digits so the substring keeps a zero-padded pair:
				// byte 0x0A gives "10A", then "0A".
				result.append(Integer.toHexString( (character & MASK_AND) | MASK_OR).toUpperCase().substring(1, 3));
				result.append(", ");
	
			}
			
			// Drops the last comma and leaves the trailing space.
			result.deleteCharAt(result.length()-2);
			
			Logger.CDMW_DEBUG_6(logger, result.toString());
		}
	}

  
}
