package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enum allows to define the relative position of a third point respect to a segment.<br>
 */
public enum HorizontalPositionSegmentEnum
{
  ON_RIGHT,

  ALONG,

  ON_LEFT,

  /**
   * Used when none of the three side positions can be given.
   */
  UNDEFINED
}
