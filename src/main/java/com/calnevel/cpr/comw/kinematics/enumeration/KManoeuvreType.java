package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enum defines if Manoeuvre is to be redefined.
 */
public enum KManoeuvreType {
  /** Manoeuvre is Not redefined, but only to be Validated. */
  NOT_REDEFINED
}
