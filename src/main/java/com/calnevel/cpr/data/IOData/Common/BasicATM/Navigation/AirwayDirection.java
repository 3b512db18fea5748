/*
 * Three ways an airway can be flown: in its defined direction, in reverse, or both ways.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public enum AirwayDirection {
    DEFINED_WAY,
    REVERSE_WAY,
    TWO_WAYS
}
