package com.calnevel.cpr.comw.tcpwrite.utility.exception;

/* 
 * throw exception if an oeration is donw on an invalid object.
 */

@SuppressWarnings("serial")
public class InvalidOperationException extends Exception {

	private static final long serialVersionUID = 1L;
	
	private static final String CONST_MESSAGE = "Invalid operation ";
	
	public InvalidOperationException() {
		
		super(CONST_MESSAGE);
	}

	/**
	 * The message is the fixed prefix followed by the text, e.g. "Invalid operation Channel is not
	 * opened.".
	 */
	public InvalidOperationException(final String message) {
		super(CONST_MESSAGE + message);
	}

}
