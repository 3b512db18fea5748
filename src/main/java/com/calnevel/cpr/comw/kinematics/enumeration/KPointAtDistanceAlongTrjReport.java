package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Represents the possible positions of a point along a trajectory.<br>
 */
public enum KPointAtDistanceAlongTrjReport
{
  /**
   * The point belong into the trajectory and we can associate a segment into which insert the point.<br>
   */
  BELONGING_TO_SEGMENT,

  /**
   * The point doesn't belong into the trajectory and it is not found in a well defined in the trajectory, i.e. the point is found after the last segment.<br>
   */
  AFTER_LAST_SEGMENT,

  /**
   * The point doesn't belong into the trajectory and it is not found in a well defined in the trajectory, i.e. the point is found before the first segment.<br>  
   */
  BEFORE_FIRST_SEGMENT,
  
  /**
   * The point doesn't belong into the trajectory and it is not possible to associate the right segment.<br>  
   */
  UNDEFINED_SEGMENT  
}
