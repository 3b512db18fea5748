package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

/**
 * Interface to get the corresponding transfer state rule data 
 *
 */
public interface TransferStateRuleReadOnlyInterface
{
	/** 
	 * getter for the coordination state
	 * @return the coordination state
	 */
	public CoordStateForTransferRuleReadOnlyInterface getChangedCoordState();

	/**
	 * Getter for automatic transfer
	 * @return the automatic transfer
	 */
	public Boolean isAutoTransferCond() ;
	
	/**
	 * Getter for transfer event kind
	 * @return the transfer event kind
	 */
	public TransferEventKind getTriggerredEvent() ;
	
	/**
	 * Getter for recipient of transfer
	 * @return the recipient of transfer
	 */
	public RecipientForTransfer getRecipient() ;

}
