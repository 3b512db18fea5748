package com.calnevel.cpr.comw.proxy.common;

/**
 *
 * The DataNotFoundException signals that a proxy holds no data under the
 * requested key.
 */
public class DataNotFoundException extends Exception
{

    /**
    * Default serial version UID
    */
    private static final long serialVersionUID = -6150918223476407307L;

    /**
     * Constructor used to instantiate a DataNotFoundException.
     *
     * @param msg The message used to describe the exception.
     */
    public DataNotFoundException(String msg)
    {
        super(msg);
    }

}
