/*
 * Read-only view of a minute-duration value with its minimum, maximum and unit label.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface SPDurationMinutesReadOnlyInterface
{

   DurationMinutesReadOnlyInterface getMax();

   DurationMinutesReadOnlyInterface getMin();

   String getUnit();

   DurationMinutesReadOnlyInterface getValue();

}
