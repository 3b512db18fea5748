package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Coordination rules for one COP: non-standard coordination rules, automatic rejection criteria,
 * default XFL condition groups and coordination parameter condition groups. All four lists are
 * stored by reference, null included.
 */
public class CoordinationSet implements  CoordinationSetReadOnlyInterface{
	/**
	 * Group of elementary non standard coordination relationships
	 */
	private ReadOnlyList<LOANonStdCoordElementaryRuleReadOnlyInterface> nonStandardCoordinationRules = null;

	/**
	 * List of criteria for automatic rejection of coordination proposals which are marked
	 * as ignore by LOA Rejection
	 */
	private ReadOnlyList<LOARejectionElementaryRuleReadOnlyInterface> automaticCoordinationRejectionRules = null;

	/**
	 * The conditional XFL rules to apply for a specific COP Flow pair. This list shall be ordered
	 * according to the priority
	 */
	private ReadOnlyList<XFLConditionGroupReadOnlyInterface> defaultXFLConditionGroups = null;

	/**
	 * List of coordination parameters conditions groups which can be applied
	 */
	private ReadOnlyList<CoordParametersConditionGroupReadOnlyInterface> coordParamsConditionGroups = null;

	/**
	 * Creation method
	 */
	public CoordinationSet(
			ReadOnlyList<LOANonStdCoordElementaryRuleReadOnlyInterface> nonStandardCoordinationRules,
			ReadOnlyList<LOARejectionElementaryRuleReadOnlyInterface> automaticCoordinationRejectionRules,
			ReadOnlyList<XFLConditionGroupReadOnlyInterface> defaultXFLConditionGroups,
			ReadOnlyList<CoordParametersConditionGroupReadOnlyInterface> coordParamsConditionGroups) {

		// - store received values
		this.nonStandardCoordinationRules = nonStandardCoordinationRules;
		this.automaticCoordinationRejectionRules = automaticCoordinationRejectionRules;
		// Kept in the order given. Priority ordering relies on the caller supplying the list
		// already sorted, since nothing here sorts it.
		this.defaultXFLConditionGroups = defaultXFLConditionGroups;
		// Also stored unsorted. Apply CoordParametersConditionGroup.orderComparator to get the
		// groups in precedence order.
		this.coordParamsConditionGroups = coordParamsConditionGroups;
	}

	/** {@inheritDoc} */
	@Override
	public ReadOnlyList<LOANonStdCoordElementaryRuleReadOnlyInterface> getNonStandardCoordinationRules() {
		return nonStandardCoordinationRules;
	}

	/** {@inheritDoc} */
	@Override
	public ReadOnlyList<LOARejectionElementaryRuleReadOnlyInterface> getAutomaticCoordinationRejectionRules() {
		return automaticCoordinationRejectionRules;
	}

	@Override
	public ReadOnlyList<XFLConditionGroupReadOnlyInterface> getDefaultXFLConditionGroups() {
		return defaultXFLConditionGroups;
	}

	@Override
	public ReadOnlyList<CoordParametersConditionGroupReadOnlyInterface> getCoordParamsConditionGroups() {
		return coordParamsConditionGroups;
	}
}
