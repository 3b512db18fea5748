package com.calnevel.cpr.comw.kinematics.utility.exception;

/**
 * Can be caught as InternalConstructionException. Its full message reads "Internal construction
 * error Semantic " followed by the text.
 */
public class SemanticException extends InternalConstructionException
{
    /**
     * Serialization version identifier.
     */
    private static final long serialVersionUID = 1L;

    private static final String SEMANTIC_MESSAGE = "Semantic ";


    /**
     * Default constructor of the class.
     */
    public SemanticException()
    {
        super(SEMANTIC_MESSAGE);
    }

    /**
     * Constructor with message.
     *
     * @param msg Semantic message.
     */
    public SemanticException(final String msg)
    {
        // A null msg gives "Internal construction error Semantic null".
        super(SEMANTIC_MESSAGE + msg);
    }
}
