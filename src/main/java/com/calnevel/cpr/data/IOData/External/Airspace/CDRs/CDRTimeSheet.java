/*
 * One time sheet of a CDR timetable. It carries the generic period and periodicity from TimeSheet,
 * plus an id, an open flag, a flight level band and the kind of originator. CDRTimeTable holds
 * these sheets in a list, and AbstractCDR exposes that list as its published periods.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheet;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheetIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;

public class CDRTimeSheet extends TimeSheet implements CDRTimeSheetReadOnlyInterface {

    private final TimeSheetIdReadOnlyInterface timeSheetId;

    /**
     * The field is named isOpen, while the interface requires the getter name isIsOpen.
     */
    private final boolean isOpen;

    private final FlightLevelRangeReadOnlyInterface levelBand;

    /**
     * One of PREDEFINED, MANUAL or AUTOMATIC, or null if the caller passes null.
     */
    private final OriginatorKind originator;

    public CDRTimeSheet(TimePeriodReadOnlyInterface timePeriod, TimesheetPeriodicityReadOnlyInterface periodicity, TimeSheetIdReadOnlyInterface timeSheetId, boolean isOpen, FlightLevelRangeReadOnlyInterface levelBand, OriginatorKind originator) {
        super(timePeriod, periodicity);
        this.timeSheetId = timeSheetId;
        this.isOpen = isOpen;
        this.levelBand = levelBand;
        this.originator = originator;
    }

    @Override
    public TimeSheetIdReadOnlyInterface getTimeSheetId() {
        return timeSheetId;
    }

    @Override
    public boolean isIsOpen() {
        return isOpen;
    }

    @Override
    public FlightLevelRangeReadOnlyInterface getLevelBand() {
        return levelBand;
    }

    @Override
    public OriginatorKind getOriginator() {
        return originator;
    }

}
