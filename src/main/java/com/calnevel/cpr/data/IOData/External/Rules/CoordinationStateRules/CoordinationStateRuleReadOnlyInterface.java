package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.TransferState;

/**
 * The concerned ATSU is the one held by the CoordinationStateRuleSet.
 */
public interface CoordinationStateRuleReadOnlyInterface {
    /**
     * This method gets the transfer state concerned by the rule.
     */
    public TransferState getChangedTransferState();

    /**
     * This method gets the kind of event that is triggered: either a
     * coordination event or an executive event.
     */
    public CoordEventKind getTriggerredEvent();
    /**
     * This method gets from the rule, the recipient of the trigger.
     * Here the recipient can be either the segment or the executive LP.
     */
    public RecipientForCoord getRecipient();
}
