/*
 * Immutable record for one context: its identifier, its name, a test configuration, its system
 * communications and the on/off status of its external interfaces. The context identifier serves
 * both as the key and as the only sort criterion, so the key and the ordering always agree.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;

public class ContextComms implements ContextCommsReadOnlyInterface
{
    private final ContextIdReadOnlyInterface theContextId;
    private final ContextNameReadOnlyInterface name;
    
    /** 
     * Get the object containing the information about TechnicalConfigSystemComms
     */
    private final SystemCommsReadOnlyInterface theComms;
    private final EnabledInterfacesReadOnlyInterface theStatusOfExternalInterfaces;    
    /**
     * Held as the concrete TestConfiguration class, unlike the other fields, which are held
     * through read-only interfaces.
     */
    private final TestConfiguration theConfiguration;
    
    
    /**
     * The configuration is the third parameter but is declared as the last field, so callers must
     * follow this parameter order, not the field order.
     */
    public ContextComms(ContextIdReadOnlyInterface theContextId, ContextNameReadOnlyInterface name,
                        TestConfiguration theConfiguration,                        
                        SystemCommsReadOnlyInterface theComms,
                        EnabledInterfacesReadOnlyInterface theStatusOfExternalInterfaces)
    {
        this.theContextId = theContextId;
        this.name = name;
        this.theComms = theComms;
        this.theConfiguration = theConfiguration;
        this.theStatusOfExternalInterfaces = theStatusOfExternalInterfaces;
    }


    @Override
    public ContextIdReadOnlyInterface getTheContextId()
    {
        return theContextId;
    }


    @Override
    public SystemCommsReadOnlyInterface getTheComms()
    {
        return theComms;
    }


    @Override
    public ContextNameReadOnlyInterface getName()
    {
        return name;
    }


    @Override
    public EnabledInterfacesReadOnlyInterface getTheStatusOfExternalInterfaces()
    {
        return theStatusOfExternalInterfaces;
    }


    /**
     * Returns the same identifier that compareTo sorts on, so two contexts with equal keys compare
     * as 0.
     */
    @Override
    public ContextIdReadOnlyInterface getKey()
    {
        return this.getTheContextId();
    }


    /**
     * Ordering rests on the context identifier alone: the name, comms, configuration and interface
     * status never affect the result. Passing null throws a NullPointerException when the
     * identifier is read from it.
     */
    @Override
    public int compareTo(ContextCommsReadOnlyInterface o)
    {
        int result = 0;
        
        ContextCommsReadOnlyInterface comparable = o;
        
        if (result == 0)
            result = theContextId.compareTo(comparable.getTheContextId());
        
        return result;
    }


    @Override
    public TestConfiguration getTheConfiguration()
    {
        return theConfiguration;
    }

}
