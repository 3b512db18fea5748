/*
 * Read-only view of a second-duration value with its minimum, maximum and unit label.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface SPDurationSecondsReadOnlyInterface
{

   DurationSecondsReadOnlyInterface getMax();

   DurationSecondsReadOnlyInterface getMin();

   String getUnit();

   DurationSecondsReadOnlyInterface getValue();

}
