package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

/**
 * This class implements the DistributionRule entity.
 * Only the rule matching the kind can be retrieved.
 */
public class DistributionRule implements DistributionRuleReadOnlyInterface {

    /** the kind of the rule */
    private final RuleKind kind;

    /** the rule of general information */
    private final GeneralInfoRule aGeneralInfoDistRule;

    /** the rule of Maintained Duplication */
    private final MaintainedDuplicationRule aDuplicationDistRule;

    /** the rule of Control */
    private final DistributionRuleForControl aControlDistRule;

    /** the rule of Vicinity */
    private final DistributionRuleForVicinity aVicinityDistRule;

    /**
     * Constructor.
     *
     * @param kind - the kind of the rule.
     * @param aGeneralInfoDistRule - the rule of general information.
     * @param aDuplicationDistRule - the rule of Maintained Duplication.
     * @param aControlDistRule - the rule of Control.
     * @param aVicinityDistRule - the rule of Vicinity.
     */
    public DistributionRule(RuleKind kind, GeneralInfoRule aGeneralInfoDistRule,
    		MaintainedDuplicationRule aDuplicationDistRule,
    		DistributionRuleForControl aControlDistRule, DistributionRuleForVicinity aVicinityDistRule) {
        // Only the rule matching kind is ever returned. The others may hold anything, including
        // null, because their getters throw instead of returning them.
        this.kind = kind;
        this.aGeneralInfoDistRule = aGeneralInfoDistRule;
        this.aDuplicationDistRule = aDuplicationDistRule;
        this.aControlDistRule = aControlDistRule;
        this.aVicinityDistRule = aVicinityDistRule;
    }

    /**
     * Getter for the field kind.
     */
    @Override
    public RuleKind getKind() {
        return kind;
    }

    /**
     * Getter for the field aControlDistRule.
     */
    @Override
    public DistributionRuleForControl getAControlDistRule() {
        // Reading the rule of another kind throws UnsupportedOperationException, so callers must
        // check getKind first. A null kind makes the switch throw NullPointerException.
        switch (this.kind) {
        case CONTROL:
            return aControlDistRule;
        default:
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Getter for the field aDuplicationDistRule.
     */
    @Override
    public MaintainedDuplicationRule getADuplicationDistRule() {
        // Same guard as above: the duplication rule is returned only when kind is DUPLICATION.
        switch (this.kind) {
        case DUPLICATION:
            return aDuplicationDistRule;
        default:
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Getter for the field aGeneralInfoDistRule.
     */
    @Override
    public GeneralInfoRule getAGeneralInfoDistRule() {
        // Returned only when kind is GENERAL. Any other kind throws.
        switch (this.kind) {
        case GENERAL:
            return aGeneralInfoDistRule;
        default:
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Getter for the field aVicinityDistRule.
     */
    @Override
    public DistributionRuleForVicinity getAVicinityDistRule() {
        // Returned only when kind is VICINITY. Any other kind throws.
        switch (this.kind) {
        case VICINITY:
            return aVicinityDistRule;
        default:
            throw new UnsupportedOperationException();
        }
    }

}
