/*
 * Read-only view of a context's communication settings, keyed by context identifier and comparable
 * with other contexts.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;

/**
 * Extends DataWithKey with ContextIdReadOnlyInterface as its key type, and is comparable with
 * other instances of the same view.
 */
public interface ContextCommsReadOnlyInterface extends
    DataWithKey<ContextIdReadOnlyInterface>,
    Comparable<ContextCommsReadOnlyInterface>
{
    public ContextIdReadOnlyInterface getTheContextId();


    public SystemCommsReadOnlyInterface getTheComms();


    public ContextNameReadOnlyInterface getName();


    public EnabledInterfacesReadOnlyInterface getTheStatusOfExternalInterfaces();
    
    public TestConfiguration getTheConfiguration();
}
