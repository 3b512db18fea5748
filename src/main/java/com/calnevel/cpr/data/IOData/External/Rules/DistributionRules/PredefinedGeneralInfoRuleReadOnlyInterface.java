/*
 * Read-only view of a predefined general-info rule. It adds an optional ATSU for segment
 * filtering, the target OEs and a segment filter expression to the common general-info view. It is
 * keyed by rule key name through DataWithKey. Only getters are declared.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public interface PredefinedGeneralInfoRuleReadOnlyInterface  extends AbstractGeneralInfoRuleReadOnlyInterface,
                                                                     DataWithKey<RuleKeyNameReadOnlyInterface> 
{
	/**
	 * 
	 * @return ATSUReadOnlyInterface object reference or "null"
	 */
	public ATSUReadOnlyInterface getAtsuForSegmentFilter();
	/**
	 * 
	 * @return targetsOEs
	 */
	public ReadOnlyList<OEReadOnlyInterface> getTargetsOEs();
	
	/**
	 * 
	 * @return segmentFilter
	 */
	public RuleItemReadOnlyInterface getSegmentFilter();
	
}
