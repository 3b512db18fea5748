/*
 * Read-only view of a predefined maintained-duplication rule. It extends the common
 * maintained-duplication view with a source OE, target OE and responsibility lists, and a segment
 * filter expression. It is keyed by rule key name through DataWithKey, so collections can look
 * rules up by that name. Only getters are declared, so code holding this type has no way to modify
 * the rule through it.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public interface PredefinedMaintainedDuplicationRuleReadOnlyInterface extends AbstractMaintainedDuplicationRuleReadOnlyInterface,
                                                                              DataWithKey<RuleKeyNameReadOnlyInterface>
{
   /**
    *
    * @return OEReadOnlyInterface sourceOE
    */
	public OEReadOnlyInterface getSourceOE();

	/**
	 *
	 * @return ReadOnlyList<OEReadOnlyInterface> targetOEs
	 */
	public ReadOnlyList<OEReadOnlyInterface> getTargetOEs();

	/**
	 *
	 * @return ReadOnlyList<ResponsibilityReadOnlyInterface> targetResponsibilities
	 */
	public ReadOnlyList<ResponsibilityReadOnlyInterface> getTargetResponsibilities();

	/**
	 * @return segmentFilter
	 */
	public RuleItemReadOnlyInterface getSegmentFilter();


}
