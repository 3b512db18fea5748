package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;

/**
 * This class implements the AbstractDistributionRuleForVicinity entity.
 */
public class AbstractDistributionRuleForVicinity implements AbstractDistributionRuleForVicinityReadOnlyInterface {

    /**
     * A rule key name for identifying the specific rule.
     */
    private final RuleKeyNameReadOnlyInterface theIndex;

    /**
     * A reason for distribution - in a free text format.
     */
    private final DistributionReasonTextReadOnlyInterface reason;

    /**
     * The priority of the rule.
     */
    private final DistribRulePriorityReadOnlyInterface priority;

    /**
     * The available status for the rule.
     */
    private final RuleStatus status;

    /**
     * Constructor for the attributes of the class.
     *
     * @param theIndex - the index.
     * @param reason	 - the reason.
     * @param priority - the priority
     * @param status	 - the status
     */
    public AbstractDistributionRuleForVicinity(RuleKeyNameReadOnlyInterface theIndex,
            DistributionReasonTextReadOnlyInterface reason,
            DistribRulePriorityReadOnlyInterface priority, RuleStatus status) {
        // Values are kept as given. A null theIndex makes compareTo, hashCode, and equals against
        // another instance throw.
        this.theIndex = theIndex;
        this.reason = reason;
        this.priority = priority;
        this.status = status;
    }

    @Override
    public RuleKeyNameReadOnlyInterface getTheIndex() {
        return theIndex;
    }

    @Override
    public DistributionReasonTextReadOnlyInterface getReason() {
        return reason;
    }

    @Override
    public DistribRulePriorityReadOnlyInterface getPriority() {
        return priority;
    }

    @Override
    public RuleStatus getStatus() {
        return status;
    }

    /**
     * This method gets the identifying key of an object.
     *
     * @return The identifying key of the object.
     */
    @Override
    public RuleKeyNameReadOnlyInterface getKey() {
        return getTheIndex();
    }

    @Override
    public int compareTo(AbstractDistributionRuleForVicinityReadOnlyInterface o) {
        int result = 0;

        final AbstractDistributionRuleForVicinityReadOnlyInterface comparable = o;

        if (result == 0) {
            // Compares by rule key name only, so priority, status and reason play no part. The
            // result follows the key's own ordering.
            result = this.theIndex.compareTo(comparable.getTheIndex());
        }

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality needs an instance of this class with an equal key. hashCode uses the same key,
        // so the two stay in step.
        return (this == obj)
                ? true
                : (obj instanceof AbstractDistributionRuleForVicinity)
                    ? (compareTo((AbstractDistributionRuleForVicinity) obj) == 0)
                    : false;
    }

    @Override
    public int hashCode() {
        return this.getKey().hashCode();
    }
}
