/*
 * Base for maintained duplication distribution rules, keeping the key name, reason text, priority
 * and status set once by the constructor. Identity rests on the key name alone: getKey returns it,
 * compareTo orders by it, equals accepts only another instance of this class whose key name
 * compares as 0, and hashCode is the key's hash. Being abstract, the class is only instantiated
 * through concrete subclasses.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;

/**
 * This class implements the AbstractMaintainedDuplicationRule entity.
 */
public abstract class AbstractMaintainedDuplicationRule implements AbstractMaintainedDuplicationRuleReadOnlyInterface {

    /**
     * A rule key name for identifying the specific rule.
     */
    private final RuleKeyNameReadOnlyInterface theIndex;

    /**
     * A reason for distribution - in a free text format
     */
    private final DistributionReasonTextReadOnlyInterface reason;

    /**
     * The priority of the rule.
     */
    private final DistribRulePriorityReadOnlyInterface priority;

    /**
     * This is the available status for the rule
     */
    private final RuleStatus status;

    /**
     * Constructor for the attributes of the class.
     */
    public AbstractMaintainedDuplicationRule(RuleKeyNameReadOnlyInterface theIndex,
            DistributionReasonTextReadOnlyInterface reason,
            DistribRulePriorityReadOnlyInterface priority, RuleStatus status) {
        // No argument is checked; a null key name would surface later as a NullPointerException in
        // compareTo, equals or hashCode.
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
    public int compareTo(AbstractMaintainedDuplicationRuleReadOnlyInterface o) {
        int result = 0;

        final AbstractMaintainedDuplicationRuleReadOnlyInterface comparable = o;

        if (result == 0) {
            // For rules A and B, a negative result means A's key name orders before B's, so sorted
            // lists follow key name order whatever the priority or status.
            result = this.theIndex.compareTo(comparable.getTheIndex());
        }

        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same object short-cuts to true; null or an object of another class fails instanceof
        // and gives false without calling compareTo.
        return (this == obj)
                ? true
                : (obj instanceof AbstractMaintainedDuplicationRule)
                    ? (compareTo((AbstractMaintainedDuplicationRule)obj) == 0)
                    : false;
    }

    @Override
    public int hashCode() {
        // Equal key names give equal hashes, which keeps hash-based collections in line with
        // equals as long as the key name type's hashCode agrees with its compareTo.
        return this.getKey().hashCode();
    }
}
