/*
 * Like CFLeg, but holds a full significant point as the end fix instead of a key. Ordering runs
 * through the Leg fields, the course, the turn type and the end fix in turn, each only on a tie.
 * Equality needs another CFLegPreDef with a zero result.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public class CFLegPreDef extends CLeg implements CFLegPreDefReadOnlyInterface {

	private final TurnTypes typeOfTurn;
	private final SignificantPointReadOnlyInterface endFix;

	public CFLegPreDef(AngleDegreesReadOnlyInterface course, TurnDirection directionOfTurn, TurnTypes typeOfTurn, SignificantPointReadOnlyInterface endFix) {
		super(directionOfTurn, course);
		this.typeOfTurn = typeOfTurn;
		this.endFix = endFix;
	}

	@Override
	public TurnTypes getTypeOfTurn() {
		return typeOfTurn;
	}

	@Override
	public SignificantPointReadOnlyInterface getEndFix() {
		return endFix;
	}

	@Override
	public int compareTo(LegReadOnlyInterface o) {
		int result = 0;
		// A leg that is not a CFLegPreDefReadOnlyInterface is ordered by the parent comparison
		// alone.
		CFLegPreDefReadOnlyInterface comparable = (o instanceof CFLegPreDefReadOnlyInterface) ? (CFLegPreDefReadOnlyInterface) o : null;
		// Because the parent comparison runs first, a differing course decides the order even when
		// the turn types or end fixes also differ.
		result = super.compareTo(o);
		if (result == 0 && comparable != null) {
			result = typeOfTurn.compareTo(comparable.getTypeOfTurn());
		}
		if (result == 0 && comparable != null) {
			result = endFix.compareTo(comparable.getEndFix());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		return (this == obj) ? true : (obj instanceof CFLegPreDef)
				? ((compareTo((CFLegPreDef) obj) == 0)
						? true
						: false)
				: false;
	}

	/**
	 * The hash is the parent's, so the turn type and end fix do not change it.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
