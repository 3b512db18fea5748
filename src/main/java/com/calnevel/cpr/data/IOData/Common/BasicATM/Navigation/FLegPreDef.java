package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

/**
 *
 *Built basic fly leg pre-defined 
 */
public class FLegPreDef extends CLeg implements FLegPreDefReadOnlyInterface {


	private final SignificantPointReadOnlyInterface	startFix;
	
	public FLegPreDef(AngleDegreesReadOnlyInterface course,
			TurnDirection directionOfTurn,
			SignificantPointReadOnlyInterface startFix) {
		// CLeg takes direction before course, the reverse of this constructor's order.
		super(directionOfTurn,course);
		this.startFix = startFix;
		
	}

	@Override
	public SignificantPointReadOnlyInterface getStartFix() {
		return this.startFix;
	}

	@Override
	public int compareTo(LegReadOnlyInterface o) {
		int result = 0;
		// A leg of another kind is ordered by the CLeg fields alone; startFix must be non-null once
		// the CLeg fields tie.
		FLegPreDefReadOnlyInterface comparable = (o instanceof FLegPreDefReadOnlyInterface) ? (FLegPreDefReadOnlyInterface) o : null;
		result = super.compareTo(o);
		if (result == 0 && comparable != null) {
			result = this.startFix.compareTo(comparable.getStartFix());
		}
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		// Equal means compareTo returns zero, so any field added to the ordering also changes
		// equality.
		return this == obj ? true : obj instanceof FLegPreDef ? this
				.compareTo((FLegPreDef) obj) == 0 : false;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
	

}
