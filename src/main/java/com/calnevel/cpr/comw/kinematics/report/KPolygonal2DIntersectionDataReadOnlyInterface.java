package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;

import java.util.ArrayList;

/**
 * Polygon intersection result: one item per crossing in a java.util.ArrayList, plus a single
 * overall intersection report.
 */
public interface KPolygonal2DIntersectionDataReadOnlyInterface {

	ArrayList<KPolygonal2DIntersectionItemReadOnlyInterface> getIntersectionDataList();

	KIntersectionReport getIntersectionReport();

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
