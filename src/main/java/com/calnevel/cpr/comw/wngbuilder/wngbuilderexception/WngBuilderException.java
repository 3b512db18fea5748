/*
 * Checked exception that can carry a WngBuilderExceptionType, letting callers tell failure kinds
 * apart beyond the message text.
 */
package com.calnevel.cpr.comw.wngbuilder.wngbuilderexception;

public class WngBuilderException extends Exception {

	private static final long serialVersionUID = 1L;

	private WngBuilderExceptionType errorType;

	public WngBuilderExceptionType getErrorType() {
		return errorType;
	}

	/**
	 * errorType stays null here, so getErrorType returns null.
	 */
	public WngBuilderException(String msg) {
		super(msg);
	}

	public WngBuilderException(String msg, WngBuilderExceptionType errorType) {
		super(msg);
		this.errorType = errorType;
	}

}
