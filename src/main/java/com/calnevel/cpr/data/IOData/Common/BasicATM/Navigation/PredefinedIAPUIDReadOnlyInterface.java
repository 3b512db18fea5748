package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;

/**
 * Identification information of a predefined IAP
 * 
 * Fields
 * - designator : name of the IAP
 * - iAF : initial approach fix of the IAP
 * - theRunway : runway of the IAP
 * - theAerodromeId : UID of the aerodrome of the IAP
 *
 */
public interface PredefinedIAPUIDReadOnlyInterface extends Comparable<PredefinedIAPUIDReadOnlyInterface>{

	/**
	 * 
	 * @return IAPNameReadOnlyInterface
	 */
	IAPNameReadOnlyInterface getDesignator();

	/**
	 * 
	 * @return SignificantPointReadOnlyInterface
	 */
	SignificantPointReadOnlyInterface getIAF();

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
