package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;

/**
 * Identification information of a predefined ICP
 * 
 * Fields
 * - designator : name of the ICP
 * - iCF : fix of the ICP
 * - theRunway : runway of the ICP
 * - theAerodromeId : UID of the aerodrome of the ICP
 *
 */
public interface PredefinedICPUIDReadOnlyInterface extends
		Comparable<PredefinedICPUIDReadOnlyInterface> {

	/**
	 * 
	 * @return ICPNameReadOnlyInterface
	 */
	ICPNameReadOnlyInterface getDesignator();

	/**
	 * 
	 * @return SignificantPointReadOnlyInterface
	 */
	SignificantPointReadOnlyInterface getICF();

	/**
	 * 
	 * @return RunwayReadOnlyInterface
	 */
	RunwayReadOnlyInterface getTheRunway();

	/**
	 * 
	 * @return AirportUIDReadOnlyInterface
	 */
	AirportUIDReadOnlyInterface getTheAerodromeId();

}
