package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingBoxPositionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KGeodeticDataKind;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

import java.util.ArrayList;

/**
 * KElementaryVolumeManager
 * 
 * Class controller ElementaryVolume
 *
 */
class KElementaryVolumeManager implements Comparable<KElementaryVolumeManager> {

	// a KE class or level of responsibility is needed between the domain and (at least) the executive managers.
	// The following class realizes it.
	
	// Managed relevant data by application
	private KElementaryVolume elementaryVolume;
	/**
	 * These relation flags are rewritten by getVolumesIntersected, except aoiBoundaryOverlapped,
	 * which is updated only when aoiAdded is true.
	 */
	private boolean included;
	private boolean separated; 
	private boolean aoiBoundaryOverlapped; 
	private boolean commonAORaAOIa; 
	private boolean commonAORaAOIs; 
	
	// checkPointInside fields
	// Data to check if point is belongs to Volume
	private boolean pointInsideVolume;
	/**
	 * skipVolume means this volume's answer for the current point is final. Later check calls
	 * return the cached pointInsideVolume until resetData clears it.
	 */
	private boolean skipVolume;
	private boolean pointInsideArea;  
	// Checkslope fields
	private boolean areaIsChecked;
	private boolean levelComputed;
	/**
	 * Until the planes are evaluated for a point, these hold the whole bounding box max and min
	 * levels.
	 */
	private double ceilLevelAtPoint;
	private double floorLevelAtPoint;
	
	/**
	 * Get elementary volume
	 * 
	 * @return elementaryVolume
	 */
	public KElementaryVolume getElementaryVolume() {
		return elementaryVolume;
	}

	/**
	 * Check if is included
	 * 
	 * @return included
	 */
	public boolean isIncluded() {
		return included;
	}

	/**
	 * Set included
	 * 
	 * @param included
	 */
	public void setIncluded(boolean included) {
		this.included = included;
	}

	/**
	 * Check if is separated
	 * 
	 * @return separated
	 */
	public boolean isSeparated() {
		return separated;
	}

	/**
	 * Set separated
	 * 
	 * @param separated
	 */
	public void setSeparated(boolean separated) {
		this.separated = separated;
	}

	/**
	 * Check if aoi boundary is overlapped
	 * 
	 * @return aoiBoundaryOverlapped
	 */
	public boolean isAoiBoundaryOverlapped() {
		return aoiBoundaryOverlapped;
	}

	/**
	 * Check if is commonAORaAOIa
	 * 
	 * @return commonAORaAOIa
	 */
	public boolean isCommonAORaAOIa() {
		return commonAORaAOIa;
	}

	/**
	 * Set commonAORaAOIa
	 * 
	 * @param commonAORaAOIa
	 */
	public void setCommonAORaAOIa(boolean commonAORaAOIa) {
		this.commonAORaAOIa = commonAORaAOIa;
	}

	/**
	 * Check if is commonAORaAOIs
	 * 
	 * @return commonAORaAOIs
	 */
	public boolean isCommonAORaAOIs() {
		return commonAORaAOIs;
	}
	
	/**
	 * Set commonAORaAOIs
	 * 
	 * @param commonAORaAOIs
	 */
	public void setCommonAORaAOIs(boolean commonAORaAOIs) {
		this.commonAORaAOIs = commonAORaAOIs;
	}

	/**
	 * Check if point inside volume
	 * 
	 * @return pointInsideVolume
	 */
	public boolean isPointInsideVolume() {
		return pointInsideVolume;
	}

	/**
	 * Set pointInsideVolume
	 * 
	 * @param pointInsideVolume
	 */
	public void setPointInsideVolume(boolean pointInsideVolume) {
		this.pointInsideVolume = pointInsideVolume;
	}

	/**
	 * Check if is skipVolume
	 * 
	 * @return skipVolume
	 */
	public boolean isSkipVolume() {
		return skipVolume;
	}

	/**
	 * Set skipVolume
	 * 
	 * @param skipVolume
	 */
	public void setSkipVolume(boolean skipVolume) {
		this.skipVolume = skipVolume;
	}

	/**
	 * Check if is pointInsideArea
	 * 
	 * @return pointInsideArea
	 */
	public boolean isPointInsideArea() {
		return pointInsideArea;
	}

	/**
	 * Set pointInsideArea
	 * 
	 * @param pointInsideArea
	 */
	public void setPointInsideArea(boolean pointInsideArea) {
		this.pointInsideArea = pointInsideArea;
	}

	/**
	 * Check if area is checked
	 * 
	 * @return areaIsChecked
	 */
	public boolean isAreaIsChecked() {
		return areaIsChecked;
	}

	/**
	 * Set areaIsChecked
	 * 
	 * @param areaIsChecked
	 */
	public void setAreaIsChecked(boolean areaIsChecked) {
		this.areaIsChecked = areaIsChecked;
	}

	/**
	 * Check if is level Computed
	 * 
	 * @return levelComputed
	 */
	public boolean isLevelComputed() {
		return levelComputed;
	}

	/**
	 * Set levelComputed
	 * 
	 * @param levelComputed
	 */
	public void setLevelComputed(boolean levelComputed) {
		this.levelComputed = levelComputed;
	}

	/**
	 * Get ceilLevelAtPoint
	 * 
	 * @return ceilLevelAtPoint
	 */
	public double getCeilLevelAtPoint() {
		return ceilLevelAtPoint;
	}

	/**
	 * Set ceilLevelAtPoint
	 * 
	 * @param ceilLevelAtPoint
	 */
	public void setCeilLevelAtPoint(double ceilLevelAtPoint) {
		this.ceilLevelAtPoint = ceilLevelAtPoint;
	}

	/**
	 * Get floorLevelAtPoint
	 * 
	 * @return floorLevelAtPoint
	 */
	public double getFloorLevelAtPoint() {
		return floorLevelAtPoint;
	}

	/**
	 * Set floorLevelAtPoint
	 * 
	 * @param floorLevelAtPoint
	 */
	public void setFloorLevelAtPoint(double floorLevelAtPoint) {
		this.floorLevelAtPoint = floorLevelAtPoint;
	}
	
	/**
	 * Constructor of KElementaryVolumeManager
	 * 
	 * @param elementaryvolume
	 */
	KElementaryVolumeManager(KElementaryVolume elementaryvolume) {
		this.elementaryVolume = elementaryvolume;
		this.included = false;
		// Volumes start as separated until getVolumesIntersected finds a box that is not
		// SEPARATED.
		this.separated = true;
		this.aoiBoundaryOverlapped = false;
		this.commonAORaAOIa = false;
		this.commonAORaAOIs = false;
		
		this.pointInsideVolume = false;
		this.skipVolume = false;
		this.pointInsideArea = false;
		this.areaIsChecked = false;
		this.levelComputed = false;
		// REMARK: by construction every point is inside ceil and floor level
		// at the beginning
		this.ceilLevelAtPoint = ((KBoundingBox)this.elementaryVolume.getWholeBoundingBox()).getMaxLevelMeter();
		this.floorLevelAtPoint = ((KBoundingBox)this.elementaryVolume.getWholeBoundingBox()).getMinLevelMeter();
	}

	/**
	 * CompareTo method for SortedList
	 * @param obj
	 * 
	 * @return result
	 */
	@Override
	public int compareTo(KElementaryVolumeManager obj) {
		final int BEFORE = -1;
		final int EQUAL = 0;
		final int AFTER = 1;
		int result = EQUAL;
		
		// Volumes are ordered by ascending min level of the whole bounding box only. Two volumes
		// with the same min level compare EQUAL even when they differ otherwise.
		if (((KBoundingBox)this.elementaryVolume.getWholeBoundingBox()).getMinLevelMeter() < ((KBoundingBox)obj.elementaryVolume.getWholeBoundingBox()).getMinLevelMeter()) {
			result = BEFORE;
		}
		else if (((KBoundingBox)this.elementaryVolume.getWholeBoundingBox()).getMinLevelMeter() > ((KBoundingBox)obj.elementaryVolume.getWholeBoundingBox()).getMinLevelMeter()) {
			result = AFTER;
		}
		else {
			result = EQUAL;
		}
		
		return result;
	}
	
	/**
	 * Checks a reference point belongs to elementary volume.
	 * 
	 * @param refPointLong reference point longitude in radiants
	 * @param refPointLat reference point latitude in radiants
	 * @param refPointLevel reference point level in meters
	 * @param numCheckPointOnPolygonal reference point geodesic position on standard polygonal
	 * 
	 * @return  check result
	 */
	boolean checkPointInsideElemVolumeL(double refPointLong, double refPointLat, double refPointLevel, int[] numCheckPointOnPolygonal) throws OutOfRangeException {
		boolean result = false;
		
		// checkpoint out of the level-range of the whole VolumesIntersected
		if ( (refPointLevel < ((KBoundingBox) this.elementaryVolume.getWholeBoundingBox()).getMinLevelMeter()) ||
                (refPointLevel > ((KBoundingBox) this.elementaryVolume.getWholeBoundingBox()).getMaxLevelMeter()) ) {
			// THEN ref point does not belong to elementary volume (this) hence do not perform all the checks      
            pointInsideVolume = false;
		}
		else {
			// IF volume has to be checked 
			if ( skipVolume == false ) {
				// skipVolume is set before the tests, so repeated calls for the same point reuse
				// pointInsideVolume. A level outside the box never sets it.
				skipVolume = true;
				// The bounding area test is a prefilter, and the polygon test runs only if it
				// passes. Note the order here is longitude, latitude; the polygon call takes
				// latitude first.
				pointInsideArea = ((KBoundingArea) this.elementaryVolume.getWholeBoundingBox().getBoundingArea()).checkPointInsideBoundingAreaL(refPointLong, refPointLat);
				if ( pointInsideArea == true ) {
					// check ref point with polygonal before			
					pointInsideVolume = ((KPolygonal) this.elementaryVolume.getPolygonal()).checkPointInsidePolygonalL(refPointLat, refPointLong, numCheckPointOnPolygonal);				
				}
				else {
					pointInsideVolume = false;
				} 		
			}
		}
		
		result = pointInsideVolume;
		
		return result;
	}
	
	
	/**
	 * Checks a reference point belongs to elementary volume.
	 * 
	 * @param refPointLong reference point longitude in radiants
	 * @param refPointLat reference point latitude in radiants
	 * @param refPointLevel reference point level in meters
	 * @param numCheckPointOnPolygonal reference point geodesic position on standard polygonal
	 * 
	 * @return  check result
	 */
	boolean checkPointInsideElemVolumeSlopeL(double refPointLong, double refPointLat, double refPointLevel, int[] numCheckPointOnPolygonal) throws OutOfRangeException {
		boolean result = false;
		
		// checkpoint out of the level-range of the whole VolumesIntersected
		if ( (refPointLevel < ((KBoundingBox) this.elementaryVolume.getWholeBoundingBox()).getMinLevelMeter()) ||
                (refPointLevel > ((KBoundingBox) this.elementaryVolume.getWholeBoundingBox()).getMaxLevelMeter()) ) {
			// THEN ref point does not belong to elementary volume (this) hence do not perform all the checks      
            pointInsideVolume = false;
		}
		else if ( refPointLevel < floorLevelAtPoint ) {
			// THEN ref point does not belong to elementary volume (this) hence do not perform all the checks      
            pointInsideVolume = false;
		} 
		else if ( refPointLevel > ceilLevelAtPoint ) {
			// THEN ref point does not belong to elementary volume (this) hence do not perform all the checks      
            pointInsideVolume = false;
        }
		else {
			// refpoint is in potential elementary volume
			// check if ref point is in basis
			if ( areaIsChecked == false ) {
				// The area test runs at most once per point; areaIsChecked caches it until
				// resetData.
				pointInsideArea = ((KBoundingArea) this.elementaryVolume.getWholeBoundingBox().getBoundingArea()).checkPointInsideBoundingAreaL(refPointLong, refPointLat);
				areaIsChecked = true;
			}
			if ( pointInsideArea == false ) {
				// THEN ref point does not belong to elementary volume (this) hence do not perform all the checks
				pointInsideVolume = false;
				// A point outside the bounding area cannot be inside at any level, so the answer
				// is final.
				skipVolume = true;
			}
			else {
				// computing the level of floor and ceil at  ref point
				if ( levelComputed == false ) {
					// Floor and ceiling levels come from the planes at the point's latitude and
					// longitude. They are computed once per point and reused by later calls.
					ceilLevelAtPoint = ((KPlaneData) this.elementaryVolume.getCeilData()).computeLevelFromPlane(refPointLat, refPointLong);
					floorLevelAtPoint = ((KPlaneData) this.elementaryVolume.getFloorData()).computeLevelFromPlane(refPointLat, refPointLong);
					levelComputed = true;
				}
				// Below the floor, skipVolume is left unchanged, unlike the above-ceiling case
				// that follows.
				if ( refPointLevel < floorLevelAtPoint ) {
					// THEN ref point does not belong to elementary volume (this) hence do not perform all the checks
					pointInsideVolume = false;
				}
				else if ( refPointLevel > ceilLevelAtPoint ) {
						// THEN ref point does not belong to elementary volume (this) hence do not perform all the checks
						pointInsideVolume = false;
						skipVolume = true;
            	}
				else {  // point is inside slope: ready to check on the planar cross section
					// IF volume has to be checked 
					if ( skipVolume == false ) {
						// check ref point with polygonal basis		
						pointInsideVolume = ((KPolygonal) this.elementaryVolume.getPolygonal()).checkPointInsidePolygonalL(refPointLat, refPointLong, numCheckPointOnPolygonal);	
						// Once the polygon test has run, its result is final for this point.
						skipVolume = true;	
					}
				}
			}
		}
		
		// If skipVolume was already true, this returns the answer cached by an earlier call.
		result = pointInsideVolume;		
		
		return result;
	}
	
	
	/**
	 * get intersections between a list of volume and a single volume (only whole bounding box is checked)
	 * by construction, the single volume must be bigger (at least along the level) than all the others volume.
	 * 
	 * @param volListToBeIntersected list of volumes that are tested for intersection
	 * 
	 * @return list of the volumes intersecting the single volume
	 */
	ArrayList<KElementaryVolumeManager> getVolumesIntersected(ArrayList<KElementaryVolumeManager> volListToBeIntersected, KBoundingBox[] wholeVolumesIntersected, boolean aoiAdded) throws OutOfRangeException {
		ArrayList<KElementaryVolumeManager> result = new ArrayList<>();		
		KBoundingBoxPositionReport report = KBoundingBoxPositionReport.SEPARATED;
		KBoundingArea wholeBAIntersected = null;
		KBoundingBox wholeIntersected = null;
		
		KBoundingBox referenceBox = (KBoundingBox)this.elementaryVolume.getWholeBoundingBox();
				
		// These start values lie beyond any real level or radian value, so the first intersecting
		// box replaces each of them.
		double wholeMinlevel = 2000000000; //just big number 
		double wholeMaxlevel = -2000000000; // just big number
		double wholeMinLatitude = 2000000000; //just big number
		double wholeMaxLatitude = -2000000000; // just big number
		double wholeMinLongitude = 2000000000; // just big number
		double wholeMaxLongitude = -2000000000; // just big number
		
		// separated and included are reset on every call, so they describe only this list.
		separated = true;
		included = false;
		
		for (int index = 0; index < volListToBeIntersected.size(); index++) {
				KBoundingBox wholeToBeIntersected = (KBoundingBox)volListToBeIntersected.get(index).getElementaryVolume().getWholeBoundingBox();
				
				report = referenceBox.getBoundingBoxPositionL(wholeToBeIntersected);
				if (report != KBoundingBoxPositionReport.SEPARATED) {
					result.add(volListToBeIntersected.get(index));
					wholeMaxlevel = Math.max(wholeMaxlevel, wholeToBeIntersected.getMaxLevelMeter());
					wholeMinlevel = Math.min(wholeMinlevel, wholeToBeIntersected.getMinLevelMeter());
					wholeMaxLatitude = Math.max(wholeMaxLatitude, ((KBoundingArea)wholeToBeIntersected.getBoundingArea()).getMaxLatitudeRad());
					wholeMinLatitude = Math.min(wholeMinLatitude, ((KBoundingArea)wholeToBeIntersected.getBoundingArea()).getMinLatitudeRad());
					wholeMaxLongitude = Math.max(wholeMaxLongitude, ((KBoundingArea)wholeToBeIntersected.getBoundingArea()).getMaxLongitudeRad());
					wholeMinLongitude = Math.min(wholeMinLongitude, ((KBoundingArea)wholeToBeIntersected.getBoundingArea()).getMinLongitudeRad());
					separated = false;
					// included only goes from false to true inside the loop. One INCLUDED report
					// is enough for the result to stay true.
					if (report == KBoundingBoxPositionReport.INCLUDED || this.isIncluded()) {
						this.included = true;
					}
				}
		}
		
		// wholeVolumesIntersected[0] is written only when at least one box intersects; otherwise
		// the caller's entry is left unchanged. The array needs at least one element.
		if ( result.isEmpty() == false ) {
			wholeBAIntersected = new KBoundingArea(wholeMinLatitude, wholeMaxLatitude, wholeMinLongitude, wholeMaxLongitude, null, null, KGeodeticDataKind.SURFACE);
			wholeIntersected = new KBoundingBox(wholeMinlevel, wholeMaxlevel, wholeBAIntersected);
			wholeVolumesIntersected[0] = wholeIntersected;
			// Compares this box with the union of all intersecting boxes; OVERLAPPED means it
			// crosses that union's boundary.
			if (aoiAdded == true) {
				report = referenceBox.getBoundingBoxPositionL(wholeIntersected);
				aoiBoundaryOverlapped = (report == KBoundingBoxPositionReport.OVERLAPPED);
			}
		}
		return result;
	}
	
	/**
	 * reset data for multi point volume check 
	 */
	void resetData() {
		// Restores all per-point state to construction values. It must run before checking a new
		// point, or the cached answers from the previous point are returned.
		pointInsideVolume = false;
		skipVolume = false;
		pointInsideArea = false;
		areaIsChecked = false;
		levelComputed = false;
		// REMARK: by construction every point is inside ceil and floor level
		// at the beginning
		this.ceilLevelAtPoint = ((KBoundingBox)this.elementaryVolume.getWholeBoundingBox()).getMaxLevelMeter();
		this.floorLevelAtPoint = ((KBoundingBox)this.elementaryVolume.getWholeBoundingBox()).getMinLevelMeter();
	}
}
