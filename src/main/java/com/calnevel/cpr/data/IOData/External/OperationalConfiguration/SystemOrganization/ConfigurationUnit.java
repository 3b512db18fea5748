/*
 * Holds the responsibility list and the OE list of a configuration unit, and is the base class
 * that ATSUConfigurationUnit extends with partitions. Both lists are kept by reference from the
 * constructor and returned unchanged by the getters.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * There is no equals or hashCode override, so two units holding equal lists are still distinct
 * objects.
 */
public class ConfigurationUnit implements ConfigurationUnitReadOnlyInterface {

    //***************************************************************************
    //                             VARIABLES
    //***************************************************************************
    private ReadOnlyList<ResponsibilityReadOnlyInterface> resps = null;
    private ReadOnlyList<OEReadOnlyInterface> oEs = null;
    
    
    //***************************************************************************
    //                             CONSTRUCTION
    //***************************************************************************
    public ConfigurationUnit(ReadOnlyList<ResponsibilityReadOnlyInterface> resps,
                             ReadOnlyList<OEReadOnlyInterface> oEs) {
        super();
        // The fields are not final, but only the constructor assigns them; it accepts null lists
        // and does not check sizes against MAX_PARTITION_PER_UNIT.
        this.resps = resps;
        this.oEs = oEs;
    }

    
    //***************************************************************************
    //                              METHOD
    //***************************************************************************
    @Override
    public ReadOnlyList<ResponsibilityReadOnlyInterface> getResps() {
        return this.resps;
    }

    @Override
    public ReadOnlyList<OEReadOnlyInterface> getOEs() {
        return this.oEs;
    }
}
