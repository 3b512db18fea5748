package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * The key and the ordering both rest on the airspace volume alone.
 */
public interface ATSUAOIReadOnlyInterface extends DataWithKey<AirspaceVolumeReadOnlyInterface>, Comparable<ATSUAOIReadOnlyInterface>{

	/**
	 * Area of interest (i.e. AoI) of an ATSU, given as an airspace volume.
	 */

	/**
	 * @return the airspace volume of the AoI = area of interest of an ATSU
	 */
	public abstract AirspaceVolumeReadOnlyInterface getAirspaceVolume();

}
