/*
 * Comparable LP name view built on a string designator.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public interface LPNameReadOnlyInterface extends Comparable<LPNameReadOnlyInterface> {

    short MAX_LENGTH = 8;

    String getDesignator();

}
