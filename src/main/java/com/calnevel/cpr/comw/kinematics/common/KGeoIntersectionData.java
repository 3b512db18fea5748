/*
 * Holds the outcome of a geometric intersection: a list of intersection items, an overall report,
 * a segment report and a towards flag, all set once in the constructor and never changed. Readers
 * get the items either through the read-only interface list or as a concrete copy; both are new
 * lists over the same item objects.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionSegmentReport;
import com.calnevel.cpr.comw.kinematics.report.KGeoIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KIntersectionItemReadOnlyInterface;

import java.util.ArrayList;

class KGeoIntersectionData implements KGeoIntersectionDataReadOnlyInterface {
    
	private ArrayList<KIntersectionItem> intersectionList = new ArrayList<KIntersectionItem>();
	private KIntersectionReport intersectionReport;
	private KIntersectionSegmentReport intersectionSegmentReport;
    private boolean intersectionSegmentTowards;
    
    KGeoIntersectionData(ArrayList<KIntersectionItem> intersectionList, KIntersectionReport intersectionReport, 
                           KIntersectionSegmentReport intersectionSegmentReport,
                           boolean intersectionSegmentTowards) {
    	// Copying means later edits to the caller's list do not alter this result, though the
    	// items themselves are shared.
    	this.intersectionList = new ArrayList<KIntersectionItem>(intersectionList);
        this.intersectionReport = intersectionReport;
        this.intersectionSegmentReport = intersectionSegmentReport;
        this.intersectionSegmentTowards = intersectionSegmentTowards;
    }
    
    @Override
    public ArrayList<KIntersectionItemReadOnlyInterface> getIntersectionDataList() {
    	ArrayList<KIntersectionItemReadOnlyInterface> result = new ArrayList<KIntersectionItemReadOnlyInterface>();
		for( KIntersectionItem intersectionElem : this.intersectionList) {
			result.add(intersectionElem);
		}
		return result;
	}
    
    public KIntersectionReport getIntersectionReport() {
        return this.intersectionReport;
    }
    
    public KIntersectionSegmentReport getIntersectionSegmentReport() {
        return this.intersectionSegmentReport;
    }
    
    public boolean isIntersectionSegmentTowards() {
    	return this.intersectionSegmentTowards;
    }
    
	/**
	 * Prints each item on its own line followed by the two reports; the towards flag is left out.
	 */
	public String toString() {
	    final String NEW_LINE = "\n";
		StringBuilder result = new StringBuilder();
	    result.append("KGeoIntersectionData {");result.append(NEW_LINE);
		for(KIntersectionItem intersectionElem : this.intersectionList) {
			result.append(intersectionElem);result.append(NEW_LINE);
		}
	    result.append("  intersection report: ");result.append(this.intersectionReport);result.append(NEW_LINE);
	    result.append("  intersection segment report: ");result.append(this.intersectionSegmentReport);result.append(NEW_LINE);
	    result.append("}");
	    return result.toString();
	}
	
	public ArrayList<KIntersectionItem> getIntersectionList(){
		ArrayList<KIntersectionItem> result = null;
		// Returns a fresh copy so callers can modify it without touching the stored list.
		result = new ArrayList<KIntersectionItem>(this.intersectionList);
		return result;
	}
}
