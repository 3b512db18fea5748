package com.calnevel.cpr.env.conf.constvaluesproxy;

import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionReadOnlyInterface;

/**
 * Indexed by unique key Proxy containing MappingPartition items.
 * <p>
 * All items are indexed on their name.
 */

public class SystemPartitionOrQualificationAreaConstValuesProxy {
    /** The Qualification Area Proxy */
    private final ConstValuesProxyIndexedByUniqueKey<MappingPartitionNameReadOnlyInterface, QualificationAreaReadOnlyInterface> qualificationAreaProxy;

    /** The System Partition Proxy */
    private final ConstValuesProxyIndexedByUniqueKey<MappingPartitionNameReadOnlyInterface, SystemPartitionReadOnlyInterface> systemPartitionProxy;

    /**
     * Constructor for this class.
     *
     * @param qualificationAreaProxy
     *            The Qualification Area Proxy
     * @param systemPartitionProxy
     *            The System Partition Proxy
     */
    public SystemPartitionOrQualificationAreaConstValuesProxy(
    		ConstValuesProxyIndexedByUniqueKey<MappingPartitionNameReadOnlyInterface, QualificationAreaReadOnlyInterface> qualificationAreaProxy,
    		ConstValuesProxyIndexedByUniqueKey<MappingPartitionNameReadOnlyInterface, SystemPartitionReadOnlyInterface>    systemPartitionProxy) {
        // Both proxies are stored as given. getItem() dereferences both, so neither may be null.
        this.qualificationAreaProxy = qualificationAreaProxy;
        this.systemPartitionProxy = systemPartitionProxy;
    }

    /**
     * Get an item given the key.
     *
	 *
     * @param mappingPartitionName
     *            The ATM mappingPartition key
     *
	 *
     * @return The found item, or null if the key is not found
     */
    public MappingPartitionReadOnlyInterface getItem(MappingPartitionNameReadOnlyInterface mappingPartitionName) {

        // Qualification areas take precedence by name. A system partition that has the same name
        // as a qualification area cannot be reached through this method.
        MappingPartitionReadOnlyInterface returnVal = qualificationAreaProxy.getItemNoThrow(mappingPartitionName);

        // A null from the first lookup means the name was not found there. A null from both
        // lookups is returned as is.
        if (returnVal == null) {
            returnVal = systemPartitionProxy.getItemNoThrow(mappingPartitionName);
        }
        return returnVal;
    }
}
