/*
 * Holds a fixed set of VFR tuning values: a flight-level limit, two minute timeouts, a default
 * route-assignment flag and a dummy key flag. The constructor stores each argument in a final
 * field, and the getters return them unchanged. getKey boxes the dummy flag to meet
 * DataWithKey<Boolean>.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

public class SFPLVFRTuning implements SFPLVFRTuningReadOnlyInterface
{
	private final SPFlightLevelReadOnlyInterface levelLimitForVFRRouteMandatory;
	private final SPDurationMinutesReadOnlyInterface reportingPointTimeout;
	private final SPDurationMinutesReadOnlyInterface reportingATATimeout;
	private final boolean defaultVFRRouteAssignment;
	private final boolean dummyKey;

	/**
	 * reportingPointTimeout and reportingATATimeout share a type, so passing them in swapped order
	 * still compiles.
	 */
	public SFPLVFRTuning(
			SPFlightLevelReadOnlyInterface levelLimitForVFRRouteMandatory,
			SPDurationMinutesReadOnlyInterface reportingPointTimeout,
			SPDurationMinutesReadOnlyInterface reportingATATimeout,
			boolean defaultVFRRouteAssignment, boolean dummyKey)
	{
		this.levelLimitForVFRRouteMandatory = levelLimitForVFRRouteMandatory;
		this.reportingPointTimeout = reportingPointTimeout;
		this.reportingATATimeout = reportingATATimeout;
		this.defaultVFRRouteAssignment = defaultVFRRouteAssignment;
		this.dummyKey = dummyKey;
	}


	@Override
	public SPFlightLevelReadOnlyInterface getLevelLimitForVFRRouteMandatory()
	{
		return levelLimitForVFRRouteMandatory;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getReportingPointTimeout()
	{
		return reportingPointTimeout;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getReportingATATimeout()
	{
		return reportingATATimeout;
	}

	@Override
	public boolean isDefaultVFRRouteAssignment()
	{
		return defaultVFRRouteAssignment;
	}

	@Override
	public boolean isDummyKey()
	{
		return dummyKey;
	}

	/**
	 * As with the life-cycle tuning, any two instances built with the same dummyKey have equal
	 * keys.
	 */
	@Override
	public Boolean getKey()
	{
		return isDummyKey();
	}

}
