package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative is used into KSurfaceTurnPiecewise to define the type of band in which an input point belongs to
 *
 */

public enum KCheckOnPointBelongsToArcBand
{
  /**
   * The point belongs to the surface INTERNAL FIRST turn band  
   */
  LEFT_BAND,
  
  /**
   * The point belongs to the surface INTERNAL SECOND turn band  
   */
  CENTER_BAND,
  
  /**
   * The point belongs to the surface INTERNAL THIRD turn band  
   */
  RIGHT_BAND,
  
  /**
   * The point is NOT INTERNAL to the surface 
   */
  NONE_BAND
  
}
