/*
 * Two constants that name kinds of periodicity.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public enum KindOfPeriodicity
{
   PERIODINWEEK,
   WEEKDAY;
}
