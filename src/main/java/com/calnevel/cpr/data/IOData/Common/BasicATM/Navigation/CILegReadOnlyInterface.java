/*
 * Read-only view of a course leg that also carries a turn type.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public interface CILegReadOnlyInterface extends CLegReadOnlyInterface {

	TurnTypes getTypeOfTurn();

}
