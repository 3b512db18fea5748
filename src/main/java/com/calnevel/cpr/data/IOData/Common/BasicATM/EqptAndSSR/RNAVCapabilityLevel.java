/*
 * RNAV capability levels, including exempted, none and unknown.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR;

public enum RNAVCapabilityLevel {
	
    EXEMPTED,
    P_RNAV,
    B_RNAV,
    NO_RNAV,
    UNKNOWN;

}
