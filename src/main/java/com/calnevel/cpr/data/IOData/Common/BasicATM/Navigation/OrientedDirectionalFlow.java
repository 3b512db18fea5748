/*
 * Holds a directional flow as a distance plus a sequence of ordered significant points. Both are
 * stored and returned by reference. The field for the sequence is not final, but no method
 * reassigns it after construction.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceWithUnitReadOnlyInterface;

/**
 * Implementation of a OrientedDirectionalFlowReadOnlyInterface
 * 
 * Note: pointsSequence reference must not be modifiable once set to this
 */
public class OrientedDirectionalFlow implements OrientedDirectionalFlowReadOnlyInterface {

	private final DistanceWithUnitReadOnlyInterface distance;
	/**
	 * Each element carries its own order value, so list position and that order can differ. Sort
	 * with OrderedSignificantPoint.orderComparator when sequence matters. Callers keep the count
	 * within MAX_SIGN_POINTS_PER_DIRECTIONAL_FLOW.
	 */
	private ReadOnlyList<OrderedSignificantPointReadOnlyInterface> pointsSequence = null;

	public OrientedDirectionalFlow(DistanceWithUnitReadOnlyInterface distance,
			ReadOnlyList<OrderedSignificantPointReadOnlyInterface> pointsSequence) {
		this.distance = distance;
		this.pointsSequence = pointsSequence;
	}

	@Override
	public DistanceWithUnitReadOnlyInterface getDistance() {
		return this.distance;
	}

	@Override
	public ReadOnlyList<OrderedSignificantPointReadOnlyInterface> getPointsSequence() {
		// Returns the same list reference that was passed in, with no copy made.
		return this.pointsSequence;
	}

}
