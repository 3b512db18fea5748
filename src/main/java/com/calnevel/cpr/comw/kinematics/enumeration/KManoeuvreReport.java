package com.calnevel.cpr.comw.kinematics.enumeration;

/**
 * This enum defines the possible reports for KManoeuvreValidation, report is returned into operation: checkValidityOfManoeuvre.
 */
public enum KManoeuvreReport {
  /** 
   * A manoeuvre is always validated as valid.
   */
  VALID_MANOEUVRE,
  /** A manoeuvre is never invalidated, no manoeuvre may be invalid. */
  INVALID_MANOEUVRE,
  /** KManoeuvre may be adjusted for taking into account and adapting the Manoeuvre to a *client* context. */
  ADJUSTED_MANOEUVRE
}
