/*
 * Two origins that decide which field of SFPLErroneousMsgType its getters expose.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages;

public enum SFPLErroneousMsgOrigin {

    EXTERNAL,
    INTERNAL;
}
