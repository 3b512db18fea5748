package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enum defines the possible reports for evaluation step of routing algorithm.
 */
public enum KEvaluationPointReport {
  /** 
   * Corresponds to a good Point: Center of Input Turn and both extremes of bounding box edge, are into this Polygon Region, exclude the vertex from whose the 
   * perpendicular is defined
   */
  VALID_POINT,
  /** Corresponds to bad Point: Center of Input Turn is inside or across the border of this Polygon Region. */
  INVALID_POINT,
  /**  Corresponding to more than one point, one is valid the other not. */
  AMBIGUITY
}
