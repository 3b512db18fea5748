/*
 * Declares read access to an aircraft's speed values: two float getters, twenty-two getters
 * returning SpeedTenthsOfKnotsReadOnlyInterface and one returning MachsReadOnlyInterface. There
 * are no setters, so code holding this type can read but not replace any value.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MachsReadOnlyInterface;

public interface SpeedThreasholdsReadOnlyInterface {

	float getCVMin();

	float getCVMinTo();

	SpeedTenthsOfKnotsReadOnlyInterface getVCl1();

	SpeedTenthsOfKnotsReadOnlyInterface getVCl2();

	SpeedTenthsOfKnotsReadOnlyInterface getVCl3();

	SpeedTenthsOfKnotsReadOnlyInterface getVCl4();

	SpeedTenthsOfKnotsReadOnlyInterface getVCl5();

	SpeedTenthsOfKnotsReadOnlyInterface getVCl6();

	SpeedTenthsOfKnotsReadOnlyInterface getVCl7();

	SpeedTenthsOfKnotsReadOnlyInterface getVCl8();

	SpeedTenthsOfKnotsReadOnlyInterface getVDes1();

	SpeedTenthsOfKnotsReadOnlyInterface getVDes2();

	SpeedTenthsOfKnotsReadOnlyInterface getVDes3();

	SpeedTenthsOfKnotsReadOnlyInterface getVDes4();

	SpeedTenthsOfKnotsReadOnlyInterface getVDes5();

	SpeedTenthsOfKnotsReadOnlyInterface getVDes6();

	SpeedTenthsOfKnotsReadOnlyInterface getVDes7();

	SpeedTenthsOfKnotsReadOnlyInterface getVHold1();

	SpeedTenthsOfKnotsReadOnlyInterface getVHold2();

	SpeedTenthsOfKnotsReadOnlyInterface getVHold3();

	/**
	 * getVHold4 is the only getter here whose return type is MachsReadOnlyInterface, so callers
	 * handling the vHold values together must treat it apart from vHold1 to vHold3.
	 */
	MachsReadOnlyInterface getVHold4();

	SpeedTenthsOfKnotsReadOnlyInterface getVBacktrack();

	SpeedTenthsOfKnotsReadOnlyInterface getVTaxi();

	SpeedTenthsOfKnotsReadOnlyInterface getVApron();

	SpeedTenthsOfKnotsReadOnlyInterface getVGate();

}
