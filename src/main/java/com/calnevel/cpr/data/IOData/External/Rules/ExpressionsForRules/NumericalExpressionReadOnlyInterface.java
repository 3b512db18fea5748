/*
 * Read-only view of a numerical test, made of a comparator, extra parameters and the data item
 * with its values, capped at MAX_NB_VALUES.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface NumericalExpressionReadOnlyInterface {

	short MAX_NB_VALUES = 8;

	Comparator getTheComparator();

	ReadOnlyList<ParameterReadOnlyInterface> getExtraParameter();

	NumericalExpressionKindReadOnlyInterface getExpressionKind();

}
