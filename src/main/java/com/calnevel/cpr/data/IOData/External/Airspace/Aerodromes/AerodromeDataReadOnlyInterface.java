/*
 * Declares read-only access to aerodrome data: name, QNH, transition level, runways as a
 * ReadOnlyList, altitude correction and Mode S capability. Only getters are declared, so holders
 * of this type cannot change any of these values through it.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ModeSCapability;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;

public interface AerodromeDataReadOnlyInterface {

	AirportNameReadOnlyInterface getName();

	PressureReadOnlyInterface getQNH();

	AltitudeFLReadOnlyInterface getTransitionLevel();

	ReadOnlyList<RunwayDataReadOnlyInterface> getRunways();

	AltitudeCorrection getAltitudeCorrection();

	ModeSCapability getModeSCapability();

}
