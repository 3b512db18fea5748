/*
 * Read-only, naturally ordered view of a strategic constraint name; declares 10 as the
 * designator's maximum length.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface StrategicConstraintNameReadOnlyInterface extends Comparable<StrategicConstraintNameReadOnlyInterface> {

   public static final short MAX_LENGTH = 10;

   public String getDesignator();
}
