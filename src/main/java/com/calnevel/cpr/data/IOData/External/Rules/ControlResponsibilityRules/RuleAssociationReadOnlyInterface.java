/*
 * Read-only rule association. getKind() tells which one of the six duration getters or the
 * transition point getter may be called; the implementation throws for the rest.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.PositiveDurationReadOnlyInterface;

/**
 * ASN.1 RuleAssociation CHOICE.
 */
public interface RuleAssociationReadOnlyInterface {

	RuleAssociationKind getKind();

	PositiveDurationReadOnlyInterface getTimeAfter();

	PositiveDurationReadOnlyInterface getTimeBeforeEOBT();

	PositiveDurationReadOnlyInterface getTimeAfterEOBT();

	PositiveDurationReadOnlyInterface getTimeBefore();

	PositiveDurationReadOnlyInterface getTimeBeforeETOT();

	PositiveDurationReadOnlyInterface getTimeAfterETA();

	/**
	 * Meaningful only for the ControleVolume_EntryPoint kind.
	 */
	SignificantPointReadOnlyInterface getTransitionPoint();

}
