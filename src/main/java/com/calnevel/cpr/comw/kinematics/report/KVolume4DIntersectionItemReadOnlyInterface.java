package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KComingFrom4DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KCrossingTypeAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KGoTo4DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;

/**
 * The Interface KVolume4DIntersectionItemReadOnlyInterface.
 */
public interface KVolume4DIntersectionItemReadOnlyInterface {
	
	/**
	 * Gets the intersection point.
	 *
	 * @return the intersection point
	 */
	KGeoPoint4DReadOnlyInterface getIntersectionPoint();
	
	/**
	 * Gets the intersection distance.
	 *
	 * @return the intersection distance
	 */
	double getIntersectionDistance();
	
	/**
	 * Gets the segment ID.
	 *
	 * @return the segment ID
	 */
	int getSegmentID();
	
	/**
	 * Gets the goto 4 D report.
	 *
	 * @return the goto 4 D report
	 */
	KGoTo4DReport getGoto4DReport();
	
	/**
	 * Gets the comingfrom 4 D report.
	 *
	 * @return the comingfrom 4 D report
	 */
	KComingFrom4DReport getComingfrom4DReport();
	
	/**
	 * Gets the crossing type.
	 *
	 * @return the crossing type
	 */
	KCrossingTypeAttribute getCrossingType();
	
	/**
	 * Gets the volume side type.
	 *
	 * @return the volume side type
	 */
	KVolumeSideType getVolumeSideType();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
