package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.report.KVolume4DIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KVolume4DIntersectionItemReadOnlyInterface;

import java.util.ArrayList;

/**
 * Not linked to any business concept.</br>
 * The KVolume4DIntersectionData class is a kinematics data class.</br>
 * The KVolume4DIntersectionData class defines the data concerning a volume 4D intersection of a volume
 * 4D intersection list.
 * 
 */
class KVolume4DIntersectionData implements KVolume4DIntersectionDataReadOnlyInterface{

	/**
	 * The volume 4D intersection item list.
	 */
	private ArrayList<KVolume4DIntersectionItem> intersectionList;
	/**
	 * A report describing intersection results, by examining whether
	 * two trajectories are there any 4D position overlaps.
	 */
	private KIntersectionReport intersectionReport;

	/**
	 * Constructor.
	 * 
	 * @param intersectionList   The volume 4D intersection item list.
	 * @param intersectionReport   The report describing intersection results, by examining whether two trajectories are there any 4D position overlaps.
	 */
	KVolume4DIntersectionData(ArrayList<KVolume4DIntersectionItem> intersectionList, KIntersectionReport intersectionReport) {
		super();

		// This is a shallow copy: the items are shared with the caller. A null list throws
		// NullPointerException. The report is stored as given and is not checked against the list
		// contents.
		this.intersectionList = new ArrayList<KVolume4DIntersectionItem>(intersectionList);

		this.intersectionReport = intersectionReport;
	}
	
	@Override
	public ArrayList<KVolume4DIntersectionItemReadOnlyInterface> getIntersectionDataList() {
		ArrayList<KVolume4DIntersectionItemReadOnlyInterface>	result;
		
		result = new ArrayList<KVolume4DIntersectionItemReadOnlyInterface>();
		
		// Read intersection elements.
		for (KVolume4DIntersectionItem intersectionElem : this.intersectionList){
			result.add((KVolume4DIntersectionItemReadOnlyInterface)intersectionElem);
		}	
		return result;
		
	}

	@Override
	public KIntersectionReport getIntersectionReport() {
		return intersectionReport;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String				NEW_LINE   = "\n";
	
		result.append("KVolume4DIntersectionData {");
		result.append(NEW_LINE);
		
		// Items are printed before the report.
		for(KVolume4DIntersectionItem intersectionElem : this.intersectionList){
			result.append(intersectionElem);
			result.append(NEW_LINE);
		}
		
		result.append("  intersection report: ");
		result.append(this.intersectionReport);
		result.append(NEW_LINE);
		
		result.append("}");
	
		return(result.toString());
		
	}
	
}
