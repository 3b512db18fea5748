/*
 * Read-only view of a course leg with a DME distance and a DME fix given as a significant-point
 * key, unlike the PreDef variant, which returns the full point.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public interface CDLegReadOnlyInterface extends CLegReadOnlyInterface {

	DistanceNmReadOnlyInterface getDMEDistance();

	SignificantPointKeyReadOnlyInterface getDMEFix();

}
