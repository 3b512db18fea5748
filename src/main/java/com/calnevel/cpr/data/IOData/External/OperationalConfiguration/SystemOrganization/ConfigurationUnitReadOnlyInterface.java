package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * Read-only resps and oEs of a configuration unit. The partition limit declared here is not
 * checked by ATSUConfigurationUnit or MappingPartition.
 */
public interface ConfigurationUnitReadOnlyInterface {   
    /**
     * maximum number of RWA or PA partition in an ATSU configuration unit or
     * in a mapping partition
     */
    public static final short MAX_PARTITION_PER_UNIT     = 30;
    
    /**
     * @return
     * resps
     */
    public ReadOnlyList<ResponsibilityReadOnlyInterface> getResps();
    
    /**
     * @return
     * oEs
     */
    public ReadOnlyList<OEReadOnlyInterface> getOEs();
}
