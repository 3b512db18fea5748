package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftCategory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftEngineType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeTableReadOnlyInterface;

/**
 * Holds the restriction values exactly as passed to the constructor. Nothing is checked or copied,
 * so any getter can return null, and the lists are the caller's own instances.
 */
public class ProcedureRestriction implements ProcedureRestrictionReadOnlyInterface {

	/**List of aircraft categories for which the procedure leg is allowed.*/
	private ReadOnlyList<AircraftCategory> allowedAcftCategories = null;
	/**Engine types for which the procedure is allowed.*/
	private ReadOnlyList<AircraftEngineType> allowedEngineType = null;
	/**Required level of RNAV capability.*/
	private final RNAVCapabilityLevel requiredRNAVCapabilityLevel;
	/**Altitude correction when pressure setting = QNH.*/
	private final AltitudeCorrection altitudeCorrection;
	/**Collection of validity periods for the restriction.*/
	private final TimeTableReadOnlyInterface validityPeriods;

	/**Constructor
 * @param allowedAcftCategories
 * @param requiredRNAVCapabilityLevel
 * @param altitudeCorrection
 * @param allowedEngineType
 * @param validityPeriods*/
	public ProcedureRestriction(ReadOnlyList<AircraftCategory> allowedAcftCategories,
			RNAVCapabilityLevel requiredRNAVCapabilityLevel,
			AltitudeCorrection altitudeCorrection,
			ReadOnlyList<AircraftEngineType> allowedEngineType,
			TimeTableReadOnlyInterface validityPeriods) {
		super();
		// The two list fields are not final, but nothing in this class reassigns them after
		// construction, so the object does not change once built.
		this.allowedAcftCategories = allowedAcftCategories;
		this.requiredRNAVCapabilityLevel = requiredRNAVCapabilityLevel;
		this.altitudeCorrection = altitudeCorrection;
		this.validityPeriods = validityPeriods;
		this.allowedEngineType = allowedEngineType;
	}
	

	@Override
	public ReadOnlyList<AircraftCategory> getAllowedAcftCategories() {
		return this.allowedAcftCategories;
	}

	@Override
	public ReadOnlyList<AircraftEngineType> getAllowedEngineType() {
		return this.allowedEngineType;
	}

	@Override
	public RNAVCapabilityLevel getRequiredRNAVCapabilityLevel() {
		return this.requiredRNAVCapabilityLevel;
	}

	@Override
	public TimeTableReadOnlyInterface getValidityPeriods() {
		return this.validityPeriods;
	}

	@Override
	public AltitudeCorrection getAltitudeCorrection() {
		return this.altitudeCorrection;
	}

}
