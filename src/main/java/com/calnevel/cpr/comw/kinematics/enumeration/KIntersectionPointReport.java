package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * Represents reports related to an intersection points.
 *
 */
public enum KIntersectionPointReport {
  /**
   * The common points of two lines are touch, the intersection point belongs to both the segments. Segments are orthogonal one to each other.<br>
   */
  TOUCH_INTO,

  /**
   * The common points of two lines are touch, the intersection point belongs to both the segments. Exactly one segment crosses exactly one vertex of the 
   * other one leaving.<br>
   */
  TOUCH_ON_VERTEX,

  /**
   * The common points of two lines are crossing, the intersection point belongs to both the segments. Segments are not orthogonal one to each other. 
   * Definition does not care how crossing occurs, i.e. on vertex or not. But it is aside TOUCH_ON_VERTEX angle = 0<br>
   */
  CROSSING,

  /**
   * There is an intersection point, but exclusively across one and only one vertex of this Surface, and this vertex is the vertex that belongs to the 
   * last intersected Segment, when the Surface is left.<br>
   */
  ACROSS_VERTEX_LEAVING_SEGM,

  /**
   * There is an intersection point, but exclusively across one and only one vertex of this Surface, and this vertex is the vertex that belongs to the 
   * first intersected Segment, when the Surface is entered.<br>
   */
  ACROSS_VERTEX_ENTERING_SEGM,
}
