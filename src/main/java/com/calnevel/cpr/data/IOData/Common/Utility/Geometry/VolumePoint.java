/*
 * Immutable point that couples a volume point id with a 2D geographic position; keying, ordering
 * and printing use only the id, never the position.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

public class VolumePoint implements VolumePointReadOnlyInterface {
	private final VolumePointIdReadOnlyInterface id;
	private final GeoPoint2DReadOnlyInterface position;

	public VolumePoint(VolumePointIdReadOnlyInterface id, GeoPoint2DReadOnlyInterface position) {
		super();
		this.id = id;
		this.position = position;
	}
	/**
	 * @return the id
	 */
	public VolumePointIdReadOnlyInterface getId() {
		return id;
	}
	/**
	 * @return the position
	 */
	public GeoPoint2DReadOnlyInterface getPosition() {
		return position;
	}
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey()
	 */
	public VolumePointIdReadOnlyInterface getKey() {
		return getId();
	}
	/**
	 * Ordering delegates to the id's compareTo; result starts at 0, so the id comparison always
	 * runs, and two points with equal ids compare as 0 whatever their positions.
	 */
	public int compareTo(VolumePointReadOnlyInterface o) {
		int result = 0;
		VolumePointReadOnlyInterface that = o;
		if (result==0)
			result = this.id.compareTo(that.getId());
		return result;
	}
	
	@Override
	public String toString() {
		return id.toString();
	}
	
	
}
