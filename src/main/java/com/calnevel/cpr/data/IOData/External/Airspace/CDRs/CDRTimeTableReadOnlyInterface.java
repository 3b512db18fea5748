package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Type of publishedPeriods for both CDR kinds.
 */
public interface CDRTimeTableReadOnlyInterface {

    short MAX_CDR_TIMESHEETS = 5; // Max number of timesheet for a CDR

    ReadOnlyList<CDRTimeSheetReadOnlyInterface> getTimesheets();
}
