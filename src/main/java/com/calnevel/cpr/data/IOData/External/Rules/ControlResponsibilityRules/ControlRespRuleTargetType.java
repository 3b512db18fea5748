/*
 * Kinds of control responsibility rule target; their declaration order fixes how targets sort by
 * kind.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

/**
 * ASN.1 ControlRespRuleTarget CHOICE.
 */
public enum ControlRespRuleTargetType {

	ADEP,

	ADES,

	VOL

}
