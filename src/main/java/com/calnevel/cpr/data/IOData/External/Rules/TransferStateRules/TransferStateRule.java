/*
 * Holds one transfer state rule: the coordination state it concerns, an automatic-transfer flag,
 * the transfer event it triggers and the recipient of the transfer. Each value is returned as
 * given.
 */
package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

/**
 * Implementation of a transfer state rule 
 */
public class TransferStateRule implements TransferStateRuleReadOnlyInterface {

	private final CoordStateForTransferRuleReadOnlyInterface changedCoordState;
	/**
	 * Boxed Boolean, so the flag may be null as well as true or false; a caller that unboxes a
	 * null gets a NullPointerException.
	 */
	private final Boolean autoTransferCond;
	private final TransferEventKind triggerredEvent;
	private final RecipientForTransfer recipient;
	
	/**
	 * Constructor 
	 * @param changedCoordState
	 * @param AutoTransferCond
	 * @param triggerredEvent
	 * @param recipient
	 */
	public TransferStateRule(CoordStateForTransferRuleReadOnlyInterface changedCoordState, Boolean AutoTransferCond, TransferEventKind triggerredEvent, RecipientForTransfer recipient) {
		this.changedCoordState = changedCoordState;
		// The capitalised constructor parameter AutoTransferCond feeds this lower-case field.
		this.autoTransferCond = AutoTransferCond;
		this.triggerredEvent = triggerredEvent;
		this.recipient = recipient;
	}

	@Override
	public CoordStateForTransferRuleReadOnlyInterface getChangedCoordState() {
		return changedCoordState;
	}

	@Override
	public Boolean isAutoTransferCond() {
		return autoTransferCond;
	}

	@Override
	public TransferEventKind getTriggerredEvent() {
		return triggerredEvent;
	}

	@Override
	public RecipientForTransfer getRecipient() {
		return recipient;
	}

}
