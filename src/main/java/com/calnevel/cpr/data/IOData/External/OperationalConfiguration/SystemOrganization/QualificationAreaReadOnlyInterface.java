/*
 * Read-only view of a qualification area: a keyed, comparable mapping partition whose key is its
 * partition name, plus its available frequencies.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;

public interface QualificationAreaReadOnlyInterface extends
		MappingPartitionReadOnlyInterface,
		Comparable<MappingPartitionReadOnlyInterface>,
		DataWithKey<MappingPartitionNameReadOnlyInterface> {

	/**
	 * Interface fields are implicitly public static final, so these limits are shared constants,
	 * not state held by each instance.
	 */
	static short MAX_AVAILABLE_FREQ = 50;
	
	static short MAX_PRE_DEF_AFFECT = 6;

	ReadOnlyList<FrequencyReadOnlyInterface> getAvailFreqs();

}
