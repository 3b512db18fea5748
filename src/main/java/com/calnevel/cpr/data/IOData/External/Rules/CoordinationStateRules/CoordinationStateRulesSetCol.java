package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Top-level collection of the per-ATSU rule sets. The list passed in is held as given, so it is
 * null if null was passed.
 */
public class CoordinationStateRulesSetCol implements CoordinationStateRulesSetColReadOnlyInterface {

    private ReadOnlyList<CoordinationStateRuleSetReadOnlyInterface> coordStateRules = null;

    public CoordinationStateRulesSetCol(ReadOnlyList<CoordinationStateRuleSetReadOnlyInterface> coordStateRules) {
        this.coordStateRules = coordStateRules;
    }

    /**
     * This method gets the whole set of rule set col, i.e. which contain the sets of rules for change of
     * coordination states.
     *
     * The whole set of CoordinationStateRuleSet.
     */
    @Override
    public ReadOnlyList<CoordinationStateRuleSetReadOnlyInterface> getCoordStateRules() {
        return coordStateRules;
    }
}
