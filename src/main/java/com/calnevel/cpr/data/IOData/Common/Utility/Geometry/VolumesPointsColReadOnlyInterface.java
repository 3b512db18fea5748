/*
 * Read-only view of a collection of volume points, exposed as a single read-only list.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface VolumesPointsColReadOnlyInterface {

	public ReadOnlyList<VolumePointReadOnlyInterface> getVolumePoints();

}
