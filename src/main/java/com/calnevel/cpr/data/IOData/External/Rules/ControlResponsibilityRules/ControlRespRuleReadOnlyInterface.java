/*
 * Read-only control responsibility rule keyed by its RuleKeyName index, exposing priority,
 * transition point data, criteria and target.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * ASN.1 ControlRespRule SEQUENCE.
 */
public interface ControlRespRuleReadOnlyInterface extends DataWithKey<RuleKeyNameReadOnlyInterface> {
	/**
	 * Declared upper bound of 10 for the responsibility data list; no shown code checks it.
	 */
	static final short MAX_RESPO_LIST_SIZE = 10;
	
	short	getPriority();
	ReadOnlyList<TransitionPointDataReadOnlyInterface>	getRespDataList();
	RuleItemReadOnlyInterface 	getMultiCriteria();
	ControlRespRuleTargetReadOnlyInterface 	getRuleTarget();
	RuleKeyNameReadOnlyInterface 		getTheIndex();
}
