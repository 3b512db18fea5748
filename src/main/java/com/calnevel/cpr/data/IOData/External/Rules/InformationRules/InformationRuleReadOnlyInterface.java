package com.calnevel.cpr.data.IOData.External.Rules.InformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Read-only view of an information rule. MAX_RESPO_LIST_SIZE bounds responsibility lists at 10
 * entries, but InformationRule stores a list of any size without checking it.
 */
public interface InformationRuleReadOnlyInterface {
	/**
	 * Max size of a responsibility list related to an IVO
	 */
	public static final short MAX_RESPO_LIST_SIZE = 10;

	/**
	 * Criteria by which some ATS units shall be considered as the receivers for the information
	 */
	RuleItemReadOnlyInterface getMultiCriteria();

	/**
	 * List of ATS units which have to be considered as receivers of the data
	 */
	ReadOnlyList<ResponsibilityReadOnlyInterface> getInformedRespList();

}
