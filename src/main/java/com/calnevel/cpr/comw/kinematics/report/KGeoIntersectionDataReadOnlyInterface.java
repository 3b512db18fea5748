package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionSegmentReport;

import java.util.ArrayList;

/**
 * Read-only intersection result: a list of intersection items plus one overall report and one
 * segment report.
 */
public interface KGeoIntersectionDataReadOnlyInterface {

	/**
	 * Declared as java.util.ArrayList rather than List, so every implementation is tied to that
	 * type.
	 */
	ArrayList<KIntersectionItemReadOnlyInterface> getIntersectionDataList();

	KIntersectionReport getIntersectionReport();

	KIntersectionSegmentReport getIntersectionSegmentReport();

	boolean isIntersectionSegmentTowards();

	/**
	 * This method allow to return a string with all the information of this object.
	 * 
	 * @return
	 * 		a string with all the information of this object.
	 * 
	 */
	@Override
	String toString();

}
