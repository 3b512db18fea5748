package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Collection of cylindric volumes (ReadOnly).
 */
public interface CylindricVolumesColReadOnlyInterface 
extends DataWithKey<Boolean> {

	/**
	 * property cylindricVolumes
	 * @return the cylindricVolumes
	 */
	public ReadOnlyList<CylindricVolumeReadOnlyInterface> getCylindricVolumes();		
}
