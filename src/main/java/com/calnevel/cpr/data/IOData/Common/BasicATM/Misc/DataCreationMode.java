/*
 * Two modes of data creation: OFFLINE or ONLINE.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

@SuppressWarnings("SameReturnValue")
public enum DataCreationMode {
    OFFLINE,
    ONLINE
}
