/*
 * Immutable holder of one string value; it overrides neither equals nor hashCode, so equality
 * stays Object's identity.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class MultiAssignSubFlowCoupleName implements MultiAssignSubFlowCoupleNameReadOnlyInterface
{
  private final String value;
  
  public MultiAssignSubFlowCoupleName(final String value)
  {
    this.value = value;
  }

  /**
   * @return the value
   */
  @Override
  public String getValue()
  {
    return value;
  }
}
