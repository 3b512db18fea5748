/*
 * Read-only view of a control distribution rule. It adds the stamp, request id, role lists,
 * criteria item, origin and update flag to the abstract control-rule view. It is also keyed by a
 * rule key name through StampedDataWithKey. DistributionRuleForControl is the implementation in
 * this package.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLRuleItemReadOnlyInterface;

public interface DistributionRuleForControlReadOnlyInterface
		extends AbstractDistributionRuleForControlReadOnlyInterface, StampedDataWithKey<RuleKeyNameReadOnlyInterface> {

	/**
	 * The implementing class derives its proxy Stamp from this stamp's item and collection
	 * versions.
	 */
	public StampReadOnlyInterface getTechStamp();
	
	public RequestIdReadOnlyInterface getTheLatestRequestId();

	public ReadOnlyList<RoleFamilyNameReadOnlyInterface> getRoleFamily();

	public ReadOnlyList<RoleNameReadOnlyInterface> getRoles();

	public IDLRuleItemReadOnlyInterface getMultiCriteria();

	public RuleOrigin getOrigin();

	/**
	 * In the implementing class this flag is fixed by the constructor argument and never
	 * recomputed.
	 */
	public boolean isIsUpdated();
	
}
