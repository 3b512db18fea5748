/*
 * Lists the three Mode S ambiguity states, starting with no ambiguity.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR;

public enum AmbiguityModeSType {
	
    NO_AMBIGUITY,
    AMBIGUITY_MODE_S_EQ,
    AMBIGUITY_MODE_S_NOT_EQ;

}
