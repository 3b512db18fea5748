/*
 * Builds a fly leg from a course, a turn direction and a start fix. The start fix is held as a
 * significant-point key, not as a full point.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

/**
 * Fly leg 
 *
 */
public class FLeg extends CLeg implements FLegReadOnlyInterface {

	
	private final SignificantPointKeyReadOnlyInterface	startFix;
	
	public FLeg(AngleDegreesReadOnlyInterface course,
			TurnDirection directionOfTurn,
			SignificantPointKeyReadOnlyInterface startFix) {
		// The arguments go up in the order direction, then course, which is the reverse of this
		// constructor's order.
		super(directionOfTurn,course);
		this.startFix = startFix;
	}
	/**
	 * @return the startFix
	 */
	@Override
	public SignificantPointKeyReadOnlyInterface getStartFix() {
		return this.startFix;
	}


}
