/*
 * Like CDLeg, but holds a full significant point as the DME fix instead of a key. Ordering runs
 * through the Leg fields, the course, the DME distance and then the DME fix, each step only on a
 * tie. Equality needs another CDLegPreDef with a zero comparison.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class CDLegPreDef extends CLeg implements CDLegPreDefReadOnlyInterface {

	private final DistanceNmReadOnlyInterface dMEDistance;
	private final SignificantPointReadOnlyInterface dMEFix;

	public CDLegPreDef(AngleDegreesReadOnlyInterface course, TurnDirection directionOfTurn, DistanceNmReadOnlyInterface DMEDistance,
			SignificantPointReadOnlyInterface DMEFix) {
		super(directionOfTurn, course);
		this.dMEDistance = DMEDistance;
		this.dMEFix = DMEFix;
	}

	@Override
	public DistanceNmReadOnlyInterface getDMEDistance() {
		return dMEDistance;
	}

	@Override
	public SignificantPointReadOnlyInterface getDMEFix() {
		return dMEFix;
	}

	@Override
	public int compareTo(LegReadOnlyInterface o) {
		int result = 0;
		// A leg that is not a CDLegPreDefReadOnlyInterface is ordered by the parent comparison
		// alone.
		CDLegPreDefReadOnlyInterface comparable = (o instanceof CDLegPreDefReadOnlyInterface) ? (CDLegPreDefReadOnlyInterface) o : null;
		// The parent call already covers the Leg fields and the course. For example, if two legs
		// match on those and on distance, the fix comparison alone decides the result.
		result = super.compareTo(o);
		if (result == 0 && comparable != null) {
			result = dMEDistance.compareTo(comparable.getDMEDistance());
		}
		if (result == 0 && comparable != null) {
			result = dMEFix.compareTo(comparable.getDMEFix());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		return (this == obj) ? true : (obj instanceof CDLegPreDef)
				? ((compareTo((CDLegPreDef) obj) == 0)
						? true
						: false)
				: false;
	}

	/**
	 * The hash is the parent's, so DME distance and fix do not change it.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
