/*
 * Describes a predefined point in one of three forms selected by kind: a published significant
 * point, a range/bearing description, or geographic coordinates. All three payload references are
 * stored. Each getter returns its payload only when kind names that form and otherwise throws
 * UnsupportedOperationException, so callers read getKind first.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * Predefined point description
 * 
 * Functional Identifier : None
 *
 * Mandatory fields
 * - kind : kind of point description
 *
 */
public class PredefinedPoint implements PredefinedPointReadOnlyInterface{

	private final PointKind kind;
	// - Attribs depending on "kind" Discriminator:
	private final SignificantPointReadOnlyInterface pointId;	// - kind=PUBLISHED
	private final RangeBearingPredefinedPointReadOnlyInterface rangeBearingDesc;	// - kind=RANGE_BEARING
	private final GeoPoint2DReadOnlyInterface geoCoordinates;	// - kind=GEOGRAPHICAL
	
	/**
	 * The argument order (range/bearing, coordinates, point id) differs from the field order. The
	 * constructor does not check which payloads are set against kind.
	 */
	public PredefinedPoint(
			PointKind kind,
			RangeBearingPredefinedPointReadOnlyInterface rangeBearingDesc,
			GeoPoint2DReadOnlyInterface geoCoordinates,
			SignificantPointReadOnlyInterface pointId) {
		this.kind = kind;
		this.pointId = pointId;
		this.rangeBearingDesc = rangeBearingDesc;
		this.geoCoordinates = geoCoordinates;
	}	
	
	@Override
	public PointKind getKind() {
		return kind;
	}
	
	@Override
	public SignificantPointReadOnlyInterface getPointId() {
		
		// A null kind makes this switch throw NullPointerException, and the same holds for the
		// other two payload getters.
		switch (kind) {
		case PUBLISHED:
			return this.pointId;
		default:
		}

		throw new UnsupportedOperationException();		
		
	}
	
	@Override
	public RangeBearingPredefinedPointReadOnlyInterface getRangeBearingDesc() {
		
		
		switch (kind) {
		case RANGE_BEARING:
			return this.rangeBearingDesc;
		default:
		}

		throw new UnsupportedOperationException();		
		
	}
	
	@Override
	public GeoPoint2DReadOnlyInterface getGeoCoordinates() {
		
		
		switch (kind) {
		case GEOGRAPHICAL:
			return this.geoCoordinates;
		default:
		}

		throw new UnsupportedOperationException();		
		
	}	
}
