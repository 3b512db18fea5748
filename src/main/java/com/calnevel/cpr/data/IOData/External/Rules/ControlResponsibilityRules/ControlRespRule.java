/*
 * Immutable control responsibility rule made of an index key, a short priority, an ordered list of
 * transition point data, a multi-criteria rule item and a target. getKey() and getTheIndex()
 * return the same stored reference. The constructor copies its arguments without checking them, so
 * list size limits and nulls are not enforced here.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * ASN.1 ControlRespRule SEQUENCE.
 */
public class ControlRespRule implements ControlRespRuleReadOnlyInterface {

	@Override
	public RuleKeyNameReadOnlyInterface getKey() {
		// Returns the stored index, so the DataWithKey key and getTheIndex() are always the same
		// object.
		return getTheIndex();
	}
	@Override
	public RuleItemReadOnlyInterface 	getMultiCriteria() {
		return multiCriteria;
	}
	@Override
	public short	getPriority() {
		return priority;
	}
	@Override
	public ReadOnlyList<TransitionPointDataReadOnlyInterface>	getRespDataList() {
		return respDataList;
	}
	@Override
	public ControlRespRuleTargetReadOnlyInterface 	getRuleTarget() {
		return ruleTarget;
	}
	@Override
	public RuleKeyNameReadOnlyInterface 		getTheIndex() {
		return theIndex;
	}
	
	public ControlRespRule (RuleKeyNameReadOnlyInterface theIndex, short priority,
	ReadOnlyList<TransitionPointDataReadOnlyInterface> respDataList, RuleItemReadOnlyInterface multiCriteria, 
	ControlRespRuleTargetReadOnlyInterface ruleTarget) {				
		this.priority = priority;
		this.respDataList  = respDataList;
		this.multiCriteria = multiCriteria;
		this.theIndex = theIndex;
		this.ruleTarget = ruleTarget;
	}
	
	private final RuleKeyNameReadOnlyInterface theIndex;
	private final ControlRespRuleTargetReadOnlyInterface ruleTarget;
	private final RuleItemReadOnlyInterface multiCriteria;
	private final short priority;
	/**
	 * Not final and initialised to null; the constructor always overwrites it with the argument,
	 * so a null list stays null.
	 */
	private ReadOnlyList<TransitionPointDataReadOnlyInterface> respDataList = null;
}
