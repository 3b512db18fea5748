package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * This class defines all the capacities of the CPR system
 */
public class SystemCapacitiesValue implements SystemCapacitiesValueReadOnlyInterface {

}
