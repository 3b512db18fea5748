package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * The enumeration for the geographical quadrants. 
 */
public enum QuadrantEnum {
  /**
   * One value per geographical quadrant, declared from first to fourth.
   */
  FIRST_QUADRANT,
  SECOND_QUADRANT,
  THIRD_QUADRANT,
  FOURTH_QUADRANT
}
