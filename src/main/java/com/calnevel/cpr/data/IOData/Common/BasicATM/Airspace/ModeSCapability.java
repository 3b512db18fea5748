package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Whether the enhanced Mode S crossing radial capability is on.
 */
public	enum	ModeSCapability
{
  /**
   * "Enhanced Mode S crossing radial capability"
   */
  ENABLED,
          
  /**
   * "Mode S crossing radial capability"
   */
  DISABLED;
}
