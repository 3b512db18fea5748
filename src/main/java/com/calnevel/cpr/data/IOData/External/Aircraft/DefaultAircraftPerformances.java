/*
 * Maps one wake turbulence category to a default aircraft type designator. The constructor takes a
 * designator for each of heavy, medium and light, but a getter returns its designator only when it
 * matches the stored category; every other call throws UnsupportedOperationException. Instances
 * order by category.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

public class DefaultAircraftPerformances implements DefaultAircraftPerformancesReadOnlyInterface {

	private final ICAOAircraftTypeDesignatorReadOnlyInterface lAC;
	private final ICAOAircraftTypeDesignatorReadOnlyInterface mAC;
	private final ICAOAircraftTypeDesignatorReadOnlyInterface hAC;
	
	private final AircraftTurbulence kind;
	
	private final boolean otherValues;
	
	/**
	 * Parameters run heavy, medium, light, the reverse of the field order, so swapped arguments
	 * silently assign designators to the wrong categories.
	 */
	public DefaultAircraftPerformances(
			AircraftTurbulence wtc,
			ICAOAircraftTypeDesignatorReadOnlyInterface HAC,
			ICAOAircraftTypeDesignatorReadOnlyInterface MAC,
			ICAOAircraftTypeDesignatorReadOnlyInterface LAC,
			boolean otherValues
			)	{
		this.kind = wtc;
		this.lAC = LAC;
		this.mAC = MAC;
		this.hAC = HAC;
		this.otherValues = otherValues;
	}
	
	@Override
	public AircraftTurbulence getKind() {
		return kind;
	}

	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getLAC() {
		
		// With kind MEDIUM, for example, getLAC throws here while getMAC returns the medium
		// designator; a null kind makes the switch throw NullPointerException.
		switch (kind) {
		case LIGHT: return lAC;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getHAC() {
		switch (kind) {
		case HEAVY: return hAC;
		default:{
			throw new UnsupportedOperationException();
		}
		}
	}

	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getMAC() {
		switch (kind) {
		case MEDIUM: return mAC;
		default:{
			throw new UnsupportedOperationException();
		}
		}
	}

	@Override
	public int compareTo(DefaultAircraftPerformancesReadOnlyInterface defaultAircraftPerf) {
		return kind.compareTo(defaultAircraftPerf.getKind());
	}

	@Override
	public boolean isOtherValues() {
		return otherValues;
	}
	

}
