/*
 * Declaration order sets the ordering Point.compareTo applies when kinds differ.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public enum PointKind
{
  GEOGRAPHICAL,
  PUBLISHED,
  RANGE_BEARING;
}
