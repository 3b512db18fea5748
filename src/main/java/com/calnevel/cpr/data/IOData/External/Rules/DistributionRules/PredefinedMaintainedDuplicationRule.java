/*
 * Holds one predefined maintained-duplication rule. Index, reason, priority and status go to the
 * inherited maintained-duplication base. A source OE, target OEs, target responsibilities and a
 * segment filter expression are stored here. Every getter returns the reference given to the
 * constructor, and getKey reuses the inherited index so the rule fits DataWithKey collections.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public class PredefinedMaintainedDuplicationRule extends AbstractMaintainedDuplicationRule
                                                 implements PredefinedMaintainedDuplicationRuleReadOnlyInterface
{
	/**
	 * Source OE; final, so it is fixed once construction ends.
	 */
	private final OEReadOnlyInterface sourceOE;
	/**
	 * Both target lists are stored exactly as passed, without copying. Changing either list object
	 * elsewhere is therefore visible through this rule.
	 */
	private ReadOnlyList<OEReadOnlyInterface> targetOEs = null;
	private ReadOnlyList<ResponsibilityReadOnlyInterface> targetResponsibilities = null;
    /**
     * Final segment filter expression, set once in the constructor.
     */
    private final RuleItemReadOnlyInterface segmentFilter;


	public PredefinedMaintainedDuplicationRule(RuleKeyNameReadOnlyInterface theIndex,
			                                   DistributionReasonTextReadOnlyInterface reason,
			                                   DistribRulePriorityReadOnlyInterface priority,
			                                   RuleStatus status,
			                                   OEReadOnlyInterface sourceOE,
			                                   ReadOnlyList<OEReadOnlyInterface> targetOEs,
			                                   ReadOnlyList<ResponsibilityReadOnlyInterface> targetResponsibilities,
			                                   RuleItemReadOnlyInterface segmentFilter)
	{
		// Base-class rule data is initialised first, as Java requires before this class assigns
		// its own fields.
		super(theIndex, reason, priority, status);

		this.sourceOE = sourceOE;
		this.targetOEs = targetOEs;
		this.targetResponsibilities = targetResponsibilities;
		this.segmentFilter = segmentFilter;
	}

	/**
	 * Returns the inherited index as the key, so key and index cannot differ.
	 */
	@Override
	public RuleKeyNameReadOnlyInterface getKey()
	{
		return this.getTheIndex();
	}

	@Override
	public OEReadOnlyInterface getSourceOE()
	{
		return this.sourceOE;
	}

	@Override
	public ReadOnlyList<OEReadOnlyInterface> getTargetOEs()
	{
		return this.targetOEs;
	}

	@Override
	public ReadOnlyList<ResponsibilityReadOnlyInterface> getTargetResponsibilities()
	{
		return this.targetResponsibilities;
	}

	@Override
	public RuleItemReadOnlyInterface getSegmentFilter()
	{
		return this.segmentFilter;
	}

}
