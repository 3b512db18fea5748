package com.calnevel.cpr.comw.proxy.common;

/**
 *
 * The BadStampException signals a problem with a stamp.
 */
public class BadStampException extends Exception
{

    /**
    * Default serial version UID
    */
    private static final long serialVersionUID = 2599013509109841851L;

    /**
     * Constructor used to instantiate a BadStampException.
     *
     * @param msg The message used to describe the exception.
     */
    public BadStampException(String msg)
    {
        // Message-only form, so getCause() returns null.
        super(msg);
    }


    /**
     * Constructor used to instantiate a BadStampException.
     *
     * @param msg The message used to describe the exception.
     * @param cause An Throwable describing the cause of the exception.
     */
    public BadStampException(String msg, Throwable cause)
    {
        // Keeps the triggering failure as the cause, so its stack trace stays reachable.
        super(msg, cause);
    }



}
