package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enum represents the type of intersection point between to segment
 *
 */
public enum KCrossingTypeAttribute
{
  /** The two segments have a unique common point. */
  CROSSING,
  /** The two segments have an infinity of common points. */
  TOUCH_POINT  
}
