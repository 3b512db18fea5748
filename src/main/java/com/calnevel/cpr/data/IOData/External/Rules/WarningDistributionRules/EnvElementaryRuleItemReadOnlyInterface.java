/*
 * Read-only view of an environment rule item. EnvElementaryRuleItem throws for whichever accessor
 * does not match getKind.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;

public interface EnvElementaryRuleItemReadOnlyInterface {

	public ENVWarningKind getKind();
	public MappingPartitionReadOnlyInterface getConcernedMappingPartition();
	public AerodromeReadOnlyInterface getConcernedAerodrome();
}
