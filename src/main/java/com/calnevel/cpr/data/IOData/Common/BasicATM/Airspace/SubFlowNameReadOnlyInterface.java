/*
 * Read-only access to a sub-flow name, with a declared maximum length of 16.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface SubFlowNameReadOnlyInterface {

   public static final short MAX_LENGTH = 16;

   public String getValue();
}
