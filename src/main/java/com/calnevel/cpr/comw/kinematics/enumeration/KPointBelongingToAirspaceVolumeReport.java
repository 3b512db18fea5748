package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Position of a target point against a 3D airspace volume. Border points report ALONG, never
 * INSIDE.
 */
public enum KPointBelongingToAirspaceVolumeReport {
  /** Target Point belongs, inside (i.e. not on border), 3D Airspace Volume. */
  INSIDE_AIRSPACE_VOLUME,
  
  /** Target Point is outside, i.e. not inside and not along, 3D Airspace Volume. */
  OUTSIDE_AIRSPACE_VOLUME,
  
  /** Target Point may belong to 3D Airspace Volume border, on wall, on wall edge, ceiling, ceiling edge, floor or floor edge. */
  ALONG_AIRSPACE_VOLUME

}
