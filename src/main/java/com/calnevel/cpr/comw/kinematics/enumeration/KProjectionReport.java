package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative defines all possible reports of constrained orthogonal point projection mutually to a point and a turn.<br>
 */
public enum KProjectionReport
{
    /**
     * The projection is computed correctly. A new mark is added to the input point when the orthogonal projection belongs to segments.
     * Otherwise the points comes from the previous mark to the orthogonal projection of the first segment, or from the next mark to the
     * orthogonal projection of the last segment.<br>
     */
    PROJECTED_POINT_OK,

    /**
     * In this case the projection is not accepted and the algorithm comes back to the nearest point to the start of the first segment and 
     * to end of second segment. To that point we apply, or not, the constrain factor.<br>
     */
    NO_CANDIDATES,
  
    /**
     * In this case the projection is not accepted, because none of the two points of the turn belong to the previous or the next segment.<br>
     * So for that case the projection is outside the turn.
     */
    NO_SEGMENT_SELECTED,

    /**
     * In this case the projection is not accepted. The required distance between the input turn and the adjacent turn is the greatest
     * of the two required distance, or the part of the incidental not stable larger angle of that original required that is not or can not 
     * be filled.<br>
     */
    INVALID_DISTANCE,
    
    /**
     * In this case the projection is not accepted. The required distance between the input turn and the adjacent turn is the greatest
     * of the two required distance, or the part of the incidental not stable larger angle of that original required that is not or can not 
     * be filled.<br>
     */
    INVALID_FIRST,
    
    /**
     * In this case the projection is not accepted. The required distance between the input turn and the adjacent turn is the greatest
     * of the two required distance, or the part of the incidental not stable larger angle of that original required that is not or can not 
     * be filled.<br>
     */
    INVALID_LAST
}
