/*
 * Read-only, naturally ordered view of a TSA name; designators are declared to be at most 20
 * characters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface TSANameReadOnlyInterface extends Comparable<TSANameReadOnlyInterface> {

   public static final short MAX_LENGTH = 20;

   public String getDesignator();
}
