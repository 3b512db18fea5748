package com.calnevel.cpr.env.conf.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * To indicate an undefined qualification area during AO creation
 *
 */
public class UndefinedQualificationAreaAoCreationException extends AoCreationException
{
    /**
     * A fixed serial version keeps serialized instances readable; change it only when the
     * serialized form becomes incompatible.
     */
    private static final long serialVersionUID = 5198033484534400550L;
    
    /**
     * Constructor
     * 
     * @param error The error.
     */
    public UndefinedQualificationAreaAoCreationException(String error)
    {
        super(error);
    }
    
    /**
     * Constructor with Exception chaining.
     * 
     * @param error The error.
     * @param cause The cause.
     */
    public UndefinedQualificationAreaAoCreationException(String error, Throwable cause)
    {
        // Chains the cause so the failure that made the area unresolvable remains visible.
        super(error, cause);
    }

}
