/*
 * Read-only access to a duration expressed in minutes.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface PositiveDurationReadOnlyInterface
{
   int getDurationInMinutes();
}
