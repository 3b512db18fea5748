package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enum allows to define the relative vertical position of a third point respect to a segment.<br>
 */
public enum VerticalPositionSegmentEnum
{
  /**
   * Values are declared in order along the segment, from before the first vertex to after the
   * last.
   */
  BEFORE,
  
  ON_FIRST_VERTEX,
  
  BELONGING,
  
  ON_LAST_VERTEX,
  
  AFTER,
  
  UNDEFINED
}
