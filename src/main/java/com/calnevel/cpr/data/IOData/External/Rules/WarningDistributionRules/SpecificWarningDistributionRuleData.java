/*
 * Tagged holder for the kind-specific part of a warning distribution rule. kind says whether the
 * SFPL rule or the list of environment rules applies. The constructor stores both without checking
 * them against kind.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class SpecificWarningDistributionRuleData implements SpecificWarningDistributionRuleDataReadOnlyInterface{

	private final WarningDistributionKind kind;
	private SFPLRuleReadOnlyInterface sFPLWarning=null;
	private ReadOnlyList<EnvElementaryRuleReadOnlyInterface> eNVWarning=null;

	public SpecificWarningDistributionRuleData(
			WarningDistributionKind kind,
			SFPLRuleReadOnlyInterface SFPLWarning,
			ReadOnlyList<EnvElementaryRuleReadOnlyInterface> ENVWarning) {
		this.kind = kind;
		this.sFPLWarning = SFPLWarning;
		this.eNVWarning = ENVWarning;
	}

	@Override
	public WarningDistributionKind getKind() {
		return kind;
	}

	@Override
	public SFPLRuleReadOnlyInterface getSFPLWarning() {
		// Only kind SFPL returns the SFPL rule. Kind ENV throws UnsupportedOperationException, and
		// a null kind throws NullPointerException at the switch.
		switch(kind) {
		case SFPL:
			return sFPLWarning;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public ReadOnlyList<EnvElementaryRuleReadOnlyInterface> getENVWarning() {
		// Mirrors getSFPLWarning: only kind ENV returns the list, and any other kind throws.
		switch(kind) {
		case ENV:
			return eNVWarning;
		default:
			throw new UnsupportedOperationException();
		}
	}
}
