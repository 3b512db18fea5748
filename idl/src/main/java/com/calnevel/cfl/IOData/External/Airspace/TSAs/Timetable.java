package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: struct Timetable.
public final class Timetable {
    public TSATimesheet[] associatedTimeSheets = new TSATimesheet[0];
    public boolean timesheetSaturation;
    public boolean withIntersection;

    public Timetable() {
    }
}
