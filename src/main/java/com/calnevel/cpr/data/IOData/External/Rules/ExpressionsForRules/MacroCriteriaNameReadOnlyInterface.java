/*
 * Read-only, comparable macro name; MAX_LENGTH caps the designator, and MacroCriteriaName does not
 * check that cap.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public interface MacroCriteriaNameReadOnlyInterface
	extends
		Comparable<MacroCriteriaNameReadOnlyInterface> {

	short MAX_LENGTH = 30;

	String getDesignator();

}
