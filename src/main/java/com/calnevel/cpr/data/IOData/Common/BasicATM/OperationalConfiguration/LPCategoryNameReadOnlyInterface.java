/*
 * Comparable category designator view; MAX_LENGTH is declared but not checked here.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public interface LPCategoryNameReadOnlyInterface extends Comparable<LPCategoryNameReadOnlyInterface> {

    short MAX_LENGTH = 32;

    String getDesignator();

}
