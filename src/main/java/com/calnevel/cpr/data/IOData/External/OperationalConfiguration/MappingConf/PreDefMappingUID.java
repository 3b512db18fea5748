/*
 * Composite identifier of a predefined mapping, made of a mapping name and a
 * QualificationAreaReadOnlyInterface partition. equals and hashCode are built on the same two
 * parts, so a UID can act as a map key for its mapping.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;

public class PreDefMappingUID implements PreDefMappingUIDReadOnlyInterface {
	private static final int HASH_FACTOR = 11;
	private final MappingNameReadOnlyInterface name;
	private final QualificationAreaReadOnlyInterface mappingPartition;

	public PreDefMappingUID(MappingNameReadOnlyInterface name,
			QualificationAreaReadOnlyInterface mappingPartition) {
		this.name = name;
		this.mappingPartition = mappingPartition;
	}

	@Override
	public MappingNameReadOnlyInterface getName() {
		return name;
	}

	@Override
	public int compareTo(PreDefMappingUIDReadOnlyInterface o) {
		int result = 0;
		PreDefMappingUIDReadOnlyInterface comparable = o;
		// result starts at 0, so the name comparison always runs, and the partition decides only
		// on a name tie.
		if (result == 0) {
			result = name.compareTo(comparable.getName());
		}
		if (result == 0) {
			result = mappingPartition.compareTo(comparable
					.getMappingPartition());
		}
		return result;
	}

	@Override
	public QualificationAreaReadOnlyInterface getMappingPartition() {
		return mappingPartition;
	}

	@Override
	public int hashCode() {

		// Example: a name hash of 5 and a partition hash of 2 give 5 + 11 * 2 = 27.
		return name.hashCode() + HASH_FACTOR * mappingPartition.hashCode();
	}

	@Override
	public boolean equals(Object obj) {

		// Only another PreDefMappingUID can be equal to this one, and equality means compareTo
		// returns 0.
		return this == obj ? true : obj instanceof PreDefMappingUID ? compareTo
				((PreDefMappingUID) obj) == 0 : false;
	}

	@Override
	public String toString() {
		return getName().toString();
	}
}
