/*
 * Declares the read-only accessors that AORunwayData implements for one runway: operating mode,
 * availability, three flight rates, the runway, the IAP ids in operation and the online MAPP
 * object.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayAvailability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayOperatingMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightsRateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnLineMAPPReadOnlyInterface;

public interface AORunwayDataReadOnlyInterface {

	/**
	 * Named like a boolean test, but it returns a RunwayAvailability value.
	 */
	public RunwayAvailability isAvailability();

	public FlightsRateReadOnlyInterface getDepartRate();

	public FlightsRateReadOnlyInterface getArrivalRate();

	/**
	 * The combined rate is a separate supplied value; nothing here derives it from the departure
	 * and arrival rates.
	 */
	public FlightsRateReadOnlyInterface getCombinedRate();

	public RunwayReadOnlyInterface getRunway();

	public RunwayOperatingMode getOperatingMode();

	public ReadOnlyList<PredefinedIAPUIDReadOnlyInterface> getInOperationIAPs();

	public OnLineMAPPReadOnlyInterface getOnlineMapp();

}
