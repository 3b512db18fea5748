/*
 * A course leg that adds an altitude to the course and turn direction held by CLeg. Ordering first
 * applies the CLeg comparison (the Leg fields, then the course) and compares altitudes only on a
 * tie. Equality is a zero comparison against another CALeg.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class CALeg extends CLeg implements CALegReadOnlyInterface {

	private final AltitudeWithUnitReadOnlyInterface altitude;

	public CALeg(AngleDegreesReadOnlyInterface course, TurnDirection directionOfTurn, AltitudeWithUnitReadOnlyInterface altitude) {
		super(directionOfTurn, course);
		this.altitude = altitude;
	}

	@Override
	public AltitudeWithUnitReadOnlyInterface getAltitude() {
		return altitude;
	}

	@Override
	public int compareTo(LegReadOnlyInterface o) {
		int result = 0;
		// The cast runs only when the parent comparison ties and the leg is a
		// CALegReadOnlyInterface.
		result = super.compareTo(o);
		if (result == 0 && o instanceof CALegReadOnlyInterface) {
			CALegReadOnlyInterface comparable = (CALegReadOnlyInterface) o;
			result = altitude.compareTo(comparable.getAltitude());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		return (this == obj) ? true : (obj instanceof CALeg)
				? ((compareTo((CALeg) obj) == 0)
						? true
						: false)
				: false;
	}

	/**
	 * Reuses the parent hash, so the altitude does not feed into it, and legs that differ only in
	 * altitude share a hash.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
