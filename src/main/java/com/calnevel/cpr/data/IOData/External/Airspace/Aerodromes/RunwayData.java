/*
 * Holds one runway's figures as a value object, all fixed by the constructor: three flight rates,
 * an availability value, a name, an operating mode and the list of in-operation IAP identifiers.
 * The getters return the stored references unchanged. Nothing here checks how the three rates
 * relate to each other or whether any value is null.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayAvailability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayOperatingMode;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightsRateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnlineIAPUIDReadOnlyInterface;

public class RunwayData implements RunwayDataReadOnlyInterface {
	
	/**
	 * Arrival, combined and departure rates are kept as three independent values; none is derived
	 * from the others here.
	 */
	private final FlightsRateReadOnlyInterface arrivalRate;
	private final FlightsRateReadOnlyInterface combinedRate;
	private final FlightsRateReadOnlyInterface departRate;
	private final RunwayAvailability availability;
	private final RunwayNameReadOnlyInterface name;
	private final RunwayOperatingMode operatingMode;
	private final ReadOnlyList<OnlineIAPUIDReadOnlyInterface> inOperationIAPs;
	
	/**
	 * Rates come first in the order arrival, combined, departure. Because all three share one
	 * type, swapping two rate arguments compiles silently and stores the wrong rate.
	 */
	public RunwayData(FlightsRateReadOnlyInterface arrivalRate, FlightsRateReadOnlyInterface combinedRate,
			FlightsRateReadOnlyInterface departRate, RunwayAvailability availability, RunwayNameReadOnlyInterface name,
			RunwayOperatingMode operatingMode, ReadOnlyList<OnlineIAPUIDReadOnlyInterface> inOperationIAPs) {
		this.arrivalRate = arrivalRate;
		this.combinedRate = combinedRate;
		this.departRate = departRate;
		this.availability = availability;
		this.name = name;
		this.operatingMode = operatingMode;
		this.inOperationIAPs = inOperationIAPs;
	}

		

	@Override
	public RunwayNameReadOnlyInterface getName() {
		return name;
	}



	/**
	 * Despite the is prefix, this returns a RunwayAvailability value rather than a boolean, so
	 * callers must compare it instead of testing it directly.
	 */
	@Override
	public RunwayAvailability isAvailability() {
		return availability;
	}



	@Override
	public FlightsRateReadOnlyInterface getDepartRate() {
		return departRate;
	}



	@Override
	public FlightsRateReadOnlyInterface getArrivalRate() {
		return arrivalRate;
	}



	@Override
	public FlightsRateReadOnlyInterface getCombinedRate() {
		return combinedRate;
	}



	@Override
	public RunwayOperatingMode getOperatingMode() {
		return operatingMode;
	}



	/**
	 * Returns the list reference passed to the constructor, null included.
	 */
	@Override
	public ReadOnlyList<OnlineIAPUIDReadOnlyInterface> getInOperationIAPs() {
		return inOperationIAPs;
	}

}
