/*
 * Read-only view of a warning distribution rule that exposes its warning family as the DataWithKey
 * key and is Comparable with other rules. WarningDistributionRule takes both the key and the order
 * from the family.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

public interface WarningDistributionRuleReadOnlyInterface extends DataWithKey<WarningFamilyReadOnlyInterface>, Comparable<WarningDistributionRuleReadOnlyInterface> {

	public ReadOnlyList<OEReadOnlyInterface> getAlwaysServedOEs();
	public WarningFamilyReadOnlyInterface getFamily();
	public ReadOnlyList<WarningDistributionRuleItemReadOnlyInterface> getRuleItems();
}
