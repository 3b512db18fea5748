/*
 * Describes the coordination state of a transfer rule as a kind tag and three state values, and
 * returns each value exactly as passed to the constructor.
 */
package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.MainCoordState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.NearToExitIndicator;

/**
 * Implementation of the object describing the Coordination State of a transfer rule
 */
public class CoordStateForTransferRule implements CoordStateForTransferRuleReadOnlyInterface
{
	/**
	 * Says which state values apply: MAIN for the main state only, NTE for the near-to-exit
	 * indicator only, or BOTH for the full coordination state.
	 */
	private final TransferCoordStateKind kind;
	private final MainCoordState mainChangedCoordState;
	private final NearToExitIndicator nteChangedCoordState;
	private final CoordinationStateReadOnlyInterface bothChangedCoordState;
	
	/**
	 * @param kind
	 * @param mainChangedCoordState
	 * @param nteChangedCoordState
	 * @param bothChangedCoordState
	 */
	public CoordStateForTransferRule(TransferCoordStateKind kind, MainCoordState mainChangedCoordState, NearToExitIndicator nteChangedCoordState, CoordinationStateReadOnlyInterface bothChangedCoordState)
	{
		// The kind and the three states are stored independently, with no check that they match.
		// Any combination, including nulls in the states the kind does not use, is kept as given.
		this.kind = kind;
		this.mainChangedCoordState = mainChangedCoordState;
		this.nteChangedCoordState = nteChangedCoordState;
		this.bothChangedCoordState = bothChangedCoordState;
	}


	@Override
	public TransferCoordStateKind getKind()
	{
		return kind;
	}


	@Override
	public MainCoordState getMainChangedCoordState()
	{
		return mainChangedCoordState;
	}


	@Override
	public NearToExitIndicator getNteChangedCoordState()
	{
		return nteChangedCoordState;
	}


	/**
	 * Only this getter returns a full coordination state object rather than a single enum value.
	 */
	@Override
	public CoordinationStateReadOnlyInterface getBothChangedCoordState()
	{
		return bothChangedCoordState;
	}
	
}
