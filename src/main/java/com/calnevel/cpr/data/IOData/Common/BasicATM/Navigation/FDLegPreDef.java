/*
 * Holds a pre-defined FD leg: the inherited course, turn direction and start fix, plus a DME
 * distance, a turn type and a DME fix. All fields are final and set once by the constructor, so an
 * instance is read-only after it is built. Ordering extends the parent's chain of keys with the
 * three FD fields. Equality is defined as a zero comparison result.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * Built basic FD leg pre-defined 
 */
public class FDLegPreDef extends FLegPreDef implements
		FDLegPreDefReadOnlyInterface {
	
	
	/**
	 * Second sort key, compared only after the course, turn direction and start fix tie.
	 */
	private final DistanceNmReadOnlyInterface	dMEDistance;
	private final TurnTypes					 	typeOfTurn;
	private final SignificantPointReadOnlyInterface	dMEFix;
	
	public FDLegPreDef(SignificantPointReadOnlyInterface startFix,
			AngleDegreesReadOnlyInterface course,
			TurnDirection directionOfTurn,
			DistanceNmReadOnlyInterface DMEDistance,
			TurnTypes typeOfTurn,
			SignificantPointReadOnlyInterface DMEFix) {
		// The parent constructor takes course, direction and start fix in a different order from
		// this constructor's parameters.
		super(course,directionOfTurn,startFix);
		this.dMEDistance = DMEDistance;
		this.typeOfTurn = typeOfTurn;
		this.dMEFix = DMEFix;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.FDLegPreDefReadOnlyInterface#getDMEDistance()
	 */
	@Override
	public DistanceNmReadOnlyInterface getDMEDistance() {
		return this.dMEDistance;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.FDLegPreDefReadOnlyInterface#getTypeOfTurn()
	 */
	@Override
	public TurnTypes getTypeOfTurn() {
		return this.typeOfTurn;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.FDLegPreDefReadOnlyInterface#getDMEFix()
	 */
	@Override
	public SignificantPointReadOnlyInterface getDMEFix() {
		return this.dMEFix;
	}

	@Override
	public int compareTo(LegReadOnlyInterface o) {
		int result = 0;
		// A leg that is not an FD pre-defined leg is ordered by the inherited fields alone.
		FDLegPreDefReadOnlyInterface comparable = (o instanceof FDLegPreDefReadOnlyInterface) ? (FDLegPreDefReadOnlyInterface) o : null;
		// Inherited keys always decide first. For example, with the same course, direction and
		// start fix but DME distances of 5 and 7, the result comes from the distance comparison,
		// and turn type and DME fix are never read.
		result = super.compareTo(o);
		if (result == 0 && comparable != null) {
			// Each FD field must be non-null whenever it is reached, because it is dereferenced
			// directly.
			result = this.dMEDistance
					.compareTo(comparable.getDMEDistance());
		}
		if (result == 0 && comparable != null) {
			result = this.typeOfTurn
					.compareTo(comparable.getTypeOfTurn());
		}
		if (result == 0 && comparable != null) {
			result = this.dMEFix
					.compareTo(comparable.getDMEFix());
		}
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		// Two FDLegPreDef objects are equal exactly when compareTo returns zero, including the
		// three FD fields.
		return this == obj ? true : obj instanceof FDLegPreDef ? this
				.compareTo((FDLegPreDef) obj) == 0 : false;
	}

	@Override
	public int hashCode() {
		// The hash comes from inherited state only, so legs that differ only in DME distance, turn
		// type or DME fix share a hash.
		return super.hashCode();
	}
	

}
