/*
 * Read-only view of a time sheet that also carries a flight level band, used in a predefined CDR's
 * availability time table.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheetReadOnlyInterface;

public interface CDROneAvailabilityTimeSheetReadOnlyInterface extends TimeSheetReadOnlyInterface {

    FlightLevelRangeReadOnlyInterface getLevelBand();
}
