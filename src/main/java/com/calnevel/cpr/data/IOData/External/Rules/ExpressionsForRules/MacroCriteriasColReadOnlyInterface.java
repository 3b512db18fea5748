/*
 * Read-only view of a collection of macro definitions, exposed as one list.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface MacroCriteriasColReadOnlyInterface {

	ReadOnlyList<MacroCriteriaReadOnlyInterface> getMacroCriterias();

}
