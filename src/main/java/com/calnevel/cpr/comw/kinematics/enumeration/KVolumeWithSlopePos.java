package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative define the offset position of each volume of a volume with slope.<br>
 */
public enum KVolumeWithSlopePos {
  /**
   * Bottom Altitude Volume of a volume with slope.<br>
   */
  BOTTOM,
  /**
   * Middle Altitude Volume of a volume with slope.<br>
   */
  MIDDLE,
  /**
   * Top Altitude Volume of a volume with slope.<br>
   */
  TOP
}
