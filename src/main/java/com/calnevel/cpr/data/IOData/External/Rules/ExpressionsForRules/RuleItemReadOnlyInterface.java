package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;

/**
 * <b>ICD Attribute</b> OrmAgcOOC<br/>
 *
 */
public interface RuleItemReadOnlyInterface {

    /**
     * Declared upper bound of 30 ordered criteria per rule item. The RuleItem constructor does not
     * check it.
     */
    public static final short MAX_CRITERIA_IN_RULE_ITEM = 30;
    /**
     * Returns a {@link OrderedCriteriaReadOnlyInterface} item
     * @return a {@link OrderedCriteriaReadOnlyInterface} item
     */
	ReadOnlyList<OrderedCriteriaReadOnlyInterface> getOrderedItems();

	 /**
     * Checks whether the environment criteria of this rule item are impacted by the given responsibility
     * @param resp the responsibility name
     * @return true if the rule item is impacted by the responsibility, false otherwise
     */
	boolean isImpactedByResp(RespNameReadOnlyInterface resp) ;
	
	/**
     * Checks whether this rule item is impacted by at least one of the given responsibilities
     * @param seq the responsibility names
     * @return true if the rule item is impacted by at least one responsibility, false otherwise
     */
	
	boolean isImpacted(ReadOnlyList<RespNameReadOnlyInterface> seq);
}
