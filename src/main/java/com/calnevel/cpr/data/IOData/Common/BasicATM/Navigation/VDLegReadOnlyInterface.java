/*
 * Read-only heading-leg view that adds a DME distance and a DME fix key to the VLeg view, both
 * exposed as read-only quantities.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public interface VDLegReadOnlyInterface extends VLegReadOnlyInterface {

    DistanceNmReadOnlyInterface getDMEDistance();
    SignificantPointKeyReadOnlyInterface getDMEFix();

}
