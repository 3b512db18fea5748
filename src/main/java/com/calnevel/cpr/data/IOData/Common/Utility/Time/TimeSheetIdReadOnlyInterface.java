/*
 * Read-only access to a time sheet identifier held as a short.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface TimeSheetIdReadOnlyInterface {
    short getValue();
}
