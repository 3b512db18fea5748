package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

/**
 * Sort instances with CoordParametersConditionGroup.orderComparator to get the lowest order first.
 */
public interface CoordParametersConditionGroupReadOnlyInterface {
	/**
	 * Set of coordination parameters
	 */
	CoordinationParametersReadOnlyInterface getParameters();

	/**
	 * Order of precedence for this datum within a coordination set (lowest first)
	 */
	int getOrder();

	/**
	 * Condition group for which coordination parameters shall be applicable
	 */
	ConditionGroupReadOnlyInterface getTheConditionGroup();

}
