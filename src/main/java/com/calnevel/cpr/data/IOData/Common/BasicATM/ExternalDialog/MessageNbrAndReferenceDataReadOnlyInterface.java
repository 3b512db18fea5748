/*
 * Read-only view of a message reference: a partner pair of ATSU names plus a short sequence
 * number.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;

public interface MessageNbrAndReferenceDataReadOnlyInterface {
    short getSequenceNumber();
    PairOfAtsuNamesReadOnlyInterface getPartner();
}
