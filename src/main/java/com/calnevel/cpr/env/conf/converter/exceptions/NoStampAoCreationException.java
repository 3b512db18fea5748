package com.calnevel.cpr.env.conf.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * To indicate a missing stamp during AO creation
 * 
 * 
 */
public class NoStampAoCreationException extends AoCreationException
{

    /**
     * A fixed serial version keeps serialized instances readable across builds; change it only
     * when the serialized form stops being compatible.
     */
    private static final long serialVersionUID = 2094921623758213997L;
    
    /**
     * Constructor
     * 
     * @param error The error.
     */
    public NoStampAoCreationException(String error)
    {
        super(error);
    }
    
    /**
     * Constructor with Exception chaining.
     * 
     * @param error The error.
     * @param cause The cause.
     */
    public NoStampAoCreationException(String error, Throwable cause)
    {
        // Keeps the underlying failure attached so its stack trace travels with this exception.
        super(error, cause);
    }

}
