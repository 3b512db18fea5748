package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative defines all possible reports of intersection point mutually to two segments.<br>
 */
public enum KIntersectionSegmentReport
{
  /**
   * Two segments are disjointed, segment r2 is on the side from which r1 is viewed like left.<br>
   */
  SEGM_ON_LEFT,

  /**
   * Two segments are disjointed, segment r2 is on the side from which r1 is viewed like right.<br>
   */
  SEGM_ON_RIGHT,

  /**
   * Two segments are disjointed, segment r2 is before the segment r1.<br>
   */
  SEGM_BEFORE,

  /**
   * Two segments are disjointed, segment r2 is after the segment r1.<br>
   */
  SEGM_AFTER,
 
  /**
   * Two segments are overlapped, for a not null segment whose extremes corresponds to the two starting points of the two segments.<br>
   */
  SEGM_INCLUDED,

  /**
   * Two segments are overlapped, for a not null segment whose extremes corresponds to the two ending points of the two segments.<br>
   */
  SEGM_LYING,
  
  /**
   * Two segments are on linear relationed, like for each points of the first one, its orthogonal projection on the second is error.<br>
   */
  SEGM_ON_EXTENSION,
    
  /**
   * Two segments are touch each other, over a vertex, like done the startpoint of the first segment is the endpoint of the second segment.<br>
   */
  SEGM_TOUCH,
  
  /**
   * Two segments are crossed each other.<br>
   */
  SEGM_CROSSED,
  
  /**
   * This report is used to notify that there is no constrained relationship (in particular, value is UNDEFINED in the KIntersectionPoint).<br>
   */
  SEGM_UNDEFINED
}
