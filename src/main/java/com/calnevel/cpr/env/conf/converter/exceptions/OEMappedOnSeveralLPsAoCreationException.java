package com.calnevel.cpr.env.conf.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * To indicate that an OE is mapped on several LPs during AO creation
 * 
 */
public class OEMappedOnSeveralLPsAoCreationException extends AoCreationException
{
    
    /**
     * Class serial number
     */
    public static final long serialVersionUID = -1165816286298369875L;

    /**
     * Exception message
     */
    public static final String MESSSAGE_PREFIX = "An OE is mapped on several LPs: "; 

    
    /**
     * The name of the Operational entity which is mapped on several LPs
     */
    private final String OENameMappedOnSeveralLPs;

    /**
     * Constructor
     * 
     * @param OENameMappedOnSeveralLPs The OEName mapped on several LPs
     */
    public OEMappedOnSeveralLPsAoCreationException(String OENameMappedOnSeveralLPs)
    {
        // For example, the name OE1 gives "An OE is mapped on several LPs: OE1". A null name is
        // printed as "null".
        super(MESSSAGE_PREFIX + OENameMappedOnSeveralLPs);
        // Kept apart from the message so handlers can read the name without parsing text.
        this.OENameMappedOnSeveralLPs = OENameMappedOnSeveralLPs;

    }
    
 
    /**
     * Return the name of the subject which is mapped on several LPs, from this exception
     *
     * @return The name of the subject which is mapped on several LPs
     */
    public final String getOENameMappedOnSeveralLPs()
    {
        return this.OENameMappedOnSeveralLPs;
    }



}
