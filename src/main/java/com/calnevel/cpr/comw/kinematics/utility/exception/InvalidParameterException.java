package com.calnevel.cpr.comw.kinematics.utility.exception;

/**
 * A checked exception whose message always starts with "Invalid parameter ". It is not a subclass
 * of InternalConstructionException.
 */
public class InvalidParameterException extends Exception
{
    /**
     * Serialization version identifier.
     */
    private static final long serialVersionUID = 1L;

    private static final String INVALID_PARAMETER_MESSAGE = "Invalid parameter ";


    /**
     * Default constructor of the class.
     */
    public InvalidParameterException()
    {
        super(INVALID_PARAMETER_MESSAGE);
    }


    /**
     * Constructor with message.
     *
     * @param message Invalid parameter message.
     */
    public InvalidParameterException(final String message)
    {
        // The text follows the prefix's trailing space, and a null message becomes "Invalid
        // parameter null".
        super(INVALID_PARAMETER_MESSAGE + message);
    }
}
