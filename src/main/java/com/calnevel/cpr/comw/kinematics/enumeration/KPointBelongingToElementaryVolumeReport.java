package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Check on target point related to Elem Volume report.
 */
public enum KPointBelongingToElementaryVolumeReport {
  /** Target Point is inside the Elem Volume. */
  INSIDE_ELEM_VOLUME,
  
  /** Target Point is outside (i.e. not inside and not along) the Elem Volume. Product Navigation has to decide what to do. */
  OUTSIDE_ELEM_VOLUME,
  
  /** Target Point may belong to the Elem Volume External Wall Border, on wall, on wall edge, ceiling, ceiling edge, floor or floor edge. */
  ALONG_ELEM_VOLUME

}
