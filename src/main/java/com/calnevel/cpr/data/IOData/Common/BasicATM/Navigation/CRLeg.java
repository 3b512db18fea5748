/*
 * A course leg that adds a VOR radial, a turn type and a VOR fix key to CLeg's course and turn
 * direction. It overrides none of compareTo, equals or hashCode, so ordering and equality come
 * only from the Leg fields and the course, and the radial, turn type and fix are ignored.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class CRLeg extends CLeg implements CRLegReadOnlyInterface {

	private final AngleDegreesReadOnlyInterface vORRadial;
	private final TurnTypes typeOfTurn;
	private final SignificantPointKeyReadOnlyInterface vORFix;

	/**
	 * The course and the VOR radial share the type AngleDegreesReadOnlyInterface, so passing them
	 * in swapped order compiles without error.
	 */
	public CRLeg(AngleDegreesReadOnlyInterface course, TurnDirection directionOfTurn, AngleDegreesReadOnlyInterface VORRadial, TurnTypes typeOfTurn,
			SignificantPointKeyReadOnlyInterface VORFix) {
		super(directionOfTurn, course);
		this.vORRadial = VORRadial;
		this.typeOfTurn = typeOfTurn;
		this.vORFix = VORFix;
	}

	@Override
	public AngleDegreesReadOnlyInterface getVORRadial() {
		return vORRadial;
	}

	@Override
	public TurnTypes getTypeOfTurn() {
		return typeOfTurn;
	}

	@Override
	public SignificantPointKeyReadOnlyInterface getVORFix() {
		return vORFix;
	}

}
