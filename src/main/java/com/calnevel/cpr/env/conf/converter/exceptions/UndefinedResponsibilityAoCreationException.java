package com.calnevel.cpr.env.conf.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * To indicate an undefined responsibility during AO creation
 *
 */
public class UndefinedResponsibilityAoCreationException extends AoCreationException
{
    /**
     * A fixed serial version keeps serialized instances compatible; change it only when the
     * serialized form breaks.
     */
    private static final long serialVersionUID = 4552629094978955749L;
    
    /**
     * Constructor
     * 
     * @param error The error.
     */
    public UndefinedResponsibilityAoCreationException(String error)
    {
        // RespFreqToAoConverter raises this with a message naming the responsibility whose lookup
        // found nothing.
        super(error);
    }
    
    /**
     * Constructor with Exception chaining.
     * 
     * @param error The error.
     * @param cause The cause.
     */
    public UndefinedResponsibilityAoCreationException(String error, Throwable cause)
    {
        super(error, cause);
    }

}
