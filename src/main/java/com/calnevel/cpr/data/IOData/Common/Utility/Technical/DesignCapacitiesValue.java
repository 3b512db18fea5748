/*
 * Empty class that inherits every DC_ constant, so each can be reached as
 * DesignCapacitiesValue.DC_0010.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public class DesignCapacitiesValue implements DesignCapacitiesValueReadOnlyInterface {
}
