package com.calnevel.cpr.comw.kinematics.utility.exception;

/**
 * A checked exception whose message always starts with "Not valid object ". This differs from what
 * the class name suggests.
 */
public class NotAvailableObjectException extends Exception
{
    /**
     * Serialization version identifier.
     */
    private static final long serialVersionUID = 1L;

    private static final String NOT_AVAILABLE_OBJECT_MESSAGE = "Not valid object ";


    /**
     * Default constructor of the class.
     */
    public NotAvailableObjectException()
    {
        super(NOT_AVAILABLE_OBJECT_MESSAGE);
    }


    /**
     * Constructor with message.
     *
     * @param message Not available object message.
     */
    public NotAvailableObjectException(final String message)
    {
        // The text follows the prefix's trailing space, and a null message becomes "Not valid
        // object null".
        super(NOT_AVAILABLE_OBJECT_MESSAGE + message);
    }
}
