package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**	
 * A standard designation for a route used by air traffic controlers and pilots of airplanes.
 */

public interface RouteNameReadOnlyInterface	extends Comparable<RouteNameReadOnlyInterface>
{
  /**
   * Maximum designator length, in characters.
   */
  public final static short MAX_LENGTH = 20;
  
	public String	getDesignator();
}
