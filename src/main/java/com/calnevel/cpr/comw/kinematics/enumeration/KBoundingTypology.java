package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Typology of bounding area.<br>
 */
public enum KBoundingTypology
{
  /**
   * A bounding area that is empty. the area is not consistent.<br>
   */
  REFINED_AREA,
  
  /**
   * A bounding area that is not empty.<br>
   */
  NO_REFINED_AREA
}
