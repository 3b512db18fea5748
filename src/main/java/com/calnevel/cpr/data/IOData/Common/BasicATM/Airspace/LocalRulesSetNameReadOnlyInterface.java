/*
 * Comparable read-only designator contract that declares a maximum length constant of 20.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface LocalRulesSetNameReadOnlyInterface	extends Comparable<LocalRulesSetNameReadOnlyInterface>
{
  public static final short MAX_LENGTH = 20;
  
	public String	getDesignator();
}
