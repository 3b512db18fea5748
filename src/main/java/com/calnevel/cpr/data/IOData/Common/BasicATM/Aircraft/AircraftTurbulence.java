/*
 * Four turbulence classes declared from SUPER down to LIGHT, which fixes their ordinal order.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

public enum AircraftTurbulence {
  SUPER,
  HEAVY,
  MEDIUM,
  LIGHT
}
