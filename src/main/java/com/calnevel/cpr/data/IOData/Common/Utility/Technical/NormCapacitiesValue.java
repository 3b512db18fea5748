package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * Set of norm capacities
 */
public class NormCapacitiesValue implements NormCapacitiesValueReadOnlyInterface {
}
