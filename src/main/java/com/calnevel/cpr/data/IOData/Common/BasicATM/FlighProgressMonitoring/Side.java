/*
 * Two constants, LEFT then RIGHT, so LEFT sorts first under compareTo.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlighProgressMonitoring;

public enum Side {

    LEFT,
    RIGHT
}
