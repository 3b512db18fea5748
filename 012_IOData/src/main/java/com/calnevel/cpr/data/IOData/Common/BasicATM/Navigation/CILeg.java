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
		// The cast comes first: a leg that is not a CILegReadOnlyInterface throws
		// ClassCastException, so sorting mixed leg types fails.
		CILegReadOnlyInterface comparable = (CILegReadOnlyInterface) o;
		result = super.compareTo(o);
		if (result == 0) {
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

	@Override
	public int hashCode() {
		// Turn type stays out of the hash; only the parent's hash is used.
		return super.hashCode();
	}

}
