/*
 * Groups the coordination state rules of one ATSU, and that ATSU is the set's identity: getKey,
 * compareTo, equals and hashCode all derive from it. Two sets for the same ATSU therefore compare
 * as 0 and test equal even when their rule lists differ. The rule list is kept as passed to the
 * constructor and returned as is.
 */
package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public class CoordinationStateRuleSet implements CoordinationStateRuleSetReadOnlyInterface {

    /** The ATSU. */
    private final ATSUReadOnlyInterface concernedATSU;

    /** The list of rules. */
    private ReadOnlyList<CoordinationStateRuleReadOnlyInterface> coordStateRule = null;

    public CoordinationStateRuleSet(ATSUReadOnlyInterface concernedATSU, ReadOnlyList<CoordinationStateRuleReadOnlyInterface> coordStateRule) {
        this.concernedATSU = concernedATSU;
        this.coordStateRule = coordStateRule;
    }

    /**
     * This method gets the concerned ATSU.
     *
     * @return The ATSU.
     */
    @Override
    public ATSUReadOnlyInterface getConcernedATSU() {
        return concernedATSU;
    }

    /**
     * This method gets whole set of rules for change in coordination state.
     */
    @Override
    public ReadOnlyList<CoordinationStateRuleReadOnlyInterface> getCoordStateRule() {
        return coordStateRule;
    }

    @Override
    public ATSUReadOnlyInterface getKey() {
        // The key is read through getConcernedATSU, so hashCode and the ordering rest on the same
        // ATSU value.
        return getConcernedATSU();
    }

    @Override
    public int compareTo(CoordinationStateRuleSetReadOnlyInterface o) {
        int result = 0;

        final CoordinationStateRuleSetReadOnlyInterface comparable = o;

        if (result == 0) {
            // Ordering is left entirely to the ATSU's own compareTo, and the rule list plays no
            // part, so sorting rule sets orders them by ATSU.
            result = this.concernedATSU.compareTo(comparable.getConcernedATSU());
        }

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // Only another CoordinationStateRuleSet can be equal; null or any other implementation of
        // the read-only interface gives false, because instanceof is false for them.
        return (this == obj)
                ? true
                : (obj instanceof CoordinationStateRuleSet)
                    ? (compareTo((CoordinationStateRuleSet)obj) == 0)
                    : false;
    }

    @Override
    public int hashCode() {
        return this.getKey().hashCode();
    }
}
