/*
 * Read-only view of a boolean condition, giving rule readers the expected value, tested data item,
 * comparator and extra parameters, with no setters.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * This class represent a Boolean expression
 * 
 */
public interface BooleanExpressionReadOnlyInterface {

	public boolean isValue(); 

	public BooleanDataItem getDataItemKind();
	
	public Comparator getTheComparator();
	
	public ReadOnlyList<ParameterReadOnlyInterface> getExtraParameter();
}
