/*
 * Picks which accessor of the kind-specific rule data returns a value.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

public enum WarningDistributionKind {
	
	ENV,
	SFPL;
}
