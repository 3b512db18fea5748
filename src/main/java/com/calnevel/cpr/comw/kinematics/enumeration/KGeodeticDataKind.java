package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative define the kind of a geodetic data.<br>
 */
public enum KGeodeticDataKind
{
  /**
   * The geodetic data is a segment.<br>
   */
  SEGMENT,
  
  /**
   * The geodetic data is an arc (geodetic projection of a circle).<br>
   */
  ARC,
  
  /**
   * The geodetic data is a surface (the latter is seen as Constant Altitude).
   */
  SURFACE
}
