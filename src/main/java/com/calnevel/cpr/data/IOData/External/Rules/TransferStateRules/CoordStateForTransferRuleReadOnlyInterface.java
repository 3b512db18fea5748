package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.MainCoordState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.NearToExitIndicator;

/**
 * Getter for the Coordination State of a transfer rule
 */
public interface CoordStateForTransferRuleReadOnlyInterface
{
	/**
	 * Getter for the kind used in the coordination state for transfer
	 * @return the kind used in the coordination state for transfer
	 */
	public TransferCoordStateKind getKind();

	/**
	 * Getter for the main coordination state
	 * @return the main coordination state
	 */
	public MainCoordState getMainChangedCoordState();

	/**
	 * Getter for the NearToExit state
	 * @return the near to exit indicator
	 */
	public NearToExitIndicator getNteChangedCoordState();

	/**
	 * Getter for the Coordination State
	 * @return the coordination state 
	 */
	public CoordinationStateReadOnlyInterface getBothChangedCoordState();
}
