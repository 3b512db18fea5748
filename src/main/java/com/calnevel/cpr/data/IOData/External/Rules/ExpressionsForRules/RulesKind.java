package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * Enum of kinds of business rules as defined in ICD
 *
 */
public enum RulesKind {
    /**
     * Seventeen rule kinds. From FPM_CRLM_ELIGIBILITY_RULE onward the order is not alphabetical,
     * so ordinal order does not follow name order.
     */
    AUTOMATIC_COORDINATION_RJT,
    ATC_RESTRICTIONS,
    CONDITION_GROUP,
    CONTROL_RESP,
    DISTRIBUTION_FOR_CONTROL,
    DISTRIBUTION_FOR_VICINITY,
    DISTRIBUTION_FOR_GEN_INFO,
    ELIGIBILITY,
    INFORMATION,
    LOCAL,
    MAINTAINED,
    NON_STD_COORDINATION,
    SHORT_CROSSING,
    FPM_CRLM_ELIGIBILITY_RULE,
    WARNING,
    AFTN_RECIPIENT,
    PFL_CONDITION;
}
