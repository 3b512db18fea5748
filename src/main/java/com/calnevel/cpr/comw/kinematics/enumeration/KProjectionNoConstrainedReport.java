package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative defines all possible reports of constrained orthogonal point projection mutually to a point and a turn.<br>
 */
public enum KProjectionNoConstrainedReport
{
  /**
   * The projection is computed correctly. A new mark is added to the input point when the orthogonal projection belongs to segments.
   * Otherwise the points comes from the previous mark to the orthogonal projection of the first segment, or from the next mark to the
   * orthogonal projection of the last segment plus two.<br>
   */
  PROJECTED_POINT_OK,

  /**
   * In this case the projection is not accepted and the algorithm comes back to the nearest point to the start of the first segment and 
   * to end of second segment. To that point we apply, or not, the constrain factor.<br>
   */
  NO_CANDIDATES
  
}
