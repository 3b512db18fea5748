/*
 * Holds one read-only list of sloped volumes passed to the constructor and returns it unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class VolumesWithSlopesCol implements VolumesWithSlopesColReadOnlyInterface {

	public VolumesWithSlopesCol(ReadOnlyList<VolumeWithSlopeReadOnlyInterface> volumesWithSlopes) {
		this.volumesWithSlopes = volumesWithSlopes;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColReadOnlyInterface#getVolumesWithSlopes()
	 */
	public ReadOnlyList<VolumeWithSlopeReadOnlyInterface> getVolumesWithSlopes() {
		return volumesWithSlopes;
	}

	/**
	 * The null initializer runs before the constructor body, so the getter returns the list the
	 * constructor set, even though this declaration appears later.
	 */
	private ReadOnlyList<VolumeWithSlopeReadOnlyInterface> volumesWithSlopes=null;

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey()
	 */
	public Boolean getKey() {
		return Boolean.TRUE;
	}



}
