package com.calnevel.cpr.data.IOData.External.Meteo;

/**
 * Constants run from the highest band down, so ordinal order and compareTo rank ABOVE_465 first
 * and BELOW_75 last.
 */
public enum MeteoProvisionFlightLayer {
  /**
   * Always above FL465.
   */
  ABOVE_465,
  /**
   * Always between FL420 and FL465.
   */
  FROM_420_TO_465,
  /**
   * Always between FL365 and FL420.
   */
  FROM_365_TO_420,
  /**
   * Always between FL320 and FL365.
   */
  FROM_320_TO_365,
  /**
   * Always between FL270 and FL320.
   */
  FROM_270_TO_320,
  /**
   * Always between FL210 and FL270.
   */
  FROM_210_TO_270,
  /**
   * Always between FL140 and FL210.
   */
  FROM_140_TO_210,
  /**
   * Always between FL75 and FL140.
   */
  FROM_75_TO_140,
  /**
   * Always below FL75.
   */
  BELOW_75,
}
