/*
 * Checked exception for the warning publisher, carrying a message and an optional
 * WngPublisherExceptionType that callers read through getErrorType.
 */
package com.calnevel.cpr.comw.wngpublisher.warningexception;

public class WngPublisherException extends Exception {
	/**
	 *  a generic warning publisher exception class
	 */

	public static final long serialVersionUID = 1L;
	private WngPublisherExceptionType errorType;

	public WngPublisherExceptionType getErrorType() {
		return errorType;
	}
	
    /**
     * Leaves errorType unset, so getErrorType returns null for exceptions built with this
     * constructor.
     */
    public WngPublisherException(String msg){
        super(msg);
    }

    public WngPublisherException(String msg,WngPublisherExceptionType errorType){
        super(msg);
        this.errorType =errorType;
    }
    
    
}
