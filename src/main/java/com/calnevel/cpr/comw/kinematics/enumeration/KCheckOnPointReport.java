package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Check on Point Report.
 */
public enum KCheckOnPointReport
{
  /** Target point is inside the polygon/ How it is exclusively computed, bounding box report not excluded this Point. */
  INSIDE_POLYG,

  /** Target point is outside the polygon. */
  OUTSIDE_POLYG,
  
  /** Target point is along the polygon. */
  ALONG_POLYG,
  
  /** Target point is on a vertex of polygon. Target point belongs to the polygon. */
  ON_VERTEX

}
