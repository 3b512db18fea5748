/*
 * Wraps the read-only list of volume points given to the constructor and hands the same list back
 * from getVolumePoints.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class VolumesPointsCol implements VolumesPointsColReadOnlyInterface {

	/**
	 * The null initializer is overwritten by the constructor, so the field holds whatever list was
	 * passed, null included.
	 */
	private ReadOnlyList<VolumePointReadOnlyInterface> volumePoints=null;

	
	public VolumesPointsCol(ReadOnlyList<VolumePointReadOnlyInterface> volumePoints) {
		
		this.volumePoints = volumePoints;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesPointsColReadOnlyInterface#getVolumePoints()
	 */
	@Override
	public ReadOnlyList<VolumePointReadOnlyInterface> getVolumePoints() {
		return volumePoints;
	}

}
