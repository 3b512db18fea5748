package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * This interface models the set of rule set.
 * Each CoordinationStateRuleSet contains the coordination state rules defined for one ATSU.
 */
public interface CoordinationStateRulesSetColReadOnlyInterface {
    /**
     * Upper bound of 250 rule sets in the collection, each set keyed by one ATSU.
     */
    public static final short MAX_COORD_RULES_SET = 250;

    /**
     * Returns the whole set of rule set col, i.e. which contain the sets of rules for change of
     * coordination states.
     *
     * @return The whole set of CoordinationStateRuleSet.
     */
    public ReadOnlyList<CoordinationStateRuleSetReadOnlyInterface> getCoordStateRules();
}
