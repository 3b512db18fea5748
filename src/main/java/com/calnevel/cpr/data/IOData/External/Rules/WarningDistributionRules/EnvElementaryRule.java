/*
 * Pairs an environment rule item with the list of OEs it serves. The constructor sets both, and
 * the two getters return them as stored.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

public class EnvElementaryRule implements EnvElementaryRuleReadOnlyInterface{
	
	/**
	 * This field is not final, but only the constructor assigns it, so the null initialiser is
	 * always overwritten.
	 */
	private ReadOnlyList<OEReadOnlyInterface> servedOEs = null;
	private final EnvElementaryRuleItemReadOnlyInterface item;

	public EnvElementaryRule(
			ReadOnlyList<OEReadOnlyInterface> servedOEs,
			EnvElementaryRuleItemReadOnlyInterface item) {
		this.servedOEs = servedOEs;
		this.item = item;
	}

	@Override
	public ReadOnlyList<OEReadOnlyInterface> getServedOEs() {
		return servedOEs;
	}

	@Override
	public EnvElementaryRuleItemReadOnlyInterface getItem() {
		return item;
	}
}
