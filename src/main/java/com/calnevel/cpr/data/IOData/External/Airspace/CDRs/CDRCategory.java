/*
 * ONE, TWO and THREE are declared in this order, so ordinal() gives 0, 1 and 2.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

public enum CDRCategory {
    ONE,
    TWO,
    THREE;

}
