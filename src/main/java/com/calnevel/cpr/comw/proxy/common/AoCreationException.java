package com.calnevel.cpr.comw.proxy.common;

/**
 *
 * The AoCreationException should be raised by ConstValuesReader::readAllItems()
 * when an error has occured while creating an Application Object.
 */
public class AoCreationException extends Exception
{

    /**
    * Default serial version UID
    */
    private static final long serialVersionUID = 6564124543053396173L;

    /**
     * Constructor used to instantiate a AoCreationException.
     *
     * @param msg The message used to describe the exception.
     */
    public AoCreationException(String msg)
    {
        // Message-only form: no cause is attached, so getCause() on this exception returns null.
        super(msg);
    }


    /**
     * Constructor used to instantiate a AoCreationException.
     *
     * @param msg The message used to describe the exception.
     * @param cause An Throwable describing the cause of the exception.
     */
    public AoCreationException(String msg, Throwable cause)
    {
        // Keeps the failure that stopped the Application Object creation as the cause, so its
        // stack trace stays reachable.
        super(msg, cause);
    }



}
