/*
 * Pairs a RuleKind with one accessor for each concrete rule class in this package: general info,
 * maintained duplication, control and vicinity.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

public interface DistributionRuleReadOnlyInterface {

	public RuleKind getKind();

	public GeneralInfoRule getAGeneralInfoDistRule();

	public MaintainedDuplicationRule getADuplicationDistRule();

	public DistributionRuleForControl getAControlDistRule();

	public DistributionRuleForVicinity getAVicinityDistRule();

}
