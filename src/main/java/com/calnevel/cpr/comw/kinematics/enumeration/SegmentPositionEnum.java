/*
 * Six constants that place a position on a segment, at either vertex, on either extension, or
 * undefined.
 */
package com.calnevel.cpr.comw.kinematics.enumeration;

public enum SegmentPositionEnum
{
 BELONGING,
 ON_FIRST_VERTEX,
 ON_LAST_VERTEX,
 ON_FORWARD_EXTENSION,
 ON_BACKWARD_EXTENSION,
 UNDEFINED
}
