/*
 * Seven lifecycle states, in primary and backup variants, as enum constants.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FDO;

public enum LifeState {
    INITIALIZATION,
    STARTING_PRIMARY,
    STARTING_BACKUP,
    RUNNING_PRIMARY,
    RUNNING_BACKUP,
    SWITCHING_TO_PRIMARY,
    SHUTTINGDOWN
}
