/*
 * Read-only access to the list of level-banded time sheets.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface CDROneAvailabilityTimeTableReadOnlyInterface {

    ReadOnlyList<CDROneAvailabilityTimeSheetReadOnlyInterface> getTimeSheets();
}
