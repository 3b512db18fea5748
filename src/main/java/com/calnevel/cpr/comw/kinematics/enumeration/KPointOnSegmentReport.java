package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * The report for point on Segment not projected.<br>
 */
public enum KPointOnSegmentReport {
  /** Point belongs to segment, and not is shifted on extension. Particularly, the Point is belonged is not in over position, i.e. off-segment. */
  BELONGING,
  /** Point is on extension. */
  ON_EXTENSION
}
