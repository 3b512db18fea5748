/*
 * Read-only view of a course leg with a turn type and a full significant point as its end fix.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public interface CFLegPreDefReadOnlyInterface extends CLegReadOnlyInterface {

	TurnTypes getTypeOfTurn();

	SignificantPointReadOnlyInterface getEndFix();

}
