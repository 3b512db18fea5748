package com.calnevel.cpr.comw.kinematics.utility.exception;

/**
 * Can be caught as InternalConstructionException. Its full message reads "Internal construction
 * error Out of range " followed by the text.
 */
public class OutOfRangeException extends InternalConstructionException
{
    /**
     * Serialization version identifier.
     */
    private static final long serialVersionUID = 1L;

    private static final String OUT_OF_RANGE_MESSAGE = "Out of range ";


    /**
     * Default constructor of the class.
     */
    public OutOfRangeException()
    {
        super(OUT_OF_RANGE_MESSAGE);
    }

    /**
     * Constructor with message.
     *
     * @param msg Out of range message.
     */
    public OutOfRangeException(final String msg)
    {
        // A null msg gives "Internal construction error Out of range null".
        super(OUT_OF_RANGE_MESSAGE + msg);
    }
}
