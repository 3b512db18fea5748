package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enumerative define the types of constructible elementary volumes.<br>
 */
public enum KElemVolumeKind {
  /**
   * Cylindric volume defined with: a surface, floor, and ceiling.<br>
   * 
   * @see KSurfaceUnionReadOnlyInterface
   */
  CYLINDRIC_VOLUME,

  /**
   * Volume with slope: a trinity of volumes joined each other with a 3D parallelogram.<br>
   * The direction of the trinity is: bottom->middle->top.
   * 
   * @see KSurfaceUnionReadOnlyInterface
   */
  VOLUME_WITH_SLOPE
}
