/*
 * A course leg that adds a turn type and an end fix key to CLeg's data. With no overrides of
 * compareTo, equals or hashCode, only the Leg fields and the course decide ordering and equality,
 * and the turn type and end fix are ignored.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class CFLeg extends CLeg implements CFLegReadOnlyInterface {

	private final TurnTypes typeOfTurn;
	private final SignificantPointKeyReadOnlyInterface endFix;

	public CFLeg(AngleDegreesReadOnlyInterface course, TurnDirection directionOfTurn, TurnTypes typeOfTurn, SignificantPointKeyReadOnlyInterface endFix) {
		super(directionOfTurn, course);
		this.typeOfTurn = typeOfTurn;
		this.endFix = endFix;
	}

	@Override
	public TurnTypes getTypeOfTurn() {
		return typeOfTurn;
	}

	@Override
	public SignificantPointKeyReadOnlyInterface getEndFix() {
		return endFix;
	}

}
