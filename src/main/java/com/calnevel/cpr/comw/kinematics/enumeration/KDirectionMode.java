package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * The mode of direction: forward or backward.
 */
public enum KDirectionMode {
  /**
   * This is the case of forward, i.e the direction of the trajectory segment.
   */
  ON_FORWARD,
  /**
   * This is the case of backward, i.e the inverse direction (inversion of Bearing) of the trajectory segment.
   */
  ON_BACKWARD
}
