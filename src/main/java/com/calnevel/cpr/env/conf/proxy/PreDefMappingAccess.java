package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefAndPreDefSysMappingListReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefAndPreDefSysMappingsReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Predefined mapping Access Interface
 */
public interface PreDefMappingAccess {

	/**
	 * This operation allows to get the predefined mapping for a given ATSU
	 * Partition .
	 * 
	 * @param partitionName
	 *            A Name of a Mapping Partition for an ATSU
	 * @return list of predefined mappings and list of related
	 *         predefined systems for the designated ATSUs and systems
	 *         predefined mappings.
	 * @throws ENVProxyException
	 *             when unable to get data
	 */
	public PreDefAndPreDefSysMappingListReadOnlyInterface getPreDefined(MappingPartitionNameReadOnlyInterface partitionName)
			throws ENVProxyException;

	/**
	 * This operation allows to get the default mapping for a given ATSU
	 * Partition .
	 * 
	 * @param partitionName
	 *            A Name of a Mapping Partition for an ATSU
	 * @return list of default mappings and list of related default
	 *         systems for the designated ATSUs and systems default mappings.
	 * @throws ENVProxyException
	 *             when unable to get data
	 */
	public PreDefAndPreDefSysMappingsReadOnlyInterface getDefault(MappingPartitionNameReadOnlyInterface partitionName)
			throws ENVProxyException;

}
