/*
 * Tagged union of a rule association. The kind picks exactly one valid getter. The six time-based
 * kinds each allow one duration getter, and ControleVolume_EntryPoint allows only
 * getTransitionPoint(). Any other getter throws UnsupportedOperationException. The duration is
 * always read from the same time field, whichever kind applies.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.PositiveDurationReadOnlyInterface;

/**
 * ASN.1 RuleAssociation CHOICE.
 */
public class RuleAssociation implements RuleAssociationReadOnlyInterface {

	@Override
	public RuleAssociationKind getKind() {
		return kind;
	}

	@Override
	public PositiveDurationReadOnlyInterface getTimeAfter() {
		// Checks ControlVolume_TimeAfter as spelled; getTimeBefore and getTransitionPoint check
		// the ControleVolume_ spellings.
		if (kind != RuleAssociationKind.ControlVolume_TimeAfter) {
			throw new UnsupportedOperationException("Time for ControlVolume_TimeAfter is not set");
		}
		return time;
	}

	@Override
	public PositiveDurationReadOnlyInterface getTimeBeforeEOBT() {
		if (kind != RuleAssociationKind.ADEP_TimeBeforeEOBT) {
			throw new UnsupportedOperationException("Time for ADEP_TimeBeforeEOBT is not set");
		}
		return time;
	}

	@Override
	public PositiveDurationReadOnlyInterface getTimeAfterEOBT() {
		if (kind != RuleAssociationKind.ADEP_TimeAfterEOBT) {
			throw new UnsupportedOperationException("Time for ADEP_TimeAfterEOBT is not set");
		}
		return time;
	}

	@Override
	public PositiveDurationReadOnlyInterface getTimeBefore() {
		if (kind != RuleAssociationKind.ControleVolume_TimeBefore) {
			throw new UnsupportedOperationException("Time for ControleVolume_TimeBefore is not set");
		}
		return time;
	}

	@Override
	public PositiveDurationReadOnlyInterface getTimeBeforeETOT() {
		if (kind != RuleAssociationKind.ADEP_TimeBeforeETOT) {
			throw new UnsupportedOperationException("Time for ADEP_TimeBeforeETOT is not set");
		}
		return time;
	}

	@Override
	public PositiveDurationReadOnlyInterface getTimeAfterETA() {
		if (kind != RuleAssociationKind.ADES_TimeAfterETA) {
			throw new UnsupportedOperationException("Time for ADES_TimeAfterETA is not set");
		}
		return time;
	}

	@Override
	public SignificantPointReadOnlyInterface getTransitionPoint() {
		// The only getter that returns transitionPoint; it throws for all six time-based kinds.
		if (kind != RuleAssociationKind.ControleVolume_EntryPoint) {
			throw new UnsupportedOperationException("Transition point for ControleVolume_EntryPoint is not set");
		}
		return transitionPoint;
	}

	private final RuleAssociationKind kind;

	// duration used by every time-based kind; the entry point kind uses transitionPoint instead
	private final PositiveDurationReadOnlyInterface time;

	/**
	 * Used only by ControleVolume_EntryPoint.
	 */
	private final SignificantPointReadOnlyInterface transitionPoint;

	/**
	 * Stores all three arguments unchecked, so a matching getter can still return null.
	 */
	public RuleAssociation(RuleAssociationKind kind, PositiveDurationReadOnlyInterface time,
			SignificantPointReadOnlyInterface transitionPoint) {
		super();
		this.kind = kind;
		this.time = time;
		this.transitionPoint = transitionPoint;
	}

}
