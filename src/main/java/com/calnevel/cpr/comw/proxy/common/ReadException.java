package com.calnevel.cpr.comw.proxy.common;

/**
 *
 * The ReadException signals that a const-value (XML) file could not be read
 * into domain objects.
 */
public class ReadException extends Exception
{

    /**
    * Default serial version UID
    */
    private static final long serialVersionUID = 4719052283377218511L;

    /**
     * Constructor used to instantiate a ReadException.
     *
     * @param msg The message used to describe the exception.
     */
    public ReadException(String msg)
    {
        super(msg);
    }

}
