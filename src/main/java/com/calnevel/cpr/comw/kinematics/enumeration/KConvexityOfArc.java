package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative define the Convexity of an Arc.
 *
 */
public enum KConvexityOfArc {
  /** Arc is convex. */
  CONVEX_ARC,
  /** Arc is Concave. */
  CONCAVE_ARC,
  /** Arc belongs to a East Geographical Band, whose latitude is below, centred on Equator, that is constant. Is not expected a convexity. */
  EAST_ARC,
  /** Arc belongs to a West Geographical Band, whose latitude is below, centred on Equator, that is constant. Is not expected a convexity. */
  WEST_ARC
}
