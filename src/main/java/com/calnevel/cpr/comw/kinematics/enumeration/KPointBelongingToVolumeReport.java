package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Representing reports for Point from Altitude Volume.
 *
 */
public enum KPointBelongingToVolumeReport {
  /** Target point is inside the Volume, i.e, in the 3D space. */
  INSIDE_VOLUME,
  /** Target point is along the Volume, i.e, in the 3D space, but on a border. */
  ALONG_VOLUME,
  /** Target point is outside the Volume, i.e, not in the 3D space. */
  OUTSIDE_VOLUME
}
