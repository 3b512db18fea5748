package com.calnevel.cpr.comw.kinematics.utility.exception;

/**
 * A checked exception whose message always starts with "Undefined solution ". It is separate from
 * the construction exceptions.
 */
public class UndefinedSolutionException extends Exception
{
    /**
     * Serialization version identifier.
     */
    private static final long serialVersionUID = 1L;

    private static final String UNDEFINED_SOLUTION_MESSAGE = "Undefined solution ";


    /**
     * Default constructor of the class.
     */
    public UndefinedSolutionException()
    {
        super(UNDEFINED_SOLUTION_MESSAGE);
    }

    /**
     * Constructor with message.
     *
     * @param message Undefined solution message.
     */
    public UndefinedSolutionException(final String message)
    {
        // The text follows the prefix's trailing space, and a null message becomes "Undefined
        // solution null".
        super(UNDEFINED_SOLUTION_MESSAGE + message);
    }
}
