package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

/**
 * The Enum AngleReference.
 */
public enum AngleReference {

    /** The true north. */
    TRUE_NORTH,

    /** The mag north. */
    MAG_NORTH
}
