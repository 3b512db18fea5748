/*
 * Read-only view that pairs the OEs served by an environment rule with the item naming its
 * partition or aerodrome.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

public interface EnvElementaryRuleReadOnlyInterface {

	public ReadOnlyList<OEReadOnlyInterface> getServedOEs();
	public EnvElementaryRuleItemReadOnlyInterface getItem();
}
