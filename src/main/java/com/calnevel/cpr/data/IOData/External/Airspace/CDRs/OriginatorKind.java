/*
 * The three origins a CDR time sheet can record.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

public enum OriginatorKind {

    PREDEFINED,
    MANUAL,
    AUTOMATIC;

}
