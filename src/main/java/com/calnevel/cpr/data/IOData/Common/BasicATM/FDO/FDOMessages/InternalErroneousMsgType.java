/*
 * Four internal message kinds that SFPLErroneousMsgType carries when its origin is INTERNAL.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages;

public enum InternalErroneousMsgType {
    MANUAL_SFPL_CREATION,
    MANUAL_SFPL_MODIFICATION,
    MANUAL_APL_CREATION,
    MANUAL_ROUTE_AMENDMENT,

}
