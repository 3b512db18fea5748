/*
 * Groups the level-banded time sheets into one list, which PredefinedCDR stores as its
 * availability time table.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class CDROneAvailabilityTimeTable implements CDROneAvailabilityTimeTableReadOnlyInterface {

    /**
     * Only the constructor assigns this field, so the null default never survives construction.
     */
    private ReadOnlyList<CDROneAvailabilityTimeSheetReadOnlyInterface> timeSheets = null;

    public CDROneAvailabilityTimeTable(ReadOnlyList<CDROneAvailabilityTimeSheetReadOnlyInterface> timeSheets) {
        this.timeSheets = timeSheets;
    }

    @Override
    public ReadOnlyList<CDROneAvailabilityTimeSheetReadOnlyInterface> getTimeSheets() {
        return timeSheets;
    }

}
