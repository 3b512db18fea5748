package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KComingFrom2DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KCrossingTypeAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KGoTo2DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionPointReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPolygonal2DIntersectionItemReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;

/**
 * It retains information of an intersection between a line segment and the surface
 * of a polygonal area. 
 *
 */
class KPolygonal2DIntersectionItem
implements KPolygonal2DIntersectionItemReadOnlyInterface {

	//point of intersection
	//owns returned object
	private KGeoPoint2D intersectionPoint;
	//distance from origin (first point of the line)
	private double distance;
	//segment identifier
	private int segmentID;
	//crossing report: CROSSING or TouchPoint
	private KCrossingTypeAttribute crossingType;
	private KComingFrom2DReport comingfrom2DReport;
	private KGoTo2DReport goto2DReport;
	private KIntersectionPointReport intersectionPointReport;

	/**
	 * Returns distance from origin.
	 * @return distance from origin
	 */
	public double getDistance() {
		// Raw meters as received, -2E09 when unavailable. getIntersectionDistance gives the same
		// value in NM.
		return distance;
	}

	/**
	 * Sets a new value for crossing type.
	 * @param value new crossing type
	 */
	public void setCrossingType(KCrossingTypeAttribute value) {
		// This setter can overwrite the value derived from the report in the constructor, so
		// crossingType and intersectionPointReport may then disagree.
		this.crossingType=value;
	}

	/**
	 * Sets a new value for coming from 2D report.
	 * @param value new coming from 2D report
	 */
	public void setComingfrom2DReport(KComingFrom2DReport value) {
		this.comingfrom2DReport=value;
	}

	/**
	 * Sets a new value for go to 2D report.
	 * @param value new go to 2D report
	 */
	public void setGoto2DReport(KGoTo2DReport value) {
		this.goto2DReport=value;
	}

	/**
	 * Gets intersection point report.
	 * @return intersection point report
	 */
	public KIntersectionPointReport getIntersectionPointReport() {
		return intersectionPointReport;
	}

	/**
	 * Constructs a KPolygonal2DIntersectionItem from an intersection item.
	 * @param tmpIntersItem the intersection item
	 */
	KPolygonal2DIntersectionItem(KIntersectionItem tmpIntersItem) {

		// The cast assumes the item always supplies a KGeoPoint2D; any other implementation fails
		// here with a ClassCastException. The point is kept by reference.
		intersectionPoint=(KGeoPoint2D) tmpIntersItem.getIntersectionPoint2D();
		distance=tmpIntersItem.getDistanceToIntersPoint();
		segmentID = tmpIntersItem.getSegmentID();
		
		// Both direction reports start undefined and change only through their setters.
		goto2DReport=KGoTo2DReport.GOTO_UNDEFINED;
		comingfrom2DReport=KComingFrom2DReport.COMINGFROM_UNDEFINED;
		
		intersectionPointReport = tmpIntersItem.getIntersectionPointReport();
		// Any report other than CROSSING, not just a touch report, maps to TOUCH_POINT.
		if (intersectionPointReport == KIntersectionPointReport.CROSSING) {
			crossingType=KCrossingTypeAttribute.CROSSING;
		} else {
			crossingType=KCrossingTypeAttribute.TOUCH_POINT;
		}
		
	}

	/**
	 * Gets intersection point.
	 * @return intersection point
	 */
	@Override
	public KGeoPoint2DReadOnlyInterface getIntersectionPoint() {
		return intersectionPoint;
	}

	/**
	 * Gets intersection point distance from origin in Nautical Mile.
	 * @return distance
	 */
	@Override
	public double getIntersectionDistance() {
		
		double result=0.0;

		//not available distance is returned unconverted
		if (DataManager.isEqualTo(distance,NotAvailableValues.DISTANCE_NOT_AVAILABLE,0.0)) {
			result=NotAvailableValues.DISTANCE_NOT_AVAILABLE;
		} else {
			// Stored distance is in meters; callers of this method get nautical miles.
			result=DataConverter.convMeterToNM(distance);
		}

		return result;
		
	}

	/**
	 * Gets segment identifier.
	 * @return segment identifier
	 */
	@Override
	public int getSegmentID() {
		return segmentID;
	}

	/**
	 * Gets report to Go to:
	 * - coming from a inside to goto inside
	 * - coming from a outside to goto outside
	 * - coming from a inside to goto outside
	 * - coming from a outside to goto inside
	 * @return report about go to situation
	 */
	@Override
	public KGoTo2DReport getGoto2DReport() {
		return goto2DReport;
	}

	/**
	 * Gets report to coming from.
	 * @return coming from report
	 */
	@Override
	public KComingFrom2DReport getComingfrom2DReport() {
		return comingfrom2DReport;
	}

	/**
	 * Gets type of crossing attribute.
	 * @return crossing type
	 */
	@Override
	public KCrossingTypeAttribute getCrossingType() {
		return crossingType;
	}	
	
	@Override
	public String toString() {
		
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		
		result.append("KVolume2DIntersectionItem {");
		result.append(NEW_LINE);
		result.append(intersectionPoint);
		result.append(NEW_LINE);
		result.append("  intersection distance: ");
		result.append(distance);
		result.append(NEW_LINE);
		result.append("  segment ID: ");
		// -2000000000 is the not-available segment value. The distance above is printed raw in
		// meters, sentinel included.
		if (segmentID==NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID) {
			result.append("NOT AVAILABLE");
			result.append(NEW_LINE);
		} else {
			result.append(segmentID);
			result.append(NEW_LINE);
		}
		result.append("  crossing report: ");
		result.append(crossingType);
		result.append(NEW_LINE);
		result.append("  comingfrom report: ");
		result.append(comingfrom2DReport);
		result.append(NEW_LINE);
		result.append("  goto report: ");
		result.append(goto2DReport);
		result.append(NEW_LINE);
		result.append("}");
		
		return result.toString();
	}
	
}// end of class KPolygonal2DIntersectionItem
