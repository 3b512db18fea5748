/*
 * Seven association kinds. Six select a duration getter, and ControleVolume_EntryPoint selects the
 * transition point.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

/**
 * ASN.1 RuleAssociation CHOICE.
 */
public enum RuleAssociationKind {

	ADES_TimeAfterETA,

	ADEP_TimeBeforeEOBT,

	ADEP_TimeAfterEOBT,

	ADEP_TimeBeforeETOT,

	ControlVolume_TimeAfter,

	ControleVolume_TimeBefore,

	ControleVolume_EntryPoint

}
