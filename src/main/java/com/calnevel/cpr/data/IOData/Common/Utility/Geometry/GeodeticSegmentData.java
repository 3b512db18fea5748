package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;

/**
 * Segment data holder.
 * The segment length is always positive.Therefore the bearings can not help to figure if the segment is an arc or a segment
 */
public class GeodeticSegmentData implements GeodeticSegmentDataReadOnlyInterface
{
	/**
	 * Fields are final and hold the caller's bearing objects without copying.
	 */
	private final BearingReadOnlyInterface segmentFinalBearing;
	private final BearingReadOnlyInterface segmentInitialBearing;
	/**
	 * Length is in meters. Zero or negative lengths pass through unchanged, so the > 0 rule rests
	 * on callers.
	 */
	private final double segmentLength;

	/**
	 * Constructeur.
	 * @param segmentInitialBearing not null
	 * @param segmentFinalBearing not null
	 * @param segmentLength > 0
	 */
	public GeodeticSegmentData(
		BearingReadOnlyInterface segmentInitialBearing,
		BearingReadOnlyInterface segmentFinalBearing,
		double segmentLength)
	{
		// Parameters come as initial then final bearing; swapping them compiles but reverses the
		// segment.
		this.segmentInitialBearing = segmentInitialBearing;
		this.segmentFinalBearing = segmentFinalBearing;
		this.segmentLength = segmentLength;
	}

	/**
	 * @return not null
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticSegmentDataReadOnlyInterface#getSegmentFinalBearing()
	 */
	@Override
	public BearingReadOnlyInterface getSegmentFinalBearing()
	{
		return segmentFinalBearing;
	}

	/**
	 * @return not null
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticSegmentDataReadOnlyInterface#getSegmentInitialBearing()
	 */
	@Override
	public BearingReadOnlyInterface getSegmentInitialBearing()
	{
		return segmentInitialBearing;
	}

	/**
	 * @return > 0 in meters
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticSegmentDataReadOnlyInterface#getSegmentLength()
	 */
	@Override
	public double getSegmentLength()
	{
		return segmentLength;
	}
}
