/*
 * Read-only view of a volume point: an id plus a 2D position, comparable to other points, with the
 * id type serving as its DataWithKey key.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface VolumePointReadOnlyInterface extends Comparable<VolumePointReadOnlyInterface>, DataWithKey<VolumePointIdReadOnlyInterface> {
	/**
	 * @return the id
	 */
	public	VolumePointIdReadOnlyInterface getId() ;
	public	GeoPoint2DReadOnlyInterface getPosition();

}
