/*
 * Read-only view of a course leg with a turn type and an end fix given as a significant-point key.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

public interface CFLegReadOnlyInterface extends CLegReadOnlyInterface {

	TurnTypes getTypeOfTurn();

	SignificantPointKeyReadOnlyInterface getEndFix();

}
