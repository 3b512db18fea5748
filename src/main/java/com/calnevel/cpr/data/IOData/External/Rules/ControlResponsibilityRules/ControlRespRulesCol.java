/*
 * Holds the list of control responsibility rules as given; size limits and null are not checked
 * here.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * ASN.1 ControlRespRulesCol SEQUENCE.
 */
public class ControlRespRulesCol implements ControlRespRulesColReadOnlyInterface {
	@Override
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getResponsibilityRules() {
		return responsibilityRules;
	}
	
	/**
	 * The initial null is always replaced in the constructor, so the getter returns exactly the
	 * passed list.
	 */
	private ReadOnlyList<ControlRespRuleReadOnlyInterface> responsibilityRules = null;
	
	public ControlRespRulesCol(ReadOnlyList<ControlRespRuleReadOnlyInterface> responsibilityRules) {
		this.responsibilityRules  = responsibilityRules;		
	}
}
