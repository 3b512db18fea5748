package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * <p> Enum for all kind of additional parameter that come along comparator and can be provided as extra information in rule expressions</p>
 * <ul>
 * <li>Corresponding input interface: {@link ParameterReadOnlyInterface}</li>
 * <li>Corresponding output interface: {@link ParameterType}</li>
 * </ul>
 * @see ParameterReadOnlyInterface
 * @see ParameterType
 */
public enum ParameterKind {
    /**
     * Each constant selects which Parameter getter returns data. A new constant must be added to
     * the switches in Parameter, or every getter throws for it.
     */
    AERODROME_NAME,
    CDR_ID,
    DOWNSTREAM_OF_RESP_TRAVERSAL,
    FIRST_OF_A_SEGMENT,
    FLIGHT_LEVEL_LAYER,
    LAST_OF_A_SEGMENT,
    SFPL_RESPONSIBILITY_NAME,
    ENV_RESPONSIBILITY_NAME,
    LIST_OF_POINTS,
    NAUTICAL_VALUE,
    POINT_NAME,
    RUNWAY_NAME,
    STACK_AMA_NAME,
    TSA_NAME,
    TRANSACTION_APPLICATION_POINT,
    TRANSACTION_TRACK_POSITION,
    UPSTREAM_OF_RESP_TRAVERSAL;
}
