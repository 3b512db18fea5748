package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
*@remark TimeTable Definition.
*/
public interface TimeTableReadOnlyInterface {

    /**maximum number of time sheets*/
    public static final int MAX_NB_TIME_SHEETS_PER_TIME_TABLE = 10;

    /**
     * A table is meant to hold at most MAX_NB_TIME_SHEETS_PER_TIME_TABLE, that is ten sheets.
     */
    ReadOnlyList<TimeSheetReadOnlyInterface> getTimeSheets();

    boolean isExcludeTimeSheets();
}
