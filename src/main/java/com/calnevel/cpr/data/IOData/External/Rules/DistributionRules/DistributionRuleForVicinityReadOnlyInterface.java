/*
 * Read-only view of a vicinity distribution rule. It combines the keyed, stamped data contract
 * with the abstract vicinity-rule view and adds the technical stamp, role families, roles,
 * criteria item, origin, request id and update flag. DistributionRuleForVicinity implements it.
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

public interface DistributionRuleForVicinityReadOnlyInterface
		extends StampedDataWithKey<RuleKeyNameReadOnlyInterface>, AbstractDistributionRuleForVicinityReadOnlyInterface {
	
	public StampReadOnlyInterface getTechStamp();

	/**
	 * Named in the plural, unlike the control rule's getRoleFamily, so code that handles both rule
	 * kinds must call different methods.
	 */
	public ReadOnlyList<RoleFamilyNameReadOnlyInterface> getRoleFamilies();

	public ReadOnlyList<RoleNameReadOnlyInterface> getRoles();

	public IDLRuleItemReadOnlyInterface getMultiCriteria();

	public RuleOrigin getOrigin();
	
	public RequestIdReadOnlyInterface getTheLatestRequestId();
	
	public boolean isIsUpdated();
	
	
}
