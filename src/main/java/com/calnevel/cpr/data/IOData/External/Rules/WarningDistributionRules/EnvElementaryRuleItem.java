/*
 * Describes what an environment rule concerns: an ENVWarningKind plus either a mapping partition
 * or an aerodrome. The constructor accepts both references without checking them. Each getter
 * returns its field only when kind matches, so callers must read getKind first.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;

public class EnvElementaryRuleItem implements EnvElementaryRuleItemReadOnlyInterface{

	private final ENVWarningKind kind;
	private final MappingPartitionReadOnlyInterface concernedMappingPartition;
	private final AerodromeReadOnlyInterface concernedAerodrome;
	
	public EnvElementaryRuleItem(
			ENVWarningKind kind,
			MappingPartitionReadOnlyInterface concernedMappingPartition,
			AerodromeReadOnlyInterface concernedAerodrome) {
		this.kind = kind;
		this.concernedMappingPartition = concernedMappingPartition;
		this.concernedAerodrome = concernedAerodrome;
	}

	@Override
	public ENVWarningKind getKind() {
		return kind;
	}

	@Override
	public MappingPartitionReadOnlyInterface getConcernedMappingPartition() {
		// Example: with kind AERODROME this throws UnsupportedOperationException even if a
		// partition was passed in. A null kind throws NullPointerException at the switch.
		switch(kind) {
		case MAPPING_PARTITION:
			return concernedMappingPartition;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public AerodromeReadOnlyInterface getConcernedAerodrome() {
		switch(kind) {
		case AERODROME:
			return concernedAerodrome;
		default:
			throw new UnsupportedOperationException();
		}
	}
}
