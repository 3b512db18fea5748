package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

/**
 * Enum describing the possible receivers of a transfer
 *
 */
public enum RecipientForTransfer
{
	/**
	 * Recipient is a downstream executive LP
	 */
	DOWNSTREAM_EXE_LP,
	/**
	 * Recipient is an upstream executive LP
	 */
	UPSTREAM_EXE_LP
}
