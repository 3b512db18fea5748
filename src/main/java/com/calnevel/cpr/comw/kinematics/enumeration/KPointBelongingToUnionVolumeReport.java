package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Check on target point related to Union Volume report.
 */
public enum KPointBelongingToUnionVolumeReport {
  /** Target Point is inside the Union Volume. */
  INSIDE_UNION_VOLUME,
  
  /** Target Point is outside (i.e. not inside and not along) the Union Volume. Product Navigation has to decide what to do. */
  OUTSIDE_UNION_VOLUME,
  
  /** Target Point may belong to the Union Volume External Wall Border, on wall, on wall edge, ceiling, ceiling edge, floor or floor edge. */
  ALONG_UNION_VOLUME

}
