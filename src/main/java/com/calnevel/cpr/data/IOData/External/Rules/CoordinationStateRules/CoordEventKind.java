package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

/**
 * Defines what will trigger the change of a coordination state.
 */
public enum CoordEventKind {
    /**
     * These values select which event a CoordinationStateRule triggers when its transfer state
     * changes.
     */
    COORDINATION_EVENT,
    EXECUTIVE_EVENT
}
