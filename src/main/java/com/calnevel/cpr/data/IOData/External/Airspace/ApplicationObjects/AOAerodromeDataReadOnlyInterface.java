/*
 * Read-only view of one aerodrome's operational data, used as the element type of the airport list
 * in AOAerodromeGroupData. Each getter hands back the stored reference.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ModeSCapability;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;

/**
 * Only getters are declared, so holders of this type cannot change what the implementation stores.
 */
public interface AOAerodromeDataReadOnlyInterface
{
	/**
	 * gets the QNH setting
	 */
	public PressureReadOnlyInterface getQNH();

	/**
	 * @return the transitionLevel
	 */
	public AltitudeFLReadOnlyInterface getTransitionLevel();

	/**
	 * @return the Aerodrome
	 */
	public AerodromeReadOnlyInterface getAerodrome();

	/**
	 * @return the runways for this airport
	 */
	public ReadOnlyList<AORunwayDataReadOnlyInterface> getRunways();

	/**
	 * Returns the altitude correction given at construction.
	 */
	public AltitudeCorrection getAltitudeCorrection();

	/**
	 * Returns the Mode S capability value given at construction.
	 */
	public ModeSCapability getModeSCapability();

}
