/*
 * Names the distribution kinds that decide which DistributionInfo accessor answers.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

public enum DistributionKindEnum {

	CONTROL,
	INFORMATION,
    DUPLICATION,
    EXTERNAL_DUPLICATION,
    POINT_FLIGHT,
    VICINITY,
    CONSULTATION,
    IOP_DUPLICATION,
    IOP_INFORMATION;
	
}
