/*
 * A leg that adds a DME fix and an end fix, both held as significant-point keys, to the turn
 * direction, DME distance, start radial and turn type kept by AFLegAbstract. compareTo and equals
 * are inherited, so the two fix keys play no part in ordering or equality.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class AFLeg extends AFLegAbstract implements AFLegReadOnlyInterface{
    private final SignificantPointKeyReadOnlyInterface dMEFix; // DME Fix
    private final SignificantPointKeyReadOnlyInterface endFix; // End Fix
	
	public AFLeg ( TurnDirection directionOfTurn,
				   DistanceNmReadOnlyInterface DMEDistance,
				   AngleDegreesReadOnlyInterface startRadial,
				   TurnTypes typeOfTurn,
				   SignificantPointKeyReadOnlyInterface DMEFix,
				   SignificantPointKeyReadOnlyInterface endFix ){
		// The super constructor takes the turn direction first, then distance, radial and turn
		// type, which is also this constructor's order.
		super( directionOfTurn,DMEDistance,startRadial,typeOfTurn);
		dMEFix = DMEFix;
		this.endFix = endFix;
	}
	public SignificantPointKeyReadOnlyInterface getDMEFix() {
		return dMEFix;
	}
	public SignificantPointKeyReadOnlyInterface getEndFix() {
		return endFix;
	}
}
