/*
 * Read-only view of an hour-minute value with its bounds and unit label.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface SPHHMMReadOnlyInterface
{

   HHMMReadOnlyInterface getMax();

   HHMMReadOnlyInterface getMin();

   String getUnit();

   HHMMReadOnlyInterface getValue();

}
