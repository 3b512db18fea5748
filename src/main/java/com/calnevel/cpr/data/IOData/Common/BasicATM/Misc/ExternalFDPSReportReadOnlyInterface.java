/*
 * Extends the service report contract with the local UID of a flight, returned as a read-only
 * flight id.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.LocalUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ServiceReportReadOnlyInterface;

public interface ExternalFDPSReportReadOnlyInterface
extends ServiceReportReadOnlyInterface {
    public LocalUIDReadOnlyInterface getTheFlightId();
}
