package com.calnevel.cpr.env.conf.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * This exception will be raised during the conversion from ConstRespOEMappingIOData
 * to RespOEMapping AO when a requested OE has not been defined. As the OEName is here
 * described in the DataType using an StructName (modularity, domain, name), a consistency
 * check must be done to ensure that the OE Name requested is exactly defined in the 
 * database. Raising this exception signifies that the requested OE does not exist.
 * 
 * 
 */
public class UndefinedMappedOEAoCreationException extends AoCreationException
{
    /**
     * Class serial UID
     */
    public static final long serialVersionUID = -125949758360203407L;
    
    /**
     * The prefix for the exception message
     */
    public static final String MESSAGE_PREFIX = "No OE defined for the given OE Name: ";

    /**
     * The OEName that has not been defined.
     */
    private final String OENameUndefined;

    /**
     * Constructor
     * 
     * @param OENameUndefined
     *            The OEName that has not been defined.
     */
    public UndefinedMappedOEAoCreationException(String OENameUndefined)
    {
        // For example, OE1 gives "No OE defined for the given OE Name: OE1". A null name is
        // printed as "null" in the message.
        super(MESSAGE_PREFIX + OENameUndefined);
        // Stored separately so callers can report the missing OE without parsing the message.
        this.OENameUndefined = OENameUndefined;

    }

    /**
     * returns The OEName that has not been defined.
     * 
     * @return the OEname that is not defined.
     */
    public final String getUndefinedOE()
    {
        // Returns the same string that was passed in, without the message prefix.
        return this.OENameUndefined;
    }

}
