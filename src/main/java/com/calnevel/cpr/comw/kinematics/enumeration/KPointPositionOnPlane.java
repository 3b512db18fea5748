package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative defines all possible reports of position on plane between a plane and a point.<br>
 */
public enum KPointPositionOnPlane
{
    /**
     * The field Y ({@link KPlaneXZ}, {@link KPlaneYZ}, {@link KPlaneZX}, {@link KPlaneZY}) or Z ({@link KPlaneXY}, {@link KPlaneYX})
     * of the input point is greater than the same field into the plane for the couple FieldX-FieldY.<br>
     */
    ABOVE,
  
    /**
     * The field Y ({@link KPlaneXZ}, {@link KPlaneYZ}, {@link KPlaneZX}, {@link KPlaneZY}) or Z ({@link KPlaneXY}, {@link KPlaneYX})
     * of the input point is equal to the same field into the plane for the couple FieldX-FieldY.<br> 
     */
    ALONG,
  
    /**
     * The field Y ({@link KPlaneXZ}, {@link KPlaneYZ}, {@link KPlaneZX}, {@link KPlaneZY}) or Z ({@link KPlaneXY}, {@link KPlaneYX})
     * of the input point is lower than the same field into the plane for the couple FieldX-FieldY.<br>
     */
    BELOW,

    /**
     * The couple FieldX-FieldY of the input point does not belong to the range defined by the couple FieldX_first(last)-FieldY_first(last)
     * of the plane (where first(last) is the starting(ending) point of the plane).<br>     
     */
    UNDEFINED
    
}
