/*
 * Bundles the conditions an airway sets: the required RNAV capability level, the 833, RVSM and
 * Mode S equipment statuses, a flight rule and a flight-level layer. Each value goes once into a
 * final field through the constructor and is read back through a getter, with no checks or derived
 * logic. equals and hashCode are not overridden, so two restrictions with identical values are
 * still distinct under equals and in hashed sets.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.FlightRule;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.EquipmentModeSStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.EquipmentStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;

/**
 * Fully immutable
 * 
 **/
public class AirwayRestriction implements AirwayRestrictionReadOnlyInterface {

	private final RNAVCapabilityLevel requiredRNAVCapabilityLevel;
	private final EquipmentStatus required833EqptStatus;
	private final EquipmentStatus requiredRVSMEqptStatus;
	private final EquipmentModeSStatus requiredModeSEqptStatus;
	private final FlightRule flightRule;
	private final FlightLevelLayerReadOnlyInterface flLayer;

	/**
	 * Arguments are stored as given with no null checks, so a null argument comes back as null
	 * from its getter. The 833 and RVSM statuses share the type EquipmentStatus, so swapping them
	 * compiles without error.
	 */
	public AirwayRestriction(
			final RNAVCapabilityLevel requiredRNAVCapabilityLevel,
			final EquipmentStatus required833EqptStatus,
			final EquipmentStatus requiredRVSMEqptStatus,
			final EquipmentModeSStatus requiredModeSEqptStatus,
			final FlightRule flightRule,
			final FlightLevelLayerReadOnlyInterface flLayer) {
		super();
		this.requiredRNAVCapabilityLevel = requiredRNAVCapabilityLevel;
		this.required833EqptStatus = required833EqptStatus;
		this.requiredRVSMEqptStatus = requiredRVSMEqptStatus;
		this.requiredModeSEqptStatus = requiredModeSEqptStatus;
		this.flightRule = flightRule;
		this.flLayer = flLayer;
	}

	@Override
	public RNAVCapabilityLevel getRequiredRNAVCapabilityLevel() {
		return requiredRNAVCapabilityLevel;
	}

	@Override
	public EquipmentStatus getRequired833EqptStatus() {
		return required833EqptStatus;
	}

	@Override
	public EquipmentStatus getRequiredRVSMEqptStatus() {
		return requiredRVSMEqptStatus;
	}

	@Override
	public EquipmentModeSStatus getRequiredModeSEqptStatus() {
		return requiredModeSEqptStatus;
	}

	@Override
	public FlightLevelLayerReadOnlyInterface getFlLayer() {
		return flLayer;
	}

	@Override
	public FlightRule getFlightRule() {
		return flightRule;
	}

}
