/*
 * Holds one aerodrome's operational data as a set of references fixed at construction: its
 * pressure setting, transition level, aerodrome reference, runway list, altitude correction and
 * Mode S capability. Callers use it through AOAerodromeDataReadOnlyInterface, which exposes only
 * getters.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ModeSCapability;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;

public class AOAerodromeData implements AOAerodromeDataReadOnlyInterface
{
	private final PressureReadOnlyInterface qNH;
	private final AltitudeFLReadOnlyInterface transitionLevel;
	private final AerodromeReadOnlyInterface aerodrome;
	/**
	 * This is the only field that is not final, but nothing in this class writes it after the
	 * constructor, so the null initialiser is always replaced by the constructor argument.
	 */
	private ReadOnlyList<AORunwayDataReadOnlyInterface> runways = null;
	private final AltitudeCorrection altitudeCorrection;
	private final ModeSCapability modeSCapability;

	/**
	 * Each argument is stored as given, with no check or copy, so a null argument comes back
	 * unchanged from its getter.
	 */
	public AOAerodromeData(final PressureReadOnlyInterface QNH,
			final AltitudeFLReadOnlyInterface transitionLevel,
			final AerodromeReadOnlyInterface aerodrome,
			final ReadOnlyList<AORunwayDataReadOnlyInterface> runways,
			final AltitudeCorrection altitudeCorrection,
			final ModeSCapability modeSCapability
			)
	{
		this.qNH = QNH;
		this.transitionLevel = transitionLevel;
		this.aerodrome = aerodrome;
		this.runways = runways;

		this.altitudeCorrection = altitudeCorrection;

		this.modeSCapability = modeSCapability;
	}

	@Override
	public PressureReadOnlyInterface getQNH()
	{
		return this.qNH;
	}

	@Override
	public AltitudeFLReadOnlyInterface getTransitionLevel()
	{
		return this.transitionLevel;
	}

	@Override
	public AerodromeReadOnlyInterface getAerodrome()
	{
		return this.aerodrome;
	}

	@Override
	public ReadOnlyList<AORunwayDataReadOnlyInterface> getRunways()
	{
		// Returns the same list object the constructor received, so callers share it with whoever
		// built this instance.
		return this.runways;
	}

	@Override
	public AltitudeCorrection getAltitudeCorrection()
	{
		return this.altitudeCorrection;
	}

	@Override
	public ModeSCapability getModeSCapability()
	{
		return this.modeSCapability;
	}
}
