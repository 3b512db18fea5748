package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface POGONameReadOnlyInterface	extends Comparable<POGONameReadOnlyInterface>
{
  /**
   * Bounds on the designator length, in characters: 2 to 7.
   */
  public final static short	MIN_LENGTH	= 2;
  public final static short	MAX_LENGTH	= 7;
  
	public String	getDesignator();
}

/*
Type of Value: String
Minimum length: 2
Maximum length: 7
*/
