package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KComingFrom4DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KCrossingTypeAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KGoTo4DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KVolume4DIntersectionItemReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

class KVolume4DIntersectionItem implements KVolume4DIntersectionItemReadOnlyInterface {
	private KGeoPoint4D intersectionPoint = null;
	private double distance = 0.0d;
	private int segmentID = 0;
	private KCrossingTypeAttribute crossingType = null;
	private KVolumeSideType volumeSideType = null;
	private KComingFrom4DReport comingfrom4DReport = null;
	private KGoTo4DReport goto4DReport = null;
	private KIntersectionPointReport intersectionPointReport = null;

	/**
	 * Sets intersection crossing type value to crossing type attribute.
	 * 
	 * @param value
	 *            the intersection crossing type attribute.
	 */
	public void setCrossingType(KCrossingTypeAttribute value) {
		this.crossingType = value;
	}

	/**
	 * Gets the distance between the start point of the segment and the intersection point expressed in meters.
	 * 
	 * @return intersection distance (meter).
	 */
	public double getDistance() {
		return distance;
	}

	/**
	 * Sets the volume side type in 3D volume boundary crossing during intersection search.
	 * 
	 * @param value
	 *            volume side type.
	 */
	public void setVolumeSideType(KVolumeSideType value) {
		this.volumeSideType = value;
	}

	/**
	 * Sets the coming from 4D report.
	 * 
	 * @param value
	 *            the coming from report.
	 */
	public void setComingfrom4DReport(KComingFrom4DReport value) {
		this.comingfrom4DReport = value;
	}

	/**
	 * Sets the goto 4D report.
	 * 
	 * @param value
	 *            the goto report.
	 */
	public void setGoto4DReport(KGoTo4DReport value) {
		this.goto4DReport = value;
	}

	public KIntersectionPointReport getIntersectionPointReport() {
		return intersectionPointReport;
	}

	// Constructor(s)
	KVolume4DIntersectionItem(KIntersectionItem intersItem, double level, long time) throws OutOfRangeException {

		// The cast requires the 2D intersection point to be a KGeoPoint2D. Any other
		// implementation of its interface fails here with a ClassCastException, and no item is
		// built.
		this.intersectionPoint = new KGeoPoint4D((KGeoPoint2D) intersItem.getIntersectionPoint2D(), level, time);
		this.distance = intersItem.getDistanceToIntersPoint();
		this.segmentID = intersItem.getSegmentID();
		this.intersectionPointReport = intersItem.getIntersectionPointReport();

		// Only the CROSSING report yields a CROSSING type. Every other report value, null
		// included, is recorded as a touch point.
		if (this.intersectionPointReport == KIntersectionPointReport.CROSSING) {
			this.crossingType = KCrossingTypeAttribute.CROSSING;
		}
		else {
			this.crossingType = KCrossingTypeAttribute.TOUCH_POINT;
		}

		// These defaults stay in force until the setters replace them. toString prints whatever is
		// current.
		this.volumeSideType = KVolumeSideType.ON_CEIL;
		this.comingfrom4DReport = KComingFrom4DReport.COMINGFROM_UNDEFINED;
		this.goto4DReport = KGoTo4DReport.GOTO_UNDEFINED;
	}

	/**
	 * Gets intersection point coordinates (four dimensional, 4D); Returned point includes vertical and time
	 * component.
	 * 
	 * @see KGeoPoint4D
	 * 
	 * @return KGeoPoint4DReadOnlyInterface object (four dimensional) read on object.
	 */
	@Override
	public KGeoPoint4DReadOnlyInterface getIntersectionPoint() {
		// This returns the stored point itself, not a copy. The cast only narrows the view.
		return ((KGeoPoint4DReadOnlyInterface) this.intersectionPoint);
	}

	/**
	 * Gets intersection distance from starting point of segment.
	 * 
	 * @return intersection distance expressed in Nautical Mile (NM).
	 */
	@Override
	public double getIntersectionDistance() {
		double result = 0.0d;

		// The distance is stored in meters and converted on every call. getDistance returns the
		// raw meter value instead.
		result = DataConverter.convMeterToNM(this.distance);
		return (result);
	}

	/**
	 * Gets segment local identifier.
	 * 
	 * @return a segment ID.
	 */
	@Override
	public int getSegmentID() {
		return (this.segmentID);
	}

	/**
	 * Gets goto 4D report.
	 * 
	 * @return the goto 4D report.
	 */
	@Override
	public KGoTo4DReport getGoto4DReport() {
		return (this.goto4DReport);
	}

	/**
	 * Gets coming from 4D report.
	 * 
	 * @return the coming from report.
	 */
	@Override
	public KComingFrom4DReport getComingfrom4DReport() {
		return (this.comingfrom4DReport);
	}

	/**
	 * Gets crossing type of intersection.
	 * 
	 * @return the crossing type attribute of intersection detection.
	 */
	@Override
	public KCrossingTypeAttribute getCrossingType() {
		return (this.crossingType);
	}

	/**
	 * Gets the volume side type during intersection search.
	 * 
	 * @return the volume side type.
	 */
	@Override
	public KVolumeSideType getVolumeSideType() {
		return (this.volumeSideType);
	}

	/**
	 * Gets KVolume4DIntersectionItem object as string
	 * 
	 * @return KVolume4DIntersectionItem object as string
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		// Lines are always separated by \n, whatever the platform.
		final String NEW_LINE = "\n";

		result.append("KVolume4DIntersectionItem {");
		result.append(NEW_LINE);
		result.append(this.intersectionPoint);
		result.append(NEW_LINE);
		result.append("  intersection distance meter: ");
		result.append(this.distance);
		result.append(NEW_LINE);
		result.append("  intersection distance NM: ");
		result.append(DataConverter.convMeterToNM(this.distance));
		result.append(NEW_LINE);

		result.append("  segment ID: ");

		// -2000000000 marks a segment ID that was never set
		if (this.segmentID == NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID) {

			// The constructor copies the segment ID from the KIntersectionItem, so this text
			// appears only when that item carried the marker. The field's own starting value is 0,
			// not the marker.
			result.append("NOT AVAILABLE");
			result.append(NEW_LINE);
		}
		else {
			result.append(this.segmentID);
			result.append(NEW_LINE);
		}

		result.append("  volume side report: ");
		result.append(this.volumeSideType);
		result.append(NEW_LINE);
		result.append("  crossing report: ");
		result.append(this.crossingType);
		result.append(NEW_LINE);
		result.append("  comingfrom report: ");
		result.append(this.comingfrom4DReport);
		result.append(NEW_LINE);
		result.append("  goto report: ");
		result.append(this.goto4DReport);
		result.append(NEW_LINE);

		result.append("}");

		return (result.toString());
	}

	/**
	 * Compares two KVolume4DIntersectionItem objects based on their distance values.
	 * 
	 * @see KVolume4DIntersectionItem
	 * 
	 * @return 0 if value of obj is equal to that of this object; 1 if value of obj is less than that of this object; -1
	 *         if value of obj is greater than that of this object.
	 */
	public int compareTo(KVolume4DIntersectionItem obj) {
		// Constants definition
		final int BEFORE = -1;
		// This is kept for symmetry only. result already starts at 0, which is the equal case.
		@SuppressWarnings ("unused")
		final int EQUAL = 0;
		final int AFTER = 1;

		// Variable declaration and initialization
		int result = 0;

		// A tolerance of 0.0 makes this an exact comparison, so only exactly equal distances fall
		// through to 0. Nearer intersections order first: 100 m against 250 m gives -1. The class
		// does not implement Comparable, so a sort by distance must be given this method
		// explicitly.
		if (DataManager.isLessThan(this.distance, obj.distance, 0.0)) {
			result = BEFORE;
		}
		else if (DataManager.isGreaterThan(this.distance, obj.distance, 0.0)) {
			result = AFTER;
		}

		return (result);
	}

}
