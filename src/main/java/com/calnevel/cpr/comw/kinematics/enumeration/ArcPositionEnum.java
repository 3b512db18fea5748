/*
 * Five constants that place a position relative to an arc, including its two end vertices and its
 * centre.
 */
package com.calnevel.cpr.comw.kinematics.enumeration;

public enum ArcPositionEnum
{
 BELONGING,
 NOT_BELONGING,
 ON_FIRST_VERTEX,
 ON_LAST_VERTEX,
 ON_CENTRE
}
