package com.calnevel.cpr.env.conf.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * To indicate an undefined LP during AO creation
 *
 */
public class UndefinedLPAoCreationException extends AoCreationException
{
    /**
     * A fixed serial version keeps serialized instances compatible; change it only when the
     * serialized form changes incompatibly.
     */
    private static final long serialVersionUID = -3057738693028378817L;
    
    /**
     * Constructor
     * 
     * @param error The error.
     */
    public UndefinedLPAoCreationException(String error)
    {
        super(error);
    }
    
    /**
     * Constructor with Exception chaining.
     * 
     * @param error The error.
     * @param cause The cause.
     */
    public UndefinedLPAoCreationException(String error, Throwable cause)
    {
        // The cause stays attached so the original failure is not lost when this exception is
        // rethrown.
        super(error, cause);
    }

}
