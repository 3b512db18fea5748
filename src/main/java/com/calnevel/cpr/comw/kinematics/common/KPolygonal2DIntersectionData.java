/*
 * Holds the result of a 2D polygonal intersection: a list of intersection items and an overall
 * report. The constructor copies the caller's list, so later changes to that list do not reach
 * this object. Each call to getIntersectionDataList builds a fresh list typed to the read-only
 * item interface. The segment report is fixed when the object is built and has no setter.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionSegmentReport;
import com.calnevel.cpr.comw.kinematics.report.KPolygonal2DIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPolygonal2DIntersectionItemReadOnlyInterface;

import java.util.ArrayList;

/**
 * Volume containing data.
 */
class KPolygonal2DIntersectionData implements KPolygonal2DIntersectionDataReadOnlyInterface {
	//  <
	//  Instance attributes
	//  >
	//  list of intersection data
	private ArrayList<KPolygonal2DIntersectionItem>						intersectionList = new ArrayList<KPolygonal2DIntersectionItem>();
	//  intersection report
	private KIntersectionReport 										intersectionReport;
	//  intersection segment report
	private KIntersectionSegmentReport									intersectionSegmentReport;

	/**
	 * Getters of the intersectionSegmentReport attribute
	 * 
	 * @return the intersectionSegmentReport value
	 */
	public KIntersectionSegmentReport getIntersectionSegmentReport() {
		// Always SEGM_TOUCH, because the constructor sets it and nothing changes it afterwards.
		return this.intersectionSegmentReport;
	}
	
	//  <
	//  Constructor
	//  >
	/**
	 * Volume constructor
	 * 
	 * @param intersectionList                  list of intersection data
	 * @param intersectionReport                intersection report
	 */
	KPolygonal2DIntersectionData(ArrayList<KPolygonal2DIntersectionItem> intersectionList,
							KIntersectionReport intersectionReport)
	{
		//  assign data
		this.intersectionList = new ArrayList<KPolygonal2DIntersectionItem>(intersectionList);
		// A null list makes the ArrayList copy above throw NullPointerException before this
		// assignment is reached.
		this.intersectionReport = intersectionReport;
		// Fixed value: the constructor accepts no segment report parameter.
		this.intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
	}

	@Override
	public ArrayList<KPolygonal2DIntersectionItemReadOnlyInterface> getIntersectionDataList()
	{
		// A new list on each call means a caller adding or removing entries cannot change the
		// stored list, but the items themselves are the same objects.
		ArrayList<KPolygonal2DIntersectionItemReadOnlyInterface> result =
				new ArrayList<KPolygonal2DIntersectionItemReadOnlyInterface>();
		for(KPolygonal2DIntersectionItem intersectionElem : this.intersectionList)
		{
			result.add(intersectionElem);
		}
		return result;
	}

	@Override
	public KIntersectionReport getIntersectionReport() {
		return this.intersectionReport;
	}
	
	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		result.append("KVolume2DIntersectionData {");
    	result.append(NEW_LINE);
    	// Items print in list order, and the segment report is not included in this text.
    	for(KPolygonal2DIntersectionItem intersectionElem : this.intersectionList)
    	{
    		result.append(intersectionElem);
    		result.append(NEW_LINE);
    	}
		result.append("  intersection report: ");
		result.append(this.intersectionReport);
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}
}
