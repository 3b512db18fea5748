/*
 * Read-only collection of control responsibility rules with declared size limits overall and per
 * control volume.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * ASN.1 ControlRespRulesCol SEQUENCE.
 */
public interface ControlRespRulesColReadOnlyInterface {
	/**
	 * Both limits fit in short, whose maximum is 32767.
	 */
	static final short MAX_CONTROL_RESP_RULES = 10000;
	static final short MAX_CONTROL_RESP_RULES_PER_CV = 10;
	
	ReadOnlyList<ControlRespRuleReadOnlyInterface> getResponsibilityRules();
}
