/*
 * Groups the data known about one runway: its operating mode, availability, departure, arrival and
 * combined flight rates, the runway itself, the list of predefined IAP ids in operation and an
 * online MAPP object. Every value comes in through the constructor, is kept in a final field and
 * is returned unchanged by its getter. The fields cannot be reassigned after construction, but the
 * referenced objects are shared with the caller rather than copied.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayAvailability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayOperatingMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightsRateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnLineMAPPReadOnlyInterface;

/**
 * Aggregate {@link OnLineMAPPReadOnlyInterface}, {@link RunwayOperatingMode},
 * {@link FlightsRateReadOnlyInterface},{@link RunwayReadOnlyInterface},
 * {@link RunwayAvailability} data associated to a runway.
 * 
 *
 */
public class AORunwayData implements AORunwayDataReadOnlyInterface {
	private final RunwayOperatingMode operatingMode;
	private final RunwayAvailability availability;
	private final FlightsRateReadOnlyInterface departRate;
	private final FlightsRateReadOnlyInterface arrivalRate;
	private final FlightsRateReadOnlyInterface combinedRate;
	private final RunwayReadOnlyInterface runway;
	private final ReadOnlyList<PredefinedIAPUIDReadOnlyInterface> inOperationIAPs;
	private final OnLineMAPPReadOnlyInterface onlineMapp;

	/**
	 * Nothing is validated: null arguments are stored as null. The three rate arguments share one
	 * type, so swapping departRate, arrivalRate and combinedRate at a call site still compiles but
	 * mixes up the rates.
	 */
	public AORunwayData(RunwayOperatingMode operatingMode, RunwayAvailability availability,
			FlightsRateReadOnlyInterface departRate, FlightsRateReadOnlyInterface arrivalRate,
			FlightsRateReadOnlyInterface combinedRate, RunwayReadOnlyInterface runway,
			ReadOnlyList<PredefinedIAPUIDReadOnlyInterface> inOperationIAPs, OnLineMAPPReadOnlyInterface onlineMapp) {
		super();
		this.operatingMode = operatingMode;
		this.availability = availability;
		this.departRate = departRate;
		this.arrivalRate = arrivalRate;
		this.combinedRate = combinedRate;
		this.runway = runway;
		this.inOperationIAPs = inOperationIAPs;
		this.onlineMapp = onlineMapp;
	}

	@Override
	public RunwayAvailability isAvailability() {
		return this.availability;
	}

	@Override
	public FlightsRateReadOnlyInterface getDepartRate() {
		return this.departRate;
	}

	@Override
	public FlightsRateReadOnlyInterface getArrivalRate() {
		return this.arrivalRate;
	}

	@Override
	public FlightsRateReadOnlyInterface getCombinedRate() {
		return this.combinedRate;
	}

	@Override
	public RunwayReadOnlyInterface getRunway() {
		return this.runway;
	}

	@Override
	public RunwayOperatingMode getOperatingMode() {
		return this.operatingMode;
	}

	/**
	 * Returns the very list passed to the constructor, or null if null was passed.
	 */
	@Override
	public ReadOnlyList<PredefinedIAPUIDReadOnlyInterface> getInOperationIAPs() {
		return this.inOperationIAPs;
	}

	@Override
	public OnLineMAPPReadOnlyInterface getOnlineMapp() {
		return this.onlineMapp;
	}
}
