package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * This class defines all the capacities of the CPR related to the OHD PR
 * data
 */
public class OHDPRCapacitiesValue implements OHDPRCapacitiesValueReadOnlyInterface {

}
