/*
 * Bundles the originator of a request: a list of OE names, system state info and a list of SSR
 * code updates. Each getter returns exactly what was passed to the constructor.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

public class RequestOriginatorId implements
        RequestOriginatorIdReadOnlyInterface {
    
    private ReadOnlyList<OENameReadOnlyInterface> oes=null;
    
    private final SystemStateInfoReadOnlyInterface stateInfo;
    
    private ReadOnlyList<SSRCodeUpdateReadOnlyInterface> oPESysSSRUpdates=null;
    
    /**
     * The lists are kept as the given references, and null arguments are accepted and later
     * returned unchanged, because the constructor performs no checks.
     */
    public RequestOriginatorId(
            final ReadOnlyList<OENameReadOnlyInterface> oes,
            final SystemStateInfoReadOnlyInterface      stateInfo,
            final ReadOnlyList<SSRCodeUpdateReadOnlyInterface> oPESysSSRUpdates) {
        this.oes= oes;
        this.stateInfo= stateInfo;
        this.oPESysSSRUpdates= oPESysSSRUpdates;
    }
    
    @Override
    public ReadOnlyList<OENameReadOnlyInterface> getListOfOEs() {
        return oes;
    }

    @Override
    public SystemStateInfoReadOnlyInterface getStateInfo() {
        return stateInfo;
    }

    @Override
    public ReadOnlyList<SSRCodeUpdateReadOnlyInterface> getOPESysSSRUpdates() {
        return oPESysSSRUpdates;
    }
}
