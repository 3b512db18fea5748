package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Read-only interface definition of legs to implement
 */
public interface LegReadOnlyInterface extends Comparable<LegReadOnlyInterface> {


	/**
	 * May be null; Leg orders a null direction after every non-null one.
	 */
	public TurnDirection getDirectionOfTurn();

}
