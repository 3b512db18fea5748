/*
 * Wraps one airspace volume as an ATSU area of interest. The volume is also the key, and ordering
 * defers entirely to the volume's own compareTo, so two areas order exactly as their volumes do.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class ATSUAOI implements ATSUAOIReadOnlyInterface {

	private final AirspaceVolumeReadOnlyInterface airspaceVolume;

	public ATSUAOI(AirspaceVolumeReadOnlyInterface airspaceVolume) {
		super();
		this.airspaceVolume = airspaceVolume;
	}

	@Override
	public AirspaceVolumeReadOnlyInterface getAirspaceVolume() {
		return airspaceVolume;
	}

	@Override
	public AirspaceVolumeReadOnlyInterface getKey() {
		return getAirspaceVolume();
	}

	@Override
	public int compareTo(ATSUAOIReadOnlyInterface o) {
		//
		// Comparison of ...
		//
		
		// ... the airspace volume
		return airspaceVolume.compareTo(o.getAirspaceVolume());
	}

}
