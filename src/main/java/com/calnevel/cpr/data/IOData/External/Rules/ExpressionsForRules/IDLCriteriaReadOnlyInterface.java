/*
 * Read-only view of a criteria node that carries either an operator or an ordered list of items,
 * depending on getKind.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface IDLCriteriaReadOnlyInterface {

	Operator getCriteriaOperator();

	CriteriaKind getKind();

	ReadOnlyList<IDLOrderedCriteriaItemReadOnlyInterface> getOrderedItems();

}
