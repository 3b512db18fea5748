/*
 * Groups a time data item and comparator with optional operands: a date-time, an HHMM time, an
 * integer delta and an extra Parameter. New instances start at ordinal 0, with the delta and
 * parameter absent.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: struct TimeExpression.
public final class TimeExpression {
    public TimeDataItem dataItemKind = TimeDataItem.from_int(0);
    public com.calnevel.cfl.IOData.External.Meteo.OptDateTime dateTimeValue = new com.calnevel.cfl.IOData.External.Meteo.OptDateTime();
    public OptInt deltaValue = new OptInt();
    public OptParameter extraParameter = new OptParameter();
    public Comparator theComparator = Comparator.from_int(0);
    public com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptHHMM timeValue = new com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptHHMM();

    public TimeExpression() {
    }
}
