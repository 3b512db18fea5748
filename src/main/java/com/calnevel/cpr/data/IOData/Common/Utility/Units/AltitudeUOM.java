package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
*@remark This enumeration describes the available altitude UOMs.
*/
public enum AltitudeUOM {

    /** Flight level measured position of the aircraft.*/
    F,

    /** Standard (always 1013.25 hPa) measured position of the aircraft.*/
    S,

    /** Actual measured position of the aircraft.*/
    A,

    /** Actual measured position of the aircraft metres.*/
    M

}
