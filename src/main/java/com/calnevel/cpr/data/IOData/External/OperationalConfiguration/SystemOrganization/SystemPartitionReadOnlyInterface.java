/*
 * Read-only view of a system partition: a mapping partition keyed by its partition name and
 * comparable with other mapping partitions, declaring no members of its own.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;

public interface SystemPartitionReadOnlyInterface extends
		MappingPartitionReadOnlyInterface,
		DataWithKey<MappingPartitionNameReadOnlyInterface>, Comparable<MappingPartitionReadOnlyInterface> {

}
