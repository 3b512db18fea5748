package com.calnevel.cpr.data.IOData.External.Rules.InformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;

/**
 * Keyed, comparable view of a rule set. The limits are 10 rules per set at local level and 1000 at
 * system level, but nothing in this type enforces them.
 */
public interface InformationRuleSetReadOnlyInterface extends 
DataWithKey<InterestVolumeReadOnlyInterface>,
		Comparable<InformationRuleSetReadOnlyInterface> {
	/**
	 * Max number of information rules at local level
	 */
	public static final short MAX_INFORMATION_RULES_NUM = 10;

	/**
	 * Max number of information rules at system level
	 */
	public static final short MAX_SYS_RULES_NUM = 1000;

	/**
	 * Key for this data set
	 */
	InterestVolumeReadOnlyInterface getTheKey();

	/**
	 * List of rules to be used for information handlings
	 */
	ReadOnlyList<InformationRuleReadOnlyInterface> getRules();

}
