/*
 * Adds a flight level band to the generic time sheet, so one entry says both when and at which
 * levels it applies. The period and periodicity pass straight to TimeSheet.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheet;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;

public class CDROneAvailabilityTimeSheet extends TimeSheet implements CDROneAvailabilityTimeSheetReadOnlyInterface {

    /**
     * Set once in the constructor; it is null if the caller passes null.
     */
    private final FlightLevelRangeReadOnlyInterface levelBand;

    public CDROneAvailabilityTimeSheet(TimePeriodReadOnlyInterface timePeriod, TimesheetPeriodicityReadOnlyInterface periodicity, FlightLevelRangeReadOnlyInterface levelBand) {
        super(timePeriod, periodicity);
        this.levelBand = levelBand;
    }

    @Override
    public FlightLevelRangeReadOnlyInterface getLevelBand() {
        return levelBand;
    }

}
