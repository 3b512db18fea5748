/*
 * Read-only view of a heading: the angle in degrees and the reference that angle is measured from.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;

public interface HeadingReadOnlyInterface {
  AngleDegreesReadOnlyInterface getValue();
  AngleReference getReference();
}
