package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

/**
 * Enumeration for the kind of the transfer coordination state
 */
public enum TransferCoordStateKind
{
	/**
	 * Kind is Main
	 */
	MAIN,
	/**
	 * kind is NearToExit
	 */
	NTE,
	/**
	 * kind is both Main and NearToExit
	 */
	BOTH;
}
