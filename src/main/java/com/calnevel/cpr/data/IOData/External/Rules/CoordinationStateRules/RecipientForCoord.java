package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

/**
 * Defines what a coordination state event is addressed to.
 */
public enum RecipientForCoord {
    /**
     * Names who receives the event that a CoordinationStateRule triggers.
     */
    EXE_LP, //executive lp inside segment
    SEGMENT //control segment itself
}
