/*
 * A course leg that adds a DME distance and a fix key to the course and turn direction held by
 * CLeg. It overrides none of compareTo, equals or hashCode, so two CDLegs that differ only in DME
 * distance or fix compare and test as equal through CLeg.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class CDLeg extends CLeg implements CDLegReadOnlyInterface {

	private final DistanceNmReadOnlyInterface dMEDistance;
	private final SignificantPointKeyReadOnlyInterface dMEFix;

	public CDLeg(AngleDegreesReadOnlyInterface course, TurnDirection directionOfTurn, DistanceNmReadOnlyInterface DMEDistance,
			SignificantPointKeyReadOnlyInterface DMEFix) {
		super(directionOfTurn, course);
		this.dMEDistance = DMEDistance;
		this.dMEFix = DMEFix;
	}

	@Override
	public DistanceNmReadOnlyInterface getDMEDistance() {
		return dMEDistance;
	}

	@Override
	public SignificantPointKeyReadOnlyInterface getDMEFix() {
		return dMEFix;
	}

}
