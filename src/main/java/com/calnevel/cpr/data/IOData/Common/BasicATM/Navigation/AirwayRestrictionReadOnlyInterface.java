/*
 * Read-only view of the equipment, flight-rule and flight-level-layer conditions of an airway;
 * AirwayRestriction implements it, and airways expose it through getAirwayRestriction.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.FlightRule;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.EquipmentModeSStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.EquipmentStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;

public interface AirwayRestrictionReadOnlyInterface {

	RNAVCapabilityLevel getRequiredRNAVCapabilityLevel();

	EquipmentStatus getRequired833EqptStatus();

	EquipmentStatus getRequiredRVSMEqptStatus();

	EquipmentModeSStatus getRequiredModeSEqptStatus();

	FlightLevelLayerReadOnlyInterface getFlLayer();

	FlightRule getFlightRule();

}
