package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceWithUnitReadOnlyInterface;

/**
 * Read-only interface definition for oriented uppers flows directional structure
 */
public interface OrientedDirectionalFlowReadOnlyInterface {

	/**
	 * Max number of points per directional component
	 */
	public static final short MAX_SIGN_POINTS_PER_DIRECTIONAL_FLOW = 50;

	public DistanceWithUnitReadOnlyInterface getDistance();

	/**
	 * Holds at most MAX_SIGN_POINTS_PER_DIRECTIONAL_FLOW points, each carrying its own order for
	 * OrderedSignificantPoint.orderComparator.
	 */
	public ReadOnlyList<OrderedSignificantPointReadOnlyInterface> getPointsSequence();

}
