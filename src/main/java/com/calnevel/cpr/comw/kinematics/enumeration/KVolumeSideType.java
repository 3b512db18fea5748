package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * The possible reports for crossing a Volume 3D Face.
 */
public enum KVolumeSideType {
  /**
   * The projection of the initial ending point (start point of second segment) gets across the floor of the Volume3D, along which they run (flight along 
   * parallel to floor or floor egde) for example. However, according to requirements, Starting Point, normally, does not belong to the Volume3D, by that 
   * definition.
   */
  ON_FLOOR,
  /**
   * The projection of the initial ending point fails in the floor edge of the Volume3D, the second segment starting point.
   */
  ON_FLOOR_EDGE,
  /**
   * This case determines that end Segment2D, so Projected from ending point of Segment3D, belongs to the floor edge with a vertex that is exclusively one of the two.
   */
  ON_FLOOR_EDGE_ON_VERTEX,
  /**
   * The projection of the initial ending point gets across the ceiling of the Volume3D, along which they run (flight along parallel to ceiling 
   * or ceiling egde) for example. However, according to requirements, Final Point, normally, does not belong to the Volume3D, by that definition.
   */
  ON_CEIL,
  /**
   * The projection of the initial ending point fails in the ceiling edge of the Volume3D.
   */
  ON_CEIL_EDGE,
  /**
   * This case determines that end Segment2D, so Projected from ending point of Segment3D, belongs to the ceiling edge with a vertex that is exclusively one of the two.
   */
  ON_CEIL_EDGE_ON_VERTEX,
  /**
   * The projection of the initial ending point fails the Volume3D, the second segment starting point, exclusively across one and only one vertex of one 
   * of the shared segments adjacent to that vertex, the last vertex segment start.
   */
  ON_WALL,
  /**
   * The projection of the initial ending point gets across the border of the Volume3D, the second segment starting point.
   */
  ON_WALL_EDGE,
  /**
   * The starting / ending Volume3D can not be associated to the end Touch Point, i.e. the projection Point. E.g. above ceil or below floor or non 
   * pertinent other surfaces.
   */
  NO_ASSOCIATED
}
