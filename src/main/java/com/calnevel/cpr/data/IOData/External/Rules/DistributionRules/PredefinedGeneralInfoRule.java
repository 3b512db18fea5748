/*
 * Holds one predefined general-info rule. Index, reason, priority and status go to the inherited
 * general-info base; the ATSU for the segment filter, the target OE list and the segment filter
 * expression are kept here. The getters return these references unchanged. getKey reuses the
 * inherited index so the rule can be stored as keyed data.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public class PredefinedGeneralInfoRule  extends AbstractGeneralInfoRule
                                        implements PredefinedGeneralInfoRuleReadOnlyInterface
{
	/**
	 * ATSU paired with the segment filter. The interface documents that it may be null, and the
	 * constructor accepts null without checking.
	 */
	private final ATSUReadOnlyInterface atsuForSegmentFilter;
	/**
	 * Target OE list, stored by reference; the null initialiser is overwritten in the constructor.
	 */
	private ReadOnlyList<OEReadOnlyInterface> targetsOEs = null;
    /**
     * Segment filter expression; final, so it cannot change after construction.
     */
    private final RuleItemReadOnlyInterface segmentFilter;

	
	
	public PredefinedGeneralInfoRule(RuleKeyNameReadOnlyInterface theIndex, 
			                         DistributionReasonTextReadOnlyInterface reason, 
			                         DistribRulePriorityReadOnlyInterface priority,
			                         RuleStatus status, 
			                         ATSUReadOnlyInterface atsuForSegmentFilter, 
			                         ReadOnlyList<OEReadOnlyInterface> targetsOEs,
			                         RuleItemReadOnlyInterface segmentFilter)
	{
		// The super call must come first so that base state exists before this class assigns its
		// own fields.
		super(theIndex, reason, priority, status);
		
       this.atsuForSegmentFilter = atsuForSegmentFilter;
	   this.targetsOEs = targetsOEs;
       this.segmentFilter = segmentFilter;
	}

	
	/**
	 * Returns the inherited index as the key, so lookups by key and by index resolve to the same
	 * value.
	 */
	@Override
	public RuleKeyNameReadOnlyInterface getKey() {
		return this.getTheIndex();
	}

	@Override
	public ATSUReadOnlyInterface getAtsuForSegmentFilter()
	{
		return atsuForSegmentFilter;
	}

	@Override
	public ReadOnlyList<OEReadOnlyInterface> getTargetsOEs()
	{
		return targetsOEs;
	}

	@Override
	public RuleItemReadOnlyInterface getSegmentFilter()
	{
		return segmentFilter;
	}

}
