package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * A coordination set is a collection of rules to deal with the various
 * coordinations and non standard coordinations.
 * 
 */
public interface CoordinationSetReadOnlyInterface {
	/**
	 * Maximum number of static non-standard Coordination rules associated to a
	 * coordination data set.
	 * 
	 * Used for the coordination rules.
	 */
	public static final short MAX_NON_STD_COORD_RULES_IN_COORD_DATA_SET = 10;

	/**
	 * Maximum number of automatic rejection Coordination rules associated to a
	 * Coordination data set.
	 * 
	 * Used for the coordination rules.
	 */
	public static final short MAX_REJECTION_COORD_RULES_IN_CONDITION_GROUP = 10;

	/**
	 * Maximum number of condition groups in a coordination set.
	 */
	public static final short MAX_CONDITION_GROUP_IN_COORD_SET = 15;

	/**
	 * Get the non-standard coordination elementary rules
	 * 
	 * @return an read only ordered collection of rules that describe in which
	 *         conditions the flights required coordination is not standard.
	 */
	public ReadOnlyList<LOANonStdCoordElementaryRuleReadOnlyInterface> getNonStandardCoordinationRules();

	/**
	 * Get the automatic coordination rejection elementary rules
	 * 
	 * @return a read only ordered collection of rules that describe in which
	 *         automatic coordination exchanges should be automatically
	 *         rejected.
	 */
	public ReadOnlyList<LOARejectionElementaryRuleReadOnlyInterface> getAutomaticCoordinationRejectionRules();

	/**
	 * Get the default XFL condition group
	 * 
	 * @return a read only ordered collection of default XFL description parts
	 *         (each one associated to one rule and one parameters or to a
	 *         default value).
	 */
	public ReadOnlyList<XFLConditionGroupReadOnlyInterface> getDefaultXFLConditionGroups();

	/**
	 * Get the coordination parameters per condition groups
	 * 
	 * @return a read only ordered collection of CoordParametersConditionGroup.
	 */
	public ReadOnlyList<CoordParametersConditionGroupReadOnlyInterface> getCoordParamsConditionGroups();
}
