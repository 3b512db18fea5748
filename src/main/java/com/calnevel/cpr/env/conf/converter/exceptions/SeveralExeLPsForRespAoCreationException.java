package com.calnevel.cpr.env.conf.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * This exception will be raised during when two or more LPs are declared with the same
 * ConstResponsibility as RespLPMappingReadOnlyInterface value. Such a declaration is
 * an error.
 *
 */
public class SeveralExeLPsForRespAoCreationException extends AoCreationException
{
    /**
     * Class serial number.
     */
    public static final long serialVersionUID = -2101777093325409380L;
    
    /**
     * Message prefix
     */
    public static final String MESSAGE_PREFIX = 
        "Several execution LPs are mapped on the single responsibility: ";
    
    /**
     * Name of the responsibility concerned by this problem.
     */
    private final String respMappedOnSeveralExeLPs;

    /**
     * Constructor
     * 
     * @param respMappedOnSeveralExeLPs The responsibility on which two or more LPs are mapped.
     */
    public SeveralExeLPsForRespAoCreationException(String respMappedOnSeveralExeLPs)
    {
        // For example, the responsibility R1 gives "Several execution LPs are mapped on the single
        // responsibility: R1". A null name is printed as "null".
        super(MESSAGE_PREFIX + respMappedOnSeveralExeLPs);
        // Stored separately so handlers get the bare responsibility name rather than parsing the
        // message.
        this.respMappedOnSeveralExeLPs = respMappedOnSeveralExeLPs;
    }
    
    /**
     * Return the name of the responsibility which is linked with several execution LPs.
     *
     * @return The respMappedOnSeveralExeLPs
     */
    public final String getRespMappedOnSeveralExeLPs()
    {
        return this.respMappedOnSeveralExeLPs;
    }
    


}
