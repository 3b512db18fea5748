/*
 * Engine kinds that decide which thrust and consumption getters will return a value.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

public enum AircraftEngineType {
  PISTON,
  TURBOPROP,
  JET
}
