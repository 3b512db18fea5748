/*
 * Distribution rule for one warning family. It holds a list of OEs that are always served and a
 * list of rule items that carry roles, role families and kind-specific data. The family is both
 * the key returned by getKey and the only field that compareTo uses, so the key and the sort order
 * always agree.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

public class WarningDistributionRule implements WarningDistributionRuleReadOnlyInterface {

	private final WarningFamilyReadOnlyInterface family;
	private ReadOnlyList<OEReadOnlyInterface> alwaysServedOEs = null;
	private ReadOnlyList<WarningDistributionRuleItemReadOnlyInterface> ruleItems=null;
	
	public WarningDistributionRule(
		WarningFamilyReadOnlyInterface family,
		ReadOnlyList<OEReadOnlyInterface> alwaysServedOEs,
		ReadOnlyList<WarningDistributionRuleItemReadOnlyInterface> ruleItems
	) {
		this.family = family;
		this.alwaysServedOEs = alwaysServedOEs;
		this.ruleItems = ruleItems;
	}

	@Override
	public ReadOnlyList<OEReadOnlyInterface> getAlwaysServedOEs() {
		return alwaysServedOEs;
	}

	@Override
	public WarningFamilyReadOnlyInterface getFamily() {
		return family;
	}

	@Override
	public ReadOnlyList<WarningDistributionRuleItemReadOnlyInterface> getRuleItems() {
		return ruleItems;
	}

	@Override
	public WarningFamilyReadOnlyInterface getKey() {
		return getFamily();
	}

	@Override
	public int compareTo(WarningDistributionRuleReadOnlyInterface o) {
		int result = 0;
		WarningDistributionRuleReadOnlyInterface comparable = o;
		// Compares by family alone, so two rules with the same family compare as 0 whatever their
		// OE lists or items hold. A null family on either side throws NullPointerException.
		if (result == 0) {result = this.family.compareTo(comparable.getFamily());}
		return result;
	}
}
