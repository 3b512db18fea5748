/*
 * Leg view adding a heading, which VLeg ordering uses as the tie-breaker after the Leg fields.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

public interface VLegReadOnlyInterface extends LegReadOnlyInterface {

    AngleDegreesReadOnlyInterface getHeading();

}
