package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative defines all possible reports of intersection point into a surface.<br>
 */
public enum KIntersectionReport {
  /**
   * This report denotes that there is no intersection.<br>
   */
  NO_INTERSECTION,

  /**
   * This report denotes that there is at least one intersection point. This point, or, for more than one, when more than one NOT Ambiguous on cross, 
   * axes exist, the nearest to the start point, of all is returned. No other point can be ambiguous or not ambiguous and so prefererred? Resolver on 
   * geomatry Point rules.<br>
   * Let A and B two points that belong to intersection point list:<br>
   * <br>
   * 1) A is ambiguous and B is not AND cross segment is A_IS_LEFT or A_IS_RIGHT, therefore B is preferred<br>
   * 2) A and B are both ambiguous or both not ambiguous and<br>
   *    a) A->C->B we prefer to return C<br>
   *    b) B->C->A we prefer to return C<br>
   *    where C are the intersect points that belong to the intersection list and C -> A cross segment + C -> B cross segment <= theta + EPS, with 
   *    theta the radial oriented angle into the [0, 360] range, centred on start point, that extremes are A and B<br> 
   * <br>
   */
  INTERSECTION_OK,

  /**
   * There is at least two intersection points, returned point is the nearest to the start point and, for ambiguity algorithm resolver, a local 
   * ambiguity is mark true, and the counter is incremented. The last marked point is preferred.<br>
   * For each intersection point satisfaction the following condition, when an ambiguity is disregarded, to secure a more intersection report we mark 
   * this occurrence as maybe ambiguity and we increment the counter.<br> 
   * <br>
   * On a bounding box the Ambiguity algorithm does not work in the same way as into a polygon, now it does not exist an out of, a known area by theory, 
   * so ambiguity iff for intersections points that are valid and are extremes of a radial start -> P and P->Q.<br>
   * Let A and B two points that belong to intersection point list:<br>
   * <br>
   * 1) A and B are both ambiguous so A-> C + B -> C <= theta + EPS, where C are all the intersect points that belong to the intersection list, theta 
   *    the angle into the [0, 360] range, centred on start point, that extremes are A and B<br> 
   * <br>
   */
  MORE_INTERSECTIONS,

  /**
   * This report is used to notify that there is no constrained candidate (in particular, value is UNDEFINED in the KIntersectionPoint).<br>
   */
  UNDEFINED

}
