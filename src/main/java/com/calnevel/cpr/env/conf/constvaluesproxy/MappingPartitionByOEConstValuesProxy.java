package com.calnevel.cpr.env.conf.constvaluesproxy;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;

/**
 * Indexed by unique key Proxy containing MappingPartition items.
 * <p>
 * Items are looked up by OE, first among the qualification areas, then
 * among the system partitions.
 */

public class MappingPartitionByOEConstValuesProxy {

    // =======================================================================
    //--
    //-- Knowledge
    //--
    // =======================================================================

    // Constant knowledge

    /** The Qualification Area Proxy */
    private final ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface, QualificationAreaReadOnlyInterface> qualificationAreaProxy;

    /** The System Partition Proxy */
    private final ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface, SystemPartitionReadOnlyInterface> systemPartitionProxy;

    // =======================================================================
    //--
    //-- Lifecycle management
    //--
    // =======================================================================

    /**
     * Constructor for this class.
     *
     * @param qualificationAreaProxy
     *            The Qualification Area Proxy
     * @param systemPartitionProxy
     *            The System Partition Proxy
     */
    public MappingPartitionByOEConstValuesProxy(
        ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface, QualificationAreaReadOnlyInterface> qualificationAreaProxy,
        ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface, SystemPartitionReadOnlyInterface>    systemPartitionProxy)
    {
        // Both proxies are stored as given. getItem() dereferences both, so neither may be null.
        this.qualificationAreaProxy = qualificationAreaProxy;
        this.systemPartitionProxy = systemPartitionProxy;
    }

    // =======================================================================
    //--
    //-- Methods
    //--
    // =======================================================================

    //--
    //-- standard methods
    //--


    /**
     * Get an item given the key.
     *
	 *
     * @param oe
     *            The ATM OE key
     *
	 *
     * @return The found item, or null if the OE key is not found
     */
    public MappingPartitionReadOnlyInterface getItem(OEReadOnlyInterface oe) {

        // Qualification areas are consulted first. If an OE is indexed by both a qualification
        // area and a system partition, the qualification area is returned and the system partition
        // is never looked up.
        MappingPartitionReadOnlyInterface returnVal = qualificationAreaProxy.getItemNoThrow(oe);

        // getItemNoThrow returns null when the OE is not indexed. Only then are system partitions
        // tried, and a null from both is returned to the caller.
        if (returnVal == null) {
            returnVal = systemPartitionProxy.getItemNoThrow(oe);
        }

        return returnVal;
    }
}
