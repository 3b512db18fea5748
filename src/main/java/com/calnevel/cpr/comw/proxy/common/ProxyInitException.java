package com.calnevel.cpr.comw.proxy.common;

/**
 *
 * The ProxyInitException should be raised by ConstValuesProxy creation
 * if an error occurs.
 */
public class ProxyInitException extends Exception
{

    /**
    * Default serial version UID
    */
    private static final long serialVersionUID = -3123641268807841784L;

    /**
     * Constructor used to instantiate a ProxyInitException.
     *
     * @param msg The message used to describe the exception.
     */
    public ProxyInitException(String msg)
    {
        // The proxies in this package use this form, carrying only the text of the underlying
        // failure.
        super(msg);
    }


    /**
     * Constructor used to instantiate a ProxyInitException.
     *
     * @param msg The message used to describe the exception.
     * @param cause An Throwable describing the cause of the exception.
     */
    public ProxyInitException(String msg, Throwable cause)
    {
        // Keeps the underlying exception as the cause, so its stack trace survives.
        super(msg, cause);
    }



}
