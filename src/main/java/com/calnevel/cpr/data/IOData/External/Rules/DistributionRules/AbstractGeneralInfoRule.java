/*
 * Base for general information distribution rules, carrying the key name, reason text, priority
 * and status that the constructor sets once. The key name is the rule's identity: getKey returns
 * it, compareTo orders by it, and equals and hashCode follow from it, so reason, priority and
 * status never affect comparison or equality. Being abstract, the class is only instantiated
 * through subclasses, which pass all four values up to this constructor.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;

/**
 * This class implements the AbstractGeneralInfoRule entity.
 */
public abstract class AbstractGeneralInfoRule implements AbstractGeneralInfoRuleReadOnlyInterface {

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
     * The available status for the rule.
     */
    private final RuleStatus status;

    /**
     * Constructor for the attributes of the class.
     */
    public AbstractGeneralInfoRule(RuleKeyNameReadOnlyInterface theIndex,
            DistributionReasonTextReadOnlyInterface reason,
            DistribRulePriorityReadOnlyInterface priority, RuleStatus status) {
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
        // Returning the key name here makes it both the lookup key and the basis of hashCode.
        return getTheIndex();
    }

    @Override
    public int compareTo(AbstractGeneralInfoRuleReadOnlyInterface o) {
        int result = 0;

        final AbstractGeneralInfoRuleReadOnlyInterface comparable = o;

        if (result == 0) {
            // Only the key names are compared, using the key name type's own ordering; two rules
            // whose key names compare as 0 compare as 0 even if their priority or status differ.
            result = this.theIndex.compareTo(comparable.getTheIndex());
        }
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same object is equal at once; otherwise equality needs another
        // AbstractGeneralInfoRule whose key name compares as 0, so null or a different
        // implementation of the interface gives false.
        return (this == obj)
                ? true
                : (obj instanceof AbstractGeneralInfoRule)
                	? (compareTo((AbstractGeneralInfoRule) obj) == 0)
                    : false;
    }

    @Override
    public int hashCode() {
        // Rules that are equal have equal key names and so the same hash, which lets them share a
        // bucket in hash-based collections.
        return this.getKey().hashCode();
    }
}
