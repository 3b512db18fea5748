/*
 * Read-only view of a course leg that also carries an altitude.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;

public interface CALegReadOnlyInterface extends CLegReadOnlyInterface {

	AltitudeWithUnitReadOnlyInterface getAltitude();

}
