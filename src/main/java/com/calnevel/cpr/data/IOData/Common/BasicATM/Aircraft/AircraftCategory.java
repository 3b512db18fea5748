/*
 * Enumerates aircraft categories A to E plus a separate OTHER value.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

public enum AircraftCategory {
  A,
  B,
  C,
  D,
  E,
  OTHER
}
