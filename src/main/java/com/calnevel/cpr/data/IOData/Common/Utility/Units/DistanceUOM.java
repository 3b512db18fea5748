package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
* @remark This enumeration describes the available distance UOMs.
*/
public enum DistanceUOM {

    /** Nautical Miles distance unit of measure.*/
    DIST_NM,

    /** Kilometers distance unit of measure.*/
    DIST_KM,

    /** Metres distance unit of measure.*/
    DIST_M,

    /** Feet distance unit of measure.*/
    DIST_FT

}
