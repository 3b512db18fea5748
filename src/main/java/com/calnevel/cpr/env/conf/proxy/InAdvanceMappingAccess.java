package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.ApplicationObjects.AOInAdvanceMappingReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * @brief Read-access to the Mapping in advance data.
 * @stereotype interface
 */
public interface InAdvanceMappingAccess {

    /**
     * Get the In Advance Mappings of the given Mapping Partition.
     * @param theMappingPartition The Name of the Mapping Partition/System area for which we want to 
     *        have In Advance Mapping.
     * @return The list of In Advance Mappings of the given Mapping Partition.
     */
    ReadOnlyList<AOInAdvanceMappingReadOnlyInterface> getInAdvance (
        MappingPartitionNameReadOnlyInterface theMappingPartition,
        StampInterface theStamp) throws ENVProxyException;
}
