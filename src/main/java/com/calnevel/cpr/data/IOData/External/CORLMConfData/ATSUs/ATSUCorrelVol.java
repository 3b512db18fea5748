/*
 * Describes the airspace used for ATSU correlation: a read-only list of airspace volumes plus the
 * isEntireAOR flag.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;

public class ATSUCorrelVol implements ATSUCorrelVolReadOnlyInterface {
	
	
	private ReadOnlyList<AirspaceVolumeReadOnlyInterface> controlVolumList = null;
	private final boolean isEntireAOR;
	
	/**
	 * Both values come only from this constructor and neither has a setter. The list is kept as
	 * passed, so it may be null.
	 */
	public ATSUCorrelVol(final ReadOnlyList<AirspaceVolumeReadOnlyInterface> controlVolumList,
			final boolean isEntireAOR) {
		super();
		this.controlVolumList = controlVolumList;
		this.isEntireAOR = isEntireAOR;
	}

	@Override
	public ReadOnlyList<AirspaceVolumeReadOnlyInterface> getControlVolumList() {
		return this.controlVolumList;
	}

	@Override
	public boolean isIsEntireAOR() {
		return this.isEntireAOR;
	}

}
