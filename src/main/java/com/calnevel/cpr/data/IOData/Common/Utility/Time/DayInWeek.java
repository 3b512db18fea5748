/*
 * Seven weekday constants, with MON at ordinal 0 and SUN at ordinal 6.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public enum DayInWeek
{
   MON,
   TUE,
   WED,
   THU,
   FRI,
   SAT,
   SUN;
}
