package com.calnevel.cpr.comw.astxenc.utility.exception;

/**
 * Thrown when serialized object is not valid.
 * 
 */
public class SerializeException extends Exception {

    /** Default serialVersionUID.*/
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     */
    public SerializeException() {
        // Message used when the thrower supplies no detail text.
        super("Error on serialized object");
    }
    
    /**
     * Constructor with param.
     * 
     * @param message Texte message.
     */
    public SerializeException(String message) {
        super(message);
    }
}
