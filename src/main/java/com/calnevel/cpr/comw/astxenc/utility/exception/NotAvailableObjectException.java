package com.calnevel.cpr.comw.astxenc.utility.exception;

/**
 * Thrown when object is not available.
 * 
 */
public class NotAvailableObjectException extends Exception {

    /** Default serialVersionUID.*/
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     */
    public NotAvailableObjectException() {
        // Message used when the thrower supplies no detail text.
        super("Not available object");
    }
    
    /**
     * Constructor with param.
     * 
     * @param message Texte message.
     */
    public NotAvailableObjectException(String message) {
        super(message);
    }
}
