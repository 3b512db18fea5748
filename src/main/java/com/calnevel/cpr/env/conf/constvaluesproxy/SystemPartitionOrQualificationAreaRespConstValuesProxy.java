package com.calnevel.cpr.env.conf.constvaluesproxy;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;

/**
 * Indexed by unique key Proxy containing MappingPartition items.
 * <p>
 * Items are looked up by responsibility, first among the qualification areas,
 * then among the system partitions.
 */

public class SystemPartitionOrQualificationAreaRespConstValuesProxy {

    // =======================================================================
    //--
    //-- Knowledge
    //--
    // =======================================================================

    // Constant knowledge

    /** The Qualification Area Proxy */
    private final ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface, QualificationAreaReadOnlyInterface> qualificationAreaProxy;

    /** The System Partition Proxy */
    private final ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface, SystemPartitionReadOnlyInterface> systemPartitionProxy;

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
    public SystemPartitionOrQualificationAreaRespConstValuesProxy(ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface, QualificationAreaReadOnlyInterface> qualificationAreaProxy,
														          ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface, SystemPartitionReadOnlyInterface> systemPartitionProxy)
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
     * @param resp
     *            The responsibility key
     *
	 *
     * @return The found item, or null if the key is not found
     */
    public MappingPartitionReadOnlyInterface getItem(ResponsibilityReadOnlyInterface resp) {

        // Qualification areas are consulted first for the responsibility. When both a
        // qualification area and a system partition are indexed by the same responsibility, the
        // qualification area is returned.
        MappingPartitionReadOnlyInterface returnVal = qualificationAreaProxy.getItemNoThrow(resp);

        // The system partition proxy is queried only when no qualification area matched. If
        // neither matches, null is returned, so callers must handle a missing responsibility.
        if (returnVal == null) {
            returnVal = systemPartitionProxy.getItemNoThrow(resp);
        }

        return returnVal;	
    }    
}
