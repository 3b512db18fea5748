/*
 * Two time formats as enum constants: MINUTES alone or MINUTES_AND_SECONDS.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public enum TimeFormatAMAMsg {
    MINUTES,
    MINUTES_AND_SECONDS
}
