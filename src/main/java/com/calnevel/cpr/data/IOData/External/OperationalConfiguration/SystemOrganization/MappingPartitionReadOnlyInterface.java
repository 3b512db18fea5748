/*
 * Read-only contract for a mapping partition: its name, responsibility list and OE list, keyed and
 * ordered through DataWithKey and Comparable.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * The key type is the partition name, and MappingPartition bases compareTo, equals and hashCode on
 * that name.
 */
public interface MappingPartitionReadOnlyInterface extends DataWithKey<MappingPartitionNameReadOnlyInterface>, Comparable<MappingPartitionReadOnlyInterface> {

    /**
     * A limit carried with the interface; MappingPartition does not check anything against it.
     */
    public static final short MAX_IN_ADVANCE_MAPPING    = 6;

    /**
     * @return
     * partitionName
     */
    public MappingPartitionNameReadOnlyInterface getPartitionName();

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
