/*
 * A course leg that adds only a turn type to CLeg's course and turn direction. Ordering applies
 * CLeg's comparison and then the turn type on a tie. Equality needs another CILeg that compares to
 * zero.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class CILeg extends CLeg implements CILegReadOnlyInterface {

	private final TurnTypes typeOfTurn;

	public CILeg(AngleDegreesReadOnlyInterface course, TurnDirection directionOfTurn, TurnTypes typeOfTurn) {
		super(directionOfTurn, course);
		this.typeOfTurn = typeOfTurn;
	}

	@Override
	public TurnTypes getTypeOfTurn() {
		return typeOfTurn;
	}

	@Override
	public int compareTo(LegReadOnlyInterface o) {
		int result = 0;
		// A leg that is not a CILegReadOnlyInterface is ordered by the parent comparison alone, so
		// mixed leg types can be sorted.
		CILegReadOnlyInterface comparable = (o instanceof CILegReadOnlyInterface) ? (CILegReadOnlyInterface) o : null;
		result = super.compareTo(o);
		if (result == 0 && comparable != null) {
			result = typeOfTurn.compareTo(comparable.getTypeOfTurn());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		return (this == obj) ? true : (obj instanceof CILeg)
				? ((compareTo((CILeg) obj) == 0)
						? true
						: false)
				: false;
	}

	/**
	 * The hash is the parent's, so CILegs that differ only in turn type share a hash.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
