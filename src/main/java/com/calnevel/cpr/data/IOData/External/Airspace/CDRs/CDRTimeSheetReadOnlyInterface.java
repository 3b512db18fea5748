/*
 * Read-only view of one CDR time sheet. It adds an id, an open flag, a level band and an
 * originator to the generic time sheet view, whereas the availability sheet adds only a level
 * band.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheetIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheetReadOnlyInterface;

public interface CDRTimeSheetReadOnlyInterface extends TimeSheetReadOnlyInterface {

    TimeSheetIdReadOnlyInterface getTimeSheetId();

    boolean isIsOpen();

    FlightLevelRangeReadOnlyInterface getLevelBand();

    OriginatorKind getOriginator();
}
