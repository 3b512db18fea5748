/*
 * Read-only view of an erroneous message type: its origin, plus one getter for each origin's
 * payload.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.SfplMessageTitleReadOnlyInterface;

public interface SFPLErroneousMsgTypeReadOnlyInterface {

    SFPLErroneousMsgOrigin getKind();
    SfplMessageTitleReadOnlyInterface getExternalMessageType();
    InternalErroneousMsgType getInternalMsgType();
}
