/*
 * Read-only identifier exposing its short value and a natural ordering.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

public interface LPIdReadOnlyInterface extends Comparable<LPIdReadOnlyInterface>{

    short getValue();

}
