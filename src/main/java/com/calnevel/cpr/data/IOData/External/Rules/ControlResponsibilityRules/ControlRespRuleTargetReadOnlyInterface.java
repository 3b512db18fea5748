/*
 * Comparable read-only view of a control responsibility rule target whose kind selects which of
 * the three getters may be called.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;

/**
 * ASN.1 ControlRespRuleTarget CHOICE.
 */
public interface ControlRespRuleTargetReadOnlyInterface extends Comparable<ControlRespRuleTargetReadOnlyInterface> {

	/**
	 * Valid only when getKind() is VOL.
	 */
	ControlVolumeReadOnlyInterface getControlVolume();

	AerodromeReadOnlyInterface getDepartureAerodrome();

	AerodromeReadOnlyInterface getDestinationAerodrome();

	ControlRespRuleTargetType getKind();

}
