package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;

/**
 * Common definitions for incoming messages. This type defines fields needed to keep message reference tables.
 */
public class MessageNbrAndReferenceData implements MessageNbrAndReferenceDataReadOnlyInterface {

    /**
     * The pair of ATSU names of the message partners.
     */
    private final PairOfAtsuNamesReadOnlyInterface partner;
    public PairOfAtsuNamesReadOnlyInterface getPartner() { return partner; }

    /**
     * The sequence number of the message.
     */
    private final short sequenceNumber;
    public short getSequenceNumber() { return sequenceNumber; }

    /**
     * sequenceNumber is a short, so it ranges from -32768 to 32767. Without equals or hashCode,
     * two instances with the same partner and number are not equal.
     */
    public MessageNbrAndReferenceData(PairOfAtsuNamesReadOnlyInterface partner, short sequenceNumber) {
        this.partner = partner;
        this.sequenceNumber = sequenceNumber;
    }
}
