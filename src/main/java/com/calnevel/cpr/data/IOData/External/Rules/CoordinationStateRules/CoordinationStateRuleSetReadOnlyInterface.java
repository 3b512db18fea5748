package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * This interface models the set of coordination state rules defined for one ATSU.
 * The concerned ATSU is the key of the set.
*/
public interface CoordinationStateRuleSetReadOnlyInterface extends DataWithKey<ATSUReadOnlyInterface>, Comparable<CoordinationStateRuleSetReadOnlyInterface> {
    /**
     * Upper bound of 50 rules per ATSU set, as stated on getCoordStateRule. The set stores the
     * list it is given as is, so whoever builds the list must keep to this bound.
     */
    public static final short MAX_COORD_RULES = 50;

    /**
     * This method gets the concerned ATSU, identifying the set of rules concerning the ATSU.
     * @return The concerned ATSU.
     */
    public ATSUReadOnlyInterface getConcernedATSU();

    /**
     * This method gets whole set of rules "CoordinationStateRule" for change in coordination state.
     * A rule set holds at the most MAX_COORD_RULES rules.
     */
    public ReadOnlyList<CoordinationStateRuleReadOnlyInterface> getCoordStateRule();
}
