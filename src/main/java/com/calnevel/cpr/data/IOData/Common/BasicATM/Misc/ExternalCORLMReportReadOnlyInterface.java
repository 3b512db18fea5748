/*
 * Extends the service report contract with a system track id and an SFPL id, both returned as
 * read-only views.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.SFPLIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SystemTrackIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ServiceReportReadOnlyInterface;

public interface ExternalCORLMReportReadOnlyInterface
extends ServiceReportReadOnlyInterface {
    public SystemTrackIdReadOnlyInterface getTheTrackID();
    public SFPLIdReadOnlyInterface getTheSFPLID();
}
