/*
 * Picks which concerned object an environment rule item exposes.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

public enum ENVWarningKind {
	
	MAPPING_PARTITION,
	AERODROME;
}
