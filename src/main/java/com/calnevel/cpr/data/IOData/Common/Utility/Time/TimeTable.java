/*
 * Holds a read-only list of time sheets together with a boolean exclude flag; both are set once by
 * the constructor and returned as stored.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 *@remark TimeTable Definition.
 */
public class TimeTable implements TimeTableReadOnlyInterface {

    /**
     * The constructor always overwrites this null start and stores the list reference unchanged;
     * its size is not checked against MAX_NB_TIME_SHEETS_PER_TIME_TABLE here.
     */
    private ReadOnlyList<TimeSheetReadOnlyInterface> timeSheets = null;
    private final boolean excludeTimeSheets;

    public TimeTable(ReadOnlyList<TimeSheetReadOnlyInterface> timeSheets, boolean excludeTimeSheets) {
        this.timeSheets = timeSheets;
        this.excludeTimeSheets = excludeTimeSheets;
    }

    @Override
    public ReadOnlyList<TimeSheetReadOnlyInterface> getTimeSheets() {
        return timeSheets;
    }

    @Override
    public boolean isExcludeTimeSheets() {
        return excludeTimeSheets;
    }
}
