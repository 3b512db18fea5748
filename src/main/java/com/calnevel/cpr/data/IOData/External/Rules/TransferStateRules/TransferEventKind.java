package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

/**
 * List of possible Transfer events
 *
 */
public enum TransferEventKind
{
	/**
	 * Release
	 */
	RELEASE,
	/**
	 * Normal assumption
	 */
	NORMAL_ASSUMPTION,
	/**
	 * Direct assumption
	 */
	DIRECT_ASSUMPTION
}
