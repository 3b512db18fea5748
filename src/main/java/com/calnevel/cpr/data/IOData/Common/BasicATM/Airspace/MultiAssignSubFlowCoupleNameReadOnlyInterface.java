/*
 * Read-only access to a string value, with a declared maximum length of 50.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface MultiAssignSubFlowCoupleNameReadOnlyInterface
{
  public static final short MAX_LENGTH = 50;
  
  public String	getValue();
}
