/*
 * Comparable view of a unit name given by its string designator.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

public interface ATSUNameReadOnlyInterface extends Comparable<ATSUNameReadOnlyInterface> {

    short MAX_LENGTH = 4;

    String getDesignator();

}
