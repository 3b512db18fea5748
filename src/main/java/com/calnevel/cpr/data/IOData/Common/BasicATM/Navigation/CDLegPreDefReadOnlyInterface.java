/*
 * Read-only view of a course leg with a DME distance and a full significant point as its DME fix.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public interface CDLegPreDefReadOnlyInterface extends CLegReadOnlyInterface {

	DistanceNmReadOnlyInterface getDMEDistance();

	SignificantPointReadOnlyInterface getDMEFix();

}
