/*
 * Tagged union for a control responsibility rule target. The kind decides which one of the control
 * volume, departure aerodrome or destination aerodrome is meaningful. Asking for a branch that
 * does not match the kind throws UnsupportedOperationException. Targets sort first by kind in enum
 * declaration order, then by the value of the shared branch.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;

/**
 * ASN.1 ControlRespRuleTarget CHOICE.
 */
public class ControlRespRuleTarget implements ControlRespRuleTargetReadOnlyInterface {

	@Override
	public ControlVolumeReadOnlyInterface getControlVolume() {
		// Only a VOL target gives its volume; every other kind throws, even if a volume reference
		// was passed in.
		switch (kind) {
			case VOL:
				return controlVolume;
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public AerodromeReadOnlyInterface getDepartureAerodrome() {
		switch (kind) {
			case ADEP:
				return departureAerodrome;
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public AerodromeReadOnlyInterface getDestinationAerodrome() {
		switch (kind) {
			case ADES:
				return destinationAerodrome;
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public ControlRespRuleTargetType getKind() {
		return kind;
	}

	/**
	 * Chooses the active branch; the constructor does not check that the matching reference is
	 * non-null or that the others are null.
	 */
	private final ControlRespRuleTargetType kind;
	private final ControlVolumeReadOnlyInterface controlVolume;
	private final AerodromeReadOnlyInterface departureAerodrome;
	private final AerodromeReadOnlyInterface destinationAerodrome;

	// (ControlVolume)" VOL 
	// (AerodromeIcao)"ADEP - Aerodrome such as LFPO => Departure from LFPO
	// (AerodromeIcao)"ADES - Aerodrome such as LFPO => Arriving to LFPO
	public ControlRespRuleTarget(ControlRespRuleTargetType kind, ControlVolumeReadOnlyInterface controlVolume,
			AerodromeReadOnlyInterface departureAerodrome,
			AerodromeReadOnlyInterface destinationAerodrome) {
		this.kind = kind;
		this.controlVolume = controlVolume;
		this.departureAerodrome = departureAerodrome;
		this.destinationAerodrome = destinationAerodrome;
	}

	@Override
	public int compareTo(ControlRespRuleTargetReadOnlyInterface o) {
		int result = 0;
		
		ControlRespRuleTargetReadOnlyInterface comparable = o;

		if (result == 0) {
			// Enum order is ADEP, ADES, VOL, so for example an ADEP target sorts before any VOL
			// target, whatever their values.
			result = getKind().compareTo(comparable.getKind());
		}
		if (result == 0) {
			// Reached only when both kinds are equal, so calling the matching getter on the other
			// target does not throw; a null branch value does throw NullPointerException.
			switch (kind) {
			case VOL:
				result = getControlVolume().compareTo(comparable.getControlVolume());
				break;
			case ADEP:
				result = getDepartureAerodrome().compareTo(comparable.getDepartureAerodrome());
				break;
			case ADES:
				result = getDestinationAerodrome().compareTo(comparable.getDestinationAerodrome());
				break;
			default:
				break;
			}
		}
		return result;
	}

}
