package com.calnevel.cpr.comw.tcpwrite.utility.exception;

/* 
 * throw exception if an invalid parameter is set or passed to a method
 */
@SuppressWarnings("serial")
public class InvalidParameterException extends Exception {
	
	private static final long serialVersionUID = 1L;

	private static final String CONST_MESSAGE = "Invalid parameter ";
	public InvalidParameterException() {
		
		super(CONST_MESSAGE);
	}

	/**
	 * The message is the fixed prefix followed by the text, e.g. "Invalid parameter Channel port
	 * is not valid.".
	 */
	public InvalidParameterException(final String message) {
		super(CONST_MESSAGE + message);
	}
}
