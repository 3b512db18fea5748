/*
 * Wraps the list of CDR time sheets that AbstractCDR stores as its published periods. The
 * constructor stores the list without looking at its size.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class CDRTimeTable implements CDRTimeTableReadOnlyInterface {

    private ReadOnlyList<CDRTimeSheetReadOnlyInterface> timesheets = null;

    public CDRTimeTable(ReadOnlyList<CDRTimeSheetReadOnlyInterface> timesheets) {
        this.timesheets = timesheets;
    }

    @Override
    public ReadOnlyList<CDRTimeSheetReadOnlyInterface> getTimesheets() {
        return timesheets;
    }

}
