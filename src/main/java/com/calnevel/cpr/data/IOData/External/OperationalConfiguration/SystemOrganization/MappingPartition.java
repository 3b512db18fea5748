/*
 * Abstract base for a named mapping partition that carries a responsibility list and an OE list.
 * Its identity is the partition name: compareTo orders by it, equals accepts any MappingPartition
 * subclass whose name compares equal, and hashCode is the name's hash. It does not implement
 * getKey from DataWithKey, so each concrete subclass must supply the key.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

abstract public class MappingPartition implements MappingPartitionReadOnlyInterface {

    //***************************************************************************
    //                             VARIABLES
    //***************************************************************************
    private final MappingPartitionNameReadOnlyInterface partitionName;
    private ReadOnlyList<ResponsibilityReadOnlyInterface> resps = null;
    private ReadOnlyList<OEReadOnlyInterface> oEs = null;
    
    
    //***************************************************************************
    //                             CONSTRUCTION
    //***************************************************************************
    public MappingPartition(MappingPartitionNameReadOnlyInterface partitionName,
                            ReadOnlyList<ResponsibilityReadOnlyInterface> resps,
                            ReadOnlyList<OEReadOnlyInterface> OEs) {
        super();
        this.partitionName=partitionName;
        // The lists are stored by reference without copying; only partitionName is final.
        this.resps=resps;
        this.oEs=OEs;
    }

    
    //***************************************************************************
    //                              METHOD
    //***************************************************************************
    /**
     * @return
     * partitionName
     */
    @Override
    public MappingPartitionNameReadOnlyInterface getPartitionName() {
        return partitionName;
    }

    /**
     * @return
     * resps
     */
    @Override
    public ReadOnlyList<ResponsibilityReadOnlyInterface> getResps() {
        return resps;
    }

    /**
     * @return
     * oEs
     */
    @Override
    public ReadOnlyList<OEReadOnlyInterface> getOEs() {
        return oEs;
    }


    @Override
    public int compareTo(MappingPartitionReadOnlyInterface o) {
        int l_result = 0;

        final MappingPartitionReadOnlyInterface l_myComparable = o;
        // Compare Mapping partition
        if (l_result == 0) {
            // Dereferences this.partitionName, so a null name fails here and in hashCode.
            l_result = this.partitionName.compareTo(l_myComparable.getPartitionName());
        }
        return l_result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof MappingPartition) {
            // Because instanceof is used rather than getClass, instances of two different
            // subclasses are equal when their names compare as 0. For equals to agree with
            // hashCode, the name type's compareTo must return 0 only for names whose hashCode also
            // matches.
            return (compareTo((MappingPartition) obj) == 0);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        return partitionName.hashCode();
    }
}
