package com.calnevel.cpr.comw.kinematics.utility.exception;

/**
 * A checked exception. Its message always begins with "Internal construction error ", and
 * subclasses insert their own prefix after it.
 */
public class InternalConstructionException extends Exception
{
    /**
     * Serialization version identifier.
     */
    private static final long serialVersionUID = 1L;

    private static final String INTERNAL_CONSTRUCTION_MESSAGE = "Internal construction error ";


    /**
     * Default constructor of the class.
     */
    public InternalConstructionException()
    {
        super(INTERNAL_CONSTRUCTION_MESSAGE);
    }

    /**
     * Constructor with message.
     *
     * @param message Internal construction error message.
     */
    public InternalConstructionException(final String message)
    {
        // The text is appended right after the trailing space in the prefix. A null message
        // produces "Internal construction error null".
        super(INTERNAL_CONSTRUCTION_MESSAGE + message);
    }
}
