package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;

/**
 * This class implements the AbstractDistributionRuleForControl entity.
 */
public abstract class AbstractDistributionRuleForControl implements AbstractDistributionRuleForControlReadOnlyInterface {

    /**
     * This is a rule key name for identifying the specific rule.
     */
    private final RuleKeyNameReadOnlyInterface theIndex;


    /**
     * This is the reason why the distribution happens as a text format.
     */
    private final DistributionReasonTextReadOnlyInterface reason;

    /**
     * This is the priority of the rule.
     */
    private final DistribRulePriorityReadOnlyInterface priority;

    /**
     * This is the available status for the rule.
     */
    private final RuleStatus status;

    /**
     * Constructor for the attributes of the class.
     */
    public AbstractDistributionRuleForControl(RuleKeyNameReadOnlyInterface theIndex,
            DistributionReasonTextReadOnlyInterface reason,
            DistribRulePriorityReadOnlyInterface priority, RuleStatus status) {
        // All four values are stored as given. theIndex must be non-null before compareTo,
        // hashCode, or equals against another rule is called.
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

    @Override
    public RuleKeyNameReadOnlyInterface getKey() {
        return getTheIndex();
    }

    @Override
    public int compareTo(AbstractDistributionRuleForControlReadOnlyInterface o) {
        int result = 0;

        final AbstractDistributionRuleForControlReadOnlyInterface comparable = o;

        if (result == 0) {
            // Order and identity come from the rule key name only. Reason, priority and status
            // never affect the result, so two rules with the same key compare as equal.
            result = this.theIndex.compareTo(comparable.getTheIndex());
        }

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // Only instances of this class or its subclasses can be equal here. Another implementation
        // of the interface with the same key is not equal, even though compareTo returns 0.
        return (this == obj)
                ? true
                : (obj instanceof AbstractDistributionRuleForControl)
                    ? (compareTo((AbstractDistributionRuleForControl)obj) == 0)
                    : false;
    }

    @Override
    public int hashCode() {
        return this.getKey().hashCode();
    }
}
