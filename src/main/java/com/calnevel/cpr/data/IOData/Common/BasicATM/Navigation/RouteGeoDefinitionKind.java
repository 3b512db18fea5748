package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Selects which RouteGeoDefinition getter may be called; the others throw.
 */
public enum RouteGeoDefinitionKind {
    /** points. */
    POINTS,
    /** airway. */
    AIRWAY,
    /** portion of airway. */
    PORTION_OF_AIRWAY;
}
