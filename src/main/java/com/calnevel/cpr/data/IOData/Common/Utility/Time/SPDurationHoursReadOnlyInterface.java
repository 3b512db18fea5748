/*
 * Read-only view of an hour-duration value with its bounds and unit label.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface SPDurationHoursReadOnlyInterface
{

   DurationHoursReadOnlyInterface getMax();

   DurationHoursReadOnlyInterface getMin();

   String getUnit();

   DurationHoursReadOnlyInterface getValue();

}
