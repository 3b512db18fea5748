package com.calnevel.cpr.comw.kinematics.utility.exception;

/**
 * A checked exception whose message always starts with "No intersection area ". It is unrelated to
 * InternalConstructionException.
 */
public class IntersectionAreaException extends Exception
{
    /**
     * Serialization version identifier.
     */
    private static final long serialVersionUID = 1L;

    private static final String INTERSECTION_AREA_MESSAGE = "No intersection area ";


    /**
     * Default constructor of the class.
     */
    public IntersectionAreaException()
    {
        super(INTERSECTION_AREA_MESSAGE);
    }


    /**
     * Constructor with message.
     *
     * @param message Intersection no area message.
     */
    public IntersectionAreaException(final String message)
    {
        // The text follows the prefix's trailing space, and a null message becomes "No
        // intersection area null".
        super(INTERSECTION_AREA_MESSAGE + message);
    }
}
