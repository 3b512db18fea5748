/*
 * Wraps a read-only list of cylindric volumes as one keyed object. getKey always returns
 * Boolean.TRUE, so every instance has the same key.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * (ReadOnly)
 */
public class CylindricVolumesCol
implements CylindricVolumesColReadOnlyInterface {

	private ReadOnlyList<CylindricVolumeReadOnlyInterface> cylindricVolumes = null;
	
	
	public CylindricVolumesCol(ReadOnlyList<CylindricVolumeReadOnlyInterface> cylindricVolumes) {
		// The list reference is stored as given, null included, and getCylindricVolumes returns
		// it.
		this.cylindricVolumes = cylindricVolumes;
	}

	
	/**
	 * property cylindricVolumes
	 * @return the cylindricVolumes
	 */
	@Override
	
	public ReadOnlyList<CylindricVolumeReadOnlyInterface> getCylindricVolumes() {
		return this.cylindricVolumes;
	}

	@Override
	public Boolean getKey() {
		return Boolean.TRUE; 
	}

}
