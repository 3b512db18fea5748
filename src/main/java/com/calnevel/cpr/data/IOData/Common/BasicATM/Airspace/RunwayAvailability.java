package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Whether a runway is open to traffic or closed.
 */
public enum RunwayAvailability
{
  /**
   * Means the runway cannot be use by Aircraft for it's characteristics.
   */
  CLOSED,
          
  /**
   * Means the runway is open to traffic.
   */
  OPEN
}
