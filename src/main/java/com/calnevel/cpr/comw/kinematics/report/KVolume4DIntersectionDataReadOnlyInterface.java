package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;

import java.util.ArrayList;

/**
 * The Interface KVolume4DIntersectionDataReadOnlyInterface.
 */
public interface KVolume4DIntersectionDataReadOnlyInterface {

	/**
	 * Gets the intersection data list.
	 *
	 * @return the intersection data list
	 */
	ArrayList<KVolume4DIntersectionItemReadOnlyInterface> getIntersectionDataList();
	
	/**
	 * Gets the intersection report.
	 *
	 * @return the intersection report
	 */
	KIntersectionReport getIntersectionReport();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
