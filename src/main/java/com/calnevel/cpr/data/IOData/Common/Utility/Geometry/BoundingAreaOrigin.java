package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * Source data of a bounding area: a segment, an arc or a surface.
 */
public class BoundingAreaOrigin
implements BoundingAreaOriginReadOnlyInterface {

	/**
	 * The kind decides which of the three fields below may be read. The others are stored but can
	 * never be returned.
	 */
	private final GeodeticDataKind kind;
	private final GeodeticSegmentDataReadOnlyInterface segmentData;
	private final GeodeticArcDataReadOnlyInterface arcData;
	private final boolean dummy;

	
	/**
	 * Default constructor
	 * @param kind
	 * @param segmentData
	 * @param arcData
	 * @param dummy
	 */
	public BoundingAreaOrigin(GeodeticDataKind kind, GeodeticSegmentDataReadOnlyInterface segmentData, GeodeticArcDataReadOnlyInterface arcData, boolean dummy) {
		this.kind = kind;
		this.segmentData = segmentData;
		this.arcData = arcData;
		this.dummy = dummy;
	}

	
	/**
	 * getter of property kind
	 * @return the kind
	 */
	@Override
	public GeodeticDataKind getKind() {
		return kind;
	}

	/**
	 * getter of property segmentData
	 * @return the segmentData
	 */
	@Override
	public GeodeticSegmentDataReadOnlyInterface getSegmentData() {
		// A null kind makes this switch throw NullPointerException. Any kind other than SEGMENT
		// throws UnsupportedOperationException, so callers must test getKind first.
		switch (kind) {
		case SEGMENT: return segmentData; 
		default: throw new UnsupportedOperationException();
		}
	}

	/**
	 * getter of property arcData
	 * @return the arcData
	 */
	@Override
	public GeodeticArcDataReadOnlyInterface getArcData() {
		// Only an ARC origin returns arcData; every other kind throws.
		switch (kind) {
		case ARC: return arcData; 
		default: throw new UnsupportedOperationException();
		}
	}

	/**
	 * getter of property dummy
	 * @return the dummy
	 */
	@Override
	public boolean isDummy() {
		// The dummy flag is readable only for a SURFACE origin.
		switch (kind) {
		case SURFACE: return dummy; 
		default: throw new UnsupportedOperationException();
		}
	}
}
