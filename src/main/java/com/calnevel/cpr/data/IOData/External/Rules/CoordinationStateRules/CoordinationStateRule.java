/*
 * Holds one coordination state rule: the transfer state it concerns, whether a coordination or an
 * executive event is triggered, and whether the executive LP or the segment receives it.
 */
package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.TransferState;

public class CoordinationStateRule implements CoordinationStateRuleReadOnlyInterface {

    private final TransferState changedTransferState;
    private final CoordEventKind triggerredEvent;
    private final RecipientForCoord recipient;

    /**
     * No argument is checked, so null values are stored as given and the getters hand them back
     * unchanged.
     */
    public CoordinationStateRule(TransferState changedTransferState, CoordEventKind triggerredEvent, RecipientForCoord recipient) {
        this.changedTransferState = changedTransferState;
        this.triggerredEvent = triggerredEvent;
        this.recipient = recipient;
    }

    @Override
    public TransferState getChangedTransferState() {
        return changedTransferState;
    }

    @Override
    public CoordEventKind getTriggerredEvent() {
        return triggerredEvent;
    }

    @Override
    public RecipientForCoord getRecipient() {
        return recipient;
    }

}
