package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Position report between two bounding boxes:<br>
 * <br>
 * 1) INCLUDED: the input bounding box is included into the base bounding box.<br>
 * 2) OVERLAPPED: the input bounding box is overlapped (at least one edge is crossed) to the base bounding box.<br> 
 * 3) SEPARATED: the input bounding box is separated (no common area) from the base bounding box.<br> 
 */
public enum KBoundingBoxPositionReport {
  /**
   * INCLUDED only when the input box lies wholly within the base box.
   */
  INCLUDED,
  OVERLAPPED,
  SEPARATED;
}
