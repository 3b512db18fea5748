/*
 * Read-only contract for a runway's name, availability, operating mode, three flight rates and
 * in-operation IAP identifiers. RunwayData implements it by returning its constructor values.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayAvailability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayOperatingMode;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightsRateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnlineIAPUIDReadOnlyInterface;

public interface RunwayDataReadOnlyInterface {
	
	RunwayNameReadOnlyInterface getName();
	/**
	 * Named like a boolean getter but typed as RunwayAvailability, so implementations return a
	 * value of that type, not true or false.
	 */
	RunwayAvailability isAvailability();
	FlightsRateReadOnlyInterface getDepartRate();
	FlightsRateReadOnlyInterface getArrivalRate();
	FlightsRateReadOnlyInterface getCombinedRate();
	RunwayOperatingMode getOperatingMode();
	ReadOnlyList<OnlineIAPUIDReadOnlyInterface> getInOperationIAPs();
}
