package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;

/**
 * Segment data holder.
 * The segment length is always positive.Therefore the bearings can not help to figure if the segment is an arc or a segment
 */
public interface GeodeticSegmentDataReadOnlyInterface
{
	/**
	 * @return mandatory final bearing of the geodetic segment.
	 */
	public BearingReadOnlyInterface getSegmentFinalBearing();

	/**
	 * @return mandatory initial bearing of the geodetic segment.
	 */
	public BearingReadOnlyInterface getSegmentInitialBearing();

	/**
	 * @return mandatory segment length (> 0 ) in meters.
	 * The segment length is always positive.Therefore the bearings can not help to figure if the segment is an arc or a segment
	 */
	public double getSegmentLength();
}
