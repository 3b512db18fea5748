/*
 * Kinds of significant point: navaid types and designated points.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public enum  SignificantPointType {
    TACAN, 
    MARKER,
    DME,
    NDB,
    VOR,
    VOR_DME,
    VORTAC,
    DESIGNATED_POINT;
	
}
