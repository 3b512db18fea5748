/*
 * Composite identifier of a predefined system mapping: a mapping name plus a
 * SystemPartitionReadOnlyInterface partition. Unlike PreDefMappingUID, it tolerates null parts:
 * compareTo skips a null part, equals matches null to null, and hashCode counts a null part as 0.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionReadOnlyInterface;

public class PreDefSysMappingUID implements PreDefSysMappingUIDReadOnlyInterface {

	private final MappingNameReadOnlyInterface name;

	private final SystemPartitionReadOnlyInterface mappingPartition;

	public PreDefSysMappingUID(MappingNameReadOnlyInterface name,
			SystemPartitionReadOnlyInterface mappingPartition) {

		this.name = name;
		this.mappingPartition = mappingPartition;
	}

	@Override
	public MappingNameReadOnlyInterface getName() {

		return name;
	}

	@Override
	public SystemPartitionReadOnlyInterface getMappingPartition() {

		return mappingPartition;
	}

	@Override
	public int compareTo(PreDefSysMappingUIDReadOnlyInterface o) {

		int result = 0;

		// With a null name this step is skipped and result stays 0, so the ordering falls to the
		// partition alone.
		if (result == 0 && name != null) {

			result = name.compareTo(o.getName());
		}

		if (result == 0 && mappingPartition != null) {

			result = mappingPartition.compareTo(o.getMappingPartition());
		}

		return result;
	}

	@Override
	public boolean equals(Object obj) {

		boolean ret = true;

		if (this != obj) {

			// The getClass comparison means that only objects of exactly this class can be equal,
			// never a subclass instance.
			if (obj == null || getClass() != obj.getClass()) {

				ret = false;
			} else {

				PreDefSysMappingUID other = (PreDefSysMappingUID) obj;

				if (name == null ? other.name != null
						: !name.equals(other.name)) {

					ret = false;
				}

				if (mappingPartition == null ? other.mappingPartition != null
						: !mappingPartition.equals(other.mappingPartition)) {

					ret = false;
				}
			}
		}

		return ret;
	}

	@Override
	public int hashCode() {

		final int PRIME = 31;
		int result = 1;

		// Example: a name hash of 7 and a partition hash of 3 give 31 * 1 + 7 = 38, then 31 * 38 +
		// 3 = 1181.
		result = PRIME * result + ((name == null) ? 0 : name.hashCode());

		result = PRIME * result
				+ ((mappingPartition == null) ? 0 : mappingPartition.hashCode());

		return result;
	}
}
