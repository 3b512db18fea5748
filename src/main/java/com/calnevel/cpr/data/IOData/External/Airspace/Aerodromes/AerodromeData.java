/*
 * Holds one aerodrome's name, QNH, transition level, altitude correction, Mode S capability and
 * runway list. All of these are passed to the constructor and returned by the getters declared in
 * AerodromeDataReadOnlyInterface. No setters exist, so the values are fixed once the object is
 * built.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ModeSCapability;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;

public class AerodromeData implements AerodromeDataReadOnlyInterface  {

	public AerodromeData(AirportNameReadOnlyInterface name, PressureReadOnlyInterface QNH,
			AltitudeFLReadOnlyInterface transitionLevel, AltitudeCorrection altitudeCorrection, ModeSCapability modeSCapability,
			ReadOnlyList<RunwayDataReadOnlyInterface> runways) {
		super();

		this.name = name;
		// The constructor parameter is spelled QNH but the field is qnh, and getQNH returns this
		// field.
		this.qnh = QNH;
		this.transitionLevel = transitionLevel;
		this.altitudeCorrection = altitudeCorrection;
		this.modeSCapability = modeSCapability;
		this.runways = runways;
	}

	private final AirportNameReadOnlyInterface	name;
	private final PressureReadOnlyInterface	    qnh;
	private final AltitudeFLReadOnlyInterface	            transitionLevel;

	private final AltitudeCorrection altitudeCorrection;
	private final ModeSCapability	modeSCapability;

	/**
	 * Unlike the other fields, runways is not final and starts as null. Field initializers run
	 * before the constructor body, so the constructor's runways argument always replaces that
	 * null, and the field ends up null only if the caller passes null.
	 */
	private ReadOnlyList<RunwayDataReadOnlyInterface>	                runways                   = null;
	
	@Override
	public AirportNameReadOnlyInterface getName() {
		return name;
	}
	@Override
	public PressureReadOnlyInterface getQNH() {
		return qnh;
	}
	@Override
	public AltitudeFLReadOnlyInterface getTransitionLevel() {
		return transitionLevel;
	}

	@Override
	public ReadOnlyList<RunwayDataReadOnlyInterface> getRunways() {
		return runways;
	}
	
	@Override
	public AltitudeCorrection getAltitudeCorrection() {
		return altitudeCorrection;
	}
	@Override
	public ModeSCapability getModeSCapability() {
		return modeSCapability;
	}
	
}
