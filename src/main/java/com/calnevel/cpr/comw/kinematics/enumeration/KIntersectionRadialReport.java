package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative defines all possible reports of intersection point into a surface.<br>
 */
public enum KIntersectionRadialReport
{
  /**
   * This report denotes that there is no intersection.<br>
   */
  NO_INTERSECTION,

  /**
   * This report denotes that there is at least one intersection point. This point, or, for more than one, when more than one NOT Ambiguous on cross, axes exist, 
   * the nearest to the start point, of all is returned. No other point can be ambiguous or not ambiguous and so prefererred? Resolver on geomatry Point rules.<br>
   * Let A and B two points that belong to intersection point list:<br>
   * <br>
   * 1) A is ambiguous and B is not AND cross segment is A_IS_LEFT or A_IS_RIGHT, therefore B is preferred<br>
   * 2) A and B are both ambiguous or both not ambiguous and<br>
   *    a) A->C->B we prefer to return C<br>
   *    b) B->C->A we prefer to return C<br>
   *    where C are the intersect points that belong to the intersection list and C -> A cross segment + C -> B cross segment &lt;= theta + EPS, with 
   *    theta the radial oriented angle into the [0, 360] range, centred on start point, that extremes are A and B<br> 
   * <br>
   */
  INTERSECTION_OK,
  
  
}
