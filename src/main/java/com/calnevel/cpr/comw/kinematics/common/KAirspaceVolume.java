/*
 * Models an airspace volume as a union of added elementary volumes minus a union of subtracted
 * ones, each held through a KElementaryVolumeManager, with one whole bounding box enclosing all
 * added volumes. Point classification rejects points outside that box, then checks the subtracted
 * union, then the added union, and settles points lying on two boundaries by comparing which face
 * of each volume they touch, with probe points near the side as the last resort. The inclusion
 * test treats this volume as the AOI and the tested one as the AOR. It first runs box and
 * identifier checks that set matching flags on the shared managers, then samples a 3D grid of
 * cell-centre points over the AOR's whole added box, volume by volume, until a point shows the AOR
 * is not inside. The grid and its counters stay in gridData for getGridData. The quadrangle
 * surface is the union of the added bounding areas, cut back by the subtracted volumes when there
 * are any.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingBoxPositionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KElemVolumeKind;
import com.calnevel.cpr.comw.kinematics.enumeration.KGeodeticDataKind;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToAirspaceVolumeReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToUnionVolumeReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.grid.KGridDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KQuadrangleSurfaceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.IntersectionAreaException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.volume.KAirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Package-private, so only this package builds instances; the read-only interface methods form the
 * public surface, while the package methods expose the concrete KElementaryVolume and KBoundingBox
 * types to the other kinematics classes.
 */
class KAirspaceVolume implements KAirspaceVolumeReadOnlyInterface {
	/**
	 * Kept in the order the constructor sorted them. The lists are private copies, but the
	 * managers inside are the same objects the caller passed, so flags that an inclusion test sets
	 * on them are also visible through the caller's lists.
	 */
	private ArrayList<KElementaryVolumeManager> addElemVolumes = new ArrayList<KElementaryVolumeManager>(); 
	private ArrayList<KElementaryVolumeManager> subElemVolumes = new ArrayList<KElementaryVolumeManager>();
	/**
	 * Box enclosing every added volume's whole bounding box; null exactly when the added list is
	 * empty, which isIncludedIn and checkPointInsideVolumeCore test before using it.
	 */
	private KBoundingBox wholeBoundingBoxAdded; 
	/**
	 * Grid from the latest inclusion test that reached the grid stage; null until then. It is
	 * replaced only at that stage, so a later test settled by an earlier check leaves the old grid
	 * readable through getGridData.
	 */
	private KGridData gridData;
	
	/**
	 * Both arguments must be non-null lists of mutually comparable managers. An empty added list
	 * leaves wholeBoundingBoxAdded null, and such a volume reports every point outside.
	 */
	KAirspaceVolume(final ArrayList<KElementaryVolumeManager> elemVolAdded, final ArrayList<KElementaryVolumeManager> elemVolSubtracted) throws OutOfRangeException { 
		ArrayList<Double> latitudeList = new ArrayList<Double>();
		ArrayList<Double> longitudeList = new ArrayList<Double>();
		ArrayList<Double> levelList = new ArrayList<Double>();			
		KBoundingBox wholeBoxAdded = null;
		KBoundingArea wholeAreaAdded = null;
		KBoundingArea wholeBoundingArea = null;
		KGeodeticSegmentData segmentData = null;
		KGeodeticArcData arcData = null;
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2401: Sorting added and subtracted volume list according to the minimum levels of bounding boxes");
		// Collections.sort reorders the caller's lists in place by the managers' natural order;
		// the trace states that order is by minimum bounding-box level, and the whole box below
		// depends on the first added entry having the lowest floor.
		Collections.sort(elemVolAdded);
		Collections.sort(elemVolSubtracted);
		
		// Copies are taken after sorting, so later additions to or removals from the caller's
		// lists do not change this volume's membership.
		addElemVolumes = new ArrayList<KElementaryVolumeManager>(elemVolAdded);
		subElemVolumes = new ArrayList<KElementaryVolumeManager>(elemVolSubtracted);
		for (int index = 0; index < addElemVolumes.size(); index++) {
			TraceAccess.getInstance().debugInternal("Added volume " + (index + 1) + ": identifier = " + addElemVolumes.get(index).getElementaryVolume().getVolumeIdentifier());
			TraceAccess.getInstance().debugInternal("Added volume " + (index + 1) + ": minimum level of bounding box = "  + addElemVolumes.get(index).getElementaryVolume().getWholeBoundingBox().getMinLevel() + " feet");
		}
		for (int index = 0; index < subElemVolumes.size(); index++) {
			TraceAccess.getInstance().debugInternal("Subtracted volume " + (index + 1) + ": identifier = " + subElemVolumes.get(index).getElementaryVolume().getVolumeIdentifier());
			TraceAccess.getInstance().debugInternal("Subtracted volume " + (index + 1) + ": minimum level of bounding box =" + subElemVolumes.get(index).getElementaryVolume().getWholeBoundingBox().getMinLevel() + " feet");
		}
				
		
		if (!addElemVolumes.isEmpty()) {
			// Gathers every added box's ceiling and both latitude and longitude limits; sorting
			// each list then puts the overall minimum first and the maximum last. Example: areas
			// spanning latitudes 0.10..0.20 and 0.15..0.30 rad give the sorted list 0.10, 0.15,
			// 0.20, 0.30, so the whole area spans 0.10..0.30 rad.
			for (int index = 0; index < addElemVolumes.size(); index++) {
				wholeBoxAdded = (KBoundingBox)addElemVolumes.get(index).getElementaryVolume().getWholeBoundingBox();
				
	    		wholeAreaAdded = (KBoundingArea)wholeBoxAdded.getBoundingArea(); 						
	    		levelList.add(wholeBoxAdded.getMaxLevelMeter());
	    		latitudeList.add(wholeAreaAdded.getMaxLatitudeRad());
	    		latitudeList.add(wholeAreaAdded.getMinLatitudeRad());
	    		longitudeList.add(wholeAreaAdded.getMaxLongitudeRad());
	    		longitudeList.add(wholeAreaAdded.getMinLongitudeRad());	    			
	    	}
			Collections.sort(latitudeList);
			Collections.sort(longitudeList);
			Collections.sort(levelList);
			// Segment and arc data are left null, so the whole area carries only its four limits
			// and the SURFACE kind.
			wholeBoundingArea = new KBoundingArea(latitudeList.get(0), latitudeList.get(latitudeList.size()-1), 
					longitudeList.get(0), longitudeList.get(longitudeList.size()-1), 
					segmentData, arcData, KGeodeticDataKind.SURFACE);
    		// The floor is the minimum level of the first added volume after sorting, not a value
    		// from levelList, which holds only ceilings; the ceiling is the largest of those
    		// ceilings, in meters.
    		this.wholeBoundingBoxAdded = new KBoundingBox(((KBoundingBox)addElemVolumes.get(0).getElementaryVolume().getWholeBoundingBox()).getMinLevelMeter(), levelList.get(levelList.size()-1), wholeBoundingArea);
    		this.gridData = null;
		}		
	}

	/**
	 * Returns a new list of the added elementary volumes in sorted order; adding to or removing
	 * from it does not change this volume.
	 */
	@Override
	public ArrayList<KElementaryVolumeReadOnlyInterface> getAddElemVolumesList(){
		
		ArrayList<KElementaryVolumeReadOnlyInterface>  result = new ArrayList<KElementaryVolumeReadOnlyInterface>();
			
		for(KElementaryVolumeManager ev : this.addElemVolumes){
			result.add(ev.getElementaryVolume());
		}
		
		return result;
	}
	
	/**
	 * Same as getAddElemVolumesList, for the subtracted volumes.
	 */
	@Override
	public ArrayList<KElementaryVolumeReadOnlyInterface> getSubElemVolumesList(){
		
		ArrayList<KElementaryVolumeReadOnlyInterface> result = new ArrayList<KElementaryVolumeReadOnlyInterface>();
	
		for(KElementaryVolumeManager ev : this.subElemVolumes){
			result.add(ev.getElementaryVolume());
		}
		
		return result;
	}
	
	/**
	 * Throws NotAvailableObjectException while no inclusion test on this volume has reached the
	 * grid stage, for example when every test so far was settled by the box or identifier checks.
	 */
	@Override
	public KGridDataReadOnlyInterface getGridData() throws NotAvailableObjectException {
		KGridDataReadOnlyInterface result = null;

		if (this.gridData == null) {
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new  NotAvailableObjectException("Try to get a not available object.");
		} 
		
		result = this.gridData;
		
		return result;
	}
		
	/**
	 * When the subtracted volumes leave no area, getQuadrangleSurfaceCore throws
	 * IntersectionAreaException, and an empty KQuadrangleSurfaceData is returned instead of an
	 * error.
	 */
	@Override
	public KQuadrangleSurfaceDataReadOnlyInterface getQuadrangleSurface() throws InternalConstructionException {
		KQuadrangleSurfaceDataReadOnlyInterface result = null;
		KBoundingArea resultArea = null;
		
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0392: getQuadrangleSurface()");
		TraceAccess.getInstance().debugIn("Airspace volume: ", this);	
		
		try {
			resultArea = getQuadrangleSurfaceCore();
			result = KBoundingArea.getQuadrangleSurfaceArea(resultArea);
		} catch (IntersectionAreaException iae) {
			TraceAccess.getInstance().debugInternal("The quadrangle bounding area data is not available");
			result = new KQuadrangleSurfaceData();
		}
		
		TraceAccess.getInstance().debugOut("KQuadrangleSurfaceData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0392: getQuadrangleSurface()");
		return result;
	}
	
	/**
	 * Converts the external point to a KGeoPoint3D and classifies it through the kinematic
	 * overload.
	 */
	@Override
	public KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface checkPointInsideVolume(GeoPoint3DReadOnlyInterface refPoint) throws InvalidParameterException, InternalConstructionException {
		KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface result = null;
		
		KGeoPoint3D krefPoint = new KGeoPoint3D(refPoint); 
		
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0391: checkPointInsideVolume(GeoPoint3DReadOnlyInterface)");
		result = checkPointInsideVolume(krefPoint); 
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0391: checkPointInsideVolume(GeoPoint3DReadOnlyInterface)");

		return result;
	}
	
	/**
	 * The argument must be a KGeoPoint3D instance, because it is cast before delegating to
	 * checkPointInsideVolumeCore; any other implementation of the interface raises a
	 * ClassCastException.
	 */
	@Override
	public KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface checkPointInsideVolume(KGeoPoint3DReadOnlyInterface refPoint) throws InternalConstructionException {

		KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface result = null;
		 
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0391: checkPointInsideVolume(KGeoPoint3DReadOnlyInterface)");
		TraceAccess.getInstance().debugIn("Airspace volume: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);

		result = checkPointInsideVolumeCore((KGeoPoint3D)refPoint); 
			
		TraceAccess.getInstance().debugOut("KCheckOnPointInsideAirspaceVolumeData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0391: checkPointInsideVolume(KGeoPoint3DReadOnlyInterface)");

		return result;
	}
	
	/**
	 * Tests whether aVToBeTested (the AOR) lies inside this volume (the AOI). sizeCell is the side
	 * of a square cell in nautical miles and heightCell a cell height in feet; aVToBeTested must
	 * be a KAirspaceVolume.
	 */
	@Override
	public boolean isIncludedIn (KAirspaceVolumeReadOnlyInterface aVToBeTested, double sizeCell, float heightCell) throws InvalidParameterException, InternalConstructionException { 
		boolean result = false;
		double lengthCell = 0;
		double altitudeCell = 0;
		
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2011: isIncludedIn(KAirspaceVplumeReadOnlyInterface, double, float)");
		TraceAccess.getInstance().debugIn("Reference airspaceVolume: ", this);
		TraceAccess.getInstance().debugIn("AirspaceVolume to be tested: ", aVToBeTested);
		TraceAccess.getInstance().debugIn("Length of any square cell: ", sizeCell);
		TraceAccess.getInstance().debugIn("Height of any cell: ", heightCell);
		
		// Each parameter is range-checked before any work or state change, so an invalid cell size
		// throws without touching gridData or the matching flags.
		if (!DataVerifier.isValidDistanceNM(sizeCell)) { 
			TraceAccess.getInstance().warning("Size cell out of range.");				
			throw new InvalidParameterException("Size cell out of range.");  
		}
		
		if (!DataVerifier.isValidPositiveLevelFeet(heightCell)) {
			TraceAccess.getInstance().warning("Height cell out of range.");			
			throw new InvalidParameterException("Height cell out of range.");  
		}
		
		// The cell side becomes an angle so it can be compared with the radian limits of the
		// boxes, and the height becomes meters. Example: 1 NM is 1852 m before convMeterToRad, and
		// 1000 ft becomes 304.8 m.
		lengthCell = DataConverter.convMeterToRad(DataConverter.convNMToMeter(sizeCell));
		altitudeCell = DataConverter.convFeetToMeter(heightCell);
		
		// A volume built from an empty added list has no whole box: an empty AOR is inside any AOI,
		// and no other AOR is inside an empty AOI. aVToBeTested must be a KAirspaceVolume.
		result = ((KAirspaceVolume)aVToBeTested).getWholeBoundingBoxAdded() == null
				|| (wholeBoundingBoxAdded != null && isIncludedInCore((KAirspaceVolume)aVToBeTested, lengthCell, altitudeCell));
		
		TraceAccess.getInstance().debugOut("boolean: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2011: isIncludedIn(KAirspaceVplumeReadOnlyInterface, double, float)");

		return result; 
	}
	
	/**
	 * Lists the added then the subtracted managers through each list's own toString, or EMPTY for
	 * an empty list; the trace calls that log this volume use it.
	 */
	@Override
	public String toString() { 
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		result.append("KAirspaceVolume {");
		result.append(NEW_LINE);
				if (addElemVolumes.isEmpty()) {
					result.append("  defined elementary volumes: EMPTY");
					result.append(NEW_LINE);
				} else {
					result.append("  defined elementary volumes:");
					result.append(NEW_LINE);
				result.append(addElemVolumes);
				result.append(NEW_LINE); 	
			} 
			if (subElemVolumes.isEmpty()) {
				result.append("  subtracted elementary volumes: EMPTY");
				result.append(NEW_LINE);
			} else {
				result.append("  subtracted elementary volumes:");
				result.append(NEW_LINE);
				result.append(subElemVolumes);
				result.append(NEW_LINE);
			}
		result.append("}");
		return result.toString();
	}
	
	/**
	 * Without subtracted volumes the result is the union of the added polygonals' whole bounding
	 * areas; with any subtracted volume it comes from computeVolumeIntersection, which throws
	 * IntersectionAreaException when nothing is left.
	 */
	KBoundingArea getQuadrangleSurfaceCore() throws OutOfRangeException, IntersectionAreaException {
		ArrayList<KBoundingArea> boundingAreas = new ArrayList<KBoundingArea>();
		KBoundingArea resultArea = null;
		
		if (subElemVolumes.isEmpty()) {
			for (int index = 0; index < addElemVolumes.size(); index++) {
				boundingAreas.add((KBoundingArea)addElemVolumes.get(index).getElementaryVolume().getPolygonal().getWholeBoundingArea());
			}
			resultArea = KBoundingArea.computeBoundingAreaFromList(boundingAreas);
		} else {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0368: Subtracted elementary volumes selection.");
			resultArea = computeVolumeIntersection();	
		}
		return resultArea;
	}
	
	/**
	 * Unwraps the managers into their KElementaryVolume objects in sorted order; each entry's
	 * index matches its manager's index in subElemVolumes, which checkPointInsideVolumeCore
	 * depends on.
	 */
	ArrayList<KElementaryVolume> getSubElemVolumes() {
		ArrayList<KElementaryVolume>  result = new ArrayList<KElementaryVolume>();
			
		for(KElementaryVolumeManager kElementaryVolumeManager : this.subElemVolumes){
			result.add(kElementaryVolumeManager.getElementaryVolume());
		}
		
		return result;
	}
	
	
	/**
	 * Same unwrapping for the added managers, also index-aligned with addElemVolumes.
	 */
	ArrayList<KElementaryVolume> getAddElemVolumes() {
		ArrayList<KElementaryVolume>  result = new ArrayList<KElementaryVolume>();
			
		for(KElementaryVolumeManager kElementaryVolumeManager : this.addElemVolumes){
			result.add(kElementaryVolumeManager.getElementaryVolume());
		}
		
		return result;
	}
	
	/**
	 * Null for a volume built with no added elementary volumes.
	 */
	KBoundingBox getWholeBoundingBoxAdded() {
		return this.wholeBoundingBoxAdded;
	}
		
	/**
	 * Cuts each added volume's whole bounding area by every subtracted volume in turn and returns
	 * the union of what remains. An added volume is dropped when a subtracted volume has its
	 * identifier or when a cut leaves no area. If every added volume is dropped,
	 * IntersectionAreaException is thrown.
	 */
	KBoundingArea computeVolumeIntersection() throws OutOfRangeException, IntersectionAreaException {
		KBoundingArea addArea = null;
		KBoundingArea subArea = null;
		KBoundingArea resultArea = null;
		// One-element array used as an out-parameter of computeAreaIntersectedOnSide; when it is
		// true and the volume is not dropped, the returned area replaces addArea, so the next
		// subtracted volume cuts the area already cut.
		boolean isModified[] = new boolean[1];
		boolean toSkip = false;
		int addVolumeID = 0;
		int subVolumeID = 0;
		ArrayList<KBoundingArea> intersectedBAList = new ArrayList<KBoundingArea>();
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0369: Intersection algorithm is called.");
		for (int addedIndex = 0; addedIndex < addElemVolumes.size(); addedIndex++) {
			addArea = (KBoundingArea)addElemVolumes.get(addedIndex).getElementaryVolume().getPolygonal().getWholeBoundingArea();
			addVolumeID = addElemVolumes.get(addedIndex).getElementaryVolume().getVolumeIdentifier();
			toSkip = false;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0369: Step 1.");
			for (int subtractedIndex = 0; subtractedIndex < subElemVolumes.size(); subtractedIndex++) {
				subArea = (KBoundingArea)subElemVolumes.get(subtractedIndex).getElementaryVolume().getPolygonal().getWholeBoundingArea();
				subVolumeID = subElemVolumes.get(subtractedIndex).getElementaryVolume().getVolumeIdentifier();	
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0369: Step 2.");
				isModified[0] = false;
				// A shared identifier means the same elementary volume is both added and
				// subtracted, so nothing of it survives; toSkip drops it without any geometry.
				if (addVolumeID ==  subVolumeID) {
					isModified[0] = true;
					toSkip = true;
				} else {
					
					// An IntersectionAreaException here means the cut leaves an empty area; it is
					// handled like a shared identifier and drops this added volume.
					try {	
						resultArea = KBoundingArea.computeAreaIntersectedOnSide(addArea, subArea, isModified);
					} catch (IntersectionAreaException iae) {
						TraceAccess.getInstance().debugInternal("The intersection result is equal to null area");
						isModified[0] = true;
						toSkip = true;
					}
				}
				// Dropping clears resultArea and leaves the inner loop, so the remaining
				// subtracted volumes are not tried for this added volume.
				if (isModified[0]) {
					if (toSkip) {
						resultArea = null;
						break;
					} else {
						addArea = resultArea;
					}
				}
			}
			// Only surviving added volumes contribute, each with the last area
			// computeAreaIntersectedOnSide returned for it.
			if (!toSkip) {
				intersectedBAList.add(resultArea);
			}
		}
		// Example: with two added volumes of which one shares an identifier with a subtracted
		// volume, the list holds one cut area and the union is that area.
		if (!intersectedBAList.isEmpty()) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0369: Step 3.");		
			resultArea = KBoundingArea.computeBoundingAreaFromList(intersectedBAList);			
		} else { 
			TraceAccess.getInstance().warning("Result bounding area is null.");
			throw new IntersectionAreaException("Result bounding area is null."); 
		}
		return resultArea;
	}
	
	/**
	 * Returns a fresh list holding the same manager objects, so flags set on its elements change
	 * this volume's managers. Each call allocates a new list, including the repeated calls inside
	 * the matching loops.
	 */
	private ArrayList<KElementaryVolumeManager> getAddElemVolManagerList(){
		ArrayList<KElementaryVolumeManager>  result = new ArrayList<KElementaryVolumeManager>();
		
		for(KElementaryVolumeManager kElementaryVolumeManager : this.addElemVolumes){
			result.add(kElementaryVolumeManager);
		}		
		
		return result;
	}
	
	/**
	 * isIncludedInCore calls this on all four lists first, because the matching checks set these
	 * flags and computeVolumeToBeProcessed and manageGrid read them; values left over from an
	 * earlier test would change the outcome.
	 */
	private void resetMatchingFlags(ArrayList<KElementaryVolumeManager> volManagerList){
		for (KElementaryVolumeManager volManager : volManagerList) {
			volManager.setCommonAORaAOIa(false);
			volManager.setCommonAORaAOIs(false);
		}
	}
	
	/**
	 * Fresh list of the subtracted managers, sharing the manager objects as
	 * getAddElemVolManagerList does.
	 */
	private ArrayList<KElementaryVolumeManager> getSubElemVolManagerList(){
		ArrayList<KElementaryVolumeManager>  result = new ArrayList<KElementaryVolumeManager>();
		
		for(KElementaryVolumeManager kElementaryVolumeManager : this.subElemVolumes){
			result.add(kElementaryVolumeManager);
		}		
		
		return result;
	}
	/**
	 * A point inside any subtracted volume is outside the airspace. Otherwise the pair of union
	 * reports decides: added outside gives outside; subtracted along with added inside, or
	 * subtracted outside with added along, gives along; subtracted outside with added inside gives
	 * inside; both along is settled by resolveAlongCases.
	 */
	KCheckOnPointInsideAirspaceVolumeData checkPointInsideVolumeCore(KGeoPoint3D refPoint) throws InternalConstructionException {
		KCheckOnPointInsideAirspaceVolumeData result = null;
		KCheckOnPointInsideUnionVolumeData subtractedData = null;
		KCheckOnPointInsideUnionVolumeData addedData = null;
		KPointBelongingToUnionVolumeReport subtractedReport = KPointBelongingToUnionVolumeReport.OUTSIDE_UNION_VOLUME; 
		KPointBelongingToUnionVolumeReport addedReport = KPointBelongingToUnionVolumeReport.OUTSIDE_UNION_VOLUME;
		KPointBelongingToAirspaceVolumeReport pointPositionReport = KPointBelongingToAirspaceVolumeReport.OUTSIDE_AIRSPACE_VOLUME;
		// One-element out-parameters that receive the index of the first volume in each list
		// reporting the point along its boundary; they are read only in the both-along case, where
		// each has been set.
		int indexSubVolumeList[] = new int[1];
		int indexAddVolumeList[] = new int[1];
		
		// The isEmpty test comes first, so a null wholeBoundingBoxAdded is never dereferenced.
		if (!addElemVolumes.isEmpty() && wholeBoundingBoxAdded.isPointInsideBox(refPoint)) {
			// isSubtracted true lets the union check stop at the first subtracted volume that
			// contains the point, since that alone decides the answer.
			subtractedData = checkPointInsideUnionVolume(getSubElemVolumes(), refPoint, true, indexSubVolumeList);
			subtractedReport = subtractedData.getPointVolumeReport();
			// When the point is inside the subtracted union, the added union is not checked and
			// the default outside report is kept.
			if (subtractedReport != KPointBelongingToUnionVolumeReport.INSIDE_UNION_VOLUME) {
				addedData = checkPointInsideUnionVolume(getAddElemVolumes(), refPoint, false, indexAddVolumeList);
				addedReport = addedData.getPointVolumeReport();
				if (addedReport == KPointBelongingToUnionVolumeReport.OUTSIDE_UNION_VOLUME) {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0372: OUTSIDE_AIRSPACE_VOLUME");
					pointPositionReport = KPointBelongingToAirspaceVolumeReport.OUTSIDE_AIRSPACE_VOLUME;
				} else if ((subtractedReport == KPointBelongingToUnionVolumeReport.ALONG_UNION_VOLUME && addedReport == KPointBelongingToUnionVolumeReport.INSIDE_UNION_VOLUME)
						|| (subtractedReport == KPointBelongingToUnionVolumeReport.OUTSIDE_UNION_VOLUME && addedReport == KPointBelongingToUnionVolumeReport.ALONG_UNION_VOLUME)) {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0373: ALONG_AIRSPACE_VOLUME");
					pointPositionReport = KPointBelongingToAirspaceVolumeReport.ALONG_AIRSPACE_VOLUME;
				} else if (subtractedReport == KPointBelongingToUnionVolumeReport.OUTSIDE_UNION_VOLUME && addedReport == KPointBelongingToUnionVolumeReport.INSIDE_UNION_VOLUME) {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0374: INSIDE_AIRSPACE_VOLUME");
					pointPositionReport = KPointBelongingToAirspaceVolumeReport.INSIDE_AIRSPACE_VOLUME;
				} else {
					// Reached only when both unions report along; the first along volume from each
					// list is passed with the union data so the faces involved can be compared.
					pointPositionReport = resolveAlongCases(refPoint, 
							addElemVolumes.get(indexAddVolumeList[0]).getElementaryVolume(), 
							subElemVolumes.get(indexSubVolumeList[0]).getElementaryVolume(), 
							addedData, subtractedData);
				}
			} 
		}	 
		result = new KCheckOnPointInsideAirspaceVolumeData(pointPositionReport);
		
		return result;
	}
	
	/**
	 * Counts AOI added volumes whose identifier also appears among the AOR added volumes and marks
	 * both managers of each pair as common. Returns true when that count equals the AOR added
	 * count and the AOI has no subtracted volumes. Example: AOR+ identifiers 4 and 7 with AOI+
	 * identifiers 4, 7 and 9 and an empty AOI- give a count of 2 and true.
	 */
	private boolean checkOnAddedVolumesMatching(KAirspaceVolume aVToBeTested){
		final int ONE = 1;
		boolean result = false;
		boolean skip = false;
		int aorAddIndex = 0;
		int numCommonVolumes = 0;
		KElementaryVolumeManager aorAddVol = null;
		KElementaryVolumeManager aoiAddVol = null;
		for (int aoiAddIndex = 0; aoiAddIndex < this.getAddElemVolManagerList().size(); aoiAddIndex++) {
			aoiAddVol = this.getAddElemVolManagerList().get(aoiAddIndex);
			skip = false;
			// The inner loop stops at the first AOR match, so each AOI volume adds at most one to
			// the count; the flags stay set for the later steps even when the method returns
			// false.
			for (aorAddIndex = 0; aorAddIndex < aVToBeTested.getAddElemVolManagerList().size() && !skip; aorAddIndex++) {
				aorAddVol = aVToBeTested.getAddElemVolManagerList().get(aorAddIndex);
				if (aorAddVol.getElementaryVolume().getVolumeIdentifier() == aoiAddVol.getElementaryVolume().getVolumeIdentifier()) {
					numCommonVolumes += ONE;
					aorAddVol.setCommonAORaAOIa(true);
					aoiAddVol.setCommonAORaAOIa(true);
					skip = true;
				}
			}
		}
		
		if (numCommonVolumes == aVToBeTested.getAddElemVolManagerList().size() && this.getSubElemVolManagerList().isEmpty()) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2404: All volumes of AOR+ are also volumes of AOI+ and AOI- is empty therefore AOR is inside the AOI.");
			result = true;
		}		
		
		return result;
	}
	
	/**
	 * Looks for an AOR added volume that has the identifier of an AOI subtracted volume. If the
	 * AOR has no subtracted volumes, the first such match returns true, meaning the AOR is not
	 * inside, and ends both loops. Otherwise each match is only marked commonAORaAOIs and the
	 * search goes on, leaving the decision to the grid stage.
	 */
	private boolean checkOnAddVolumeAndSubVolumeMatching(KAirspaceVolume aVToBeTested){
		boolean result = false;
		boolean skip = false;
		boolean skipInternal = false;
		int indexAdd = 0;
		KElementaryVolumeManager aorAddVol = null;
		KElementaryVolumeManager aoiSubVol = null;
		
		// The loop bound uses getSubElemVolumes while elements come from getSubElemVolManagerList;
		// both hold one entry per subtracted manager in the same order.
		for (int indexSub = 0; indexSub < this.getSubElemVolumes().size() && !skip; indexSub++) {
			aoiSubVol = this.getSubElemVolManagerList().get(indexSub);
			skipInternal = false;
			for (indexAdd = 0; indexAdd < aVToBeTested.getAddElemVolumes().size() && !skipInternal; indexAdd++) {
				aorAddVol = aVToBeTested.getAddElemVolManagerList().get(indexAdd);
				if (aorAddVol.getElementaryVolume().getVolumeIdentifier() == aoiSubVol.getElementaryVolume().getVolumeIdentifier()) {
					if (aVToBeTested.getSubElemVolumes().isEmpty()) {
						TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2406: One volume of AOR+ have the same identifier of a volume of AOI- and AOR- is empty therefore AOR is outside the AOI.");
						result = true;
						skip = true;
						skipInternal = true;
					} else {
						aorAddVol.setCommonAORaAOIs(true);
						aoiSubVol.setCommonAORaAOIs(true);
						skipInternal = true;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns true, meaning the AOR is not inside, when the AOR box and this AOI box are
	 * SEPARATED, or OVERLAPPED while the AOR has no subtracted volume; any other report leaves the
	 * question open for the later steps.
	 */
	private boolean checkOnBoundingBoxesIntersection(KAirspaceVolume aVToBeTested){
		boolean result = false;
		KBoundingBoxPositionReport report = KBoundingBoxPositionReport.INCLUDED;
		KBoundingBox wholeBoundingBoxAddedToBeTested = aVToBeTested.getWholeBoundingBoxAdded();
		// The AOR box is the receiver and the AOI box the argument of getBoundingBoxPositionL.
		report = wholeBoundingBoxAddedToBeTested.getBoundingBoxPositionL(wholeBoundingBoxAdded);
		if (report == KBoundingBoxPositionReport.SEPARATED|| (report == KBoundingBoxPositionReport.OVERLAPPED && aVToBeTested.getSubElemVolumes().isEmpty())) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2402: The boundingBoxes of AOR+ and AOI+ are separated or a part of AOR+ is outside the AOI+");
			result = true;
		}
		return result;
		
		}
	
	/**
	 * Settles a point lying on a side of both volumes with probe points derived from refPoint and
	 * the given side of the first volume. If the lengthwise probe is not along the second
	 * polygonal, the answer is along. Otherwise the transversal probe is checked in both
	 * polygonals: equal reports give along for a union and outside for an added-minus-subtracted
	 * pair; different reports give inside for a union and along for the pair.
	 */
	private KPointBelongingToAirspaceVolumeReport checkOnLimitPoint(KGeoPoint3D refPoint, KElementaryVolume firstElementaryVol, KElementaryVolume secondElementaryVol, int sideIdentifier, boolean isUnion) throws InternalConstructionException {
		KPointBelongingToAirspaceVolumeReport result = KPointBelongingToAirspaceVolumeReport.INSIDE_AIRSPACE_VOLUME;
		KCheckOnPointData subResult = null;
		KCheckOnPointData addResult = null;
		KGeoPoint2D trasversalPoint = null;
		KGeoPoint2D lengthwisePoint = null;
		
		lengthwisePoint = firstElementaryVol.computeLengthwisePoint(refPoint, sideIdentifier);
		subResult = ((KPolygonal)secondElementaryVol.getPolygonal()).checkPointInsidePolygonalCore(lengthwisePoint);
		if (subResult.getPointReport() == KCheckOnPointReport.ALONG_POLYG) {
			trasversalPoint = firstElementaryVol.computeTrasversalPoint(refPoint, sideIdentifier);
			addResult = ((KPolygonal)firstElementaryVol.getPolygonal()).checkPointInsidePolygonalCore(trasversalPoint);
			subResult = ((KPolygonal)secondElementaryVol.getPolygonal()).checkPointInsidePolygonalCore(trasversalPoint);
			if (addResult.getPointReport() == subResult.getPointReport()) {
				if (isUnion) {
					result = KPointBelongingToAirspaceVolumeReport.ALONG_AIRSPACE_VOLUME;
				} else {
					result = KPointBelongingToAirspaceVolumeReport.OUTSIDE_AIRSPACE_VOLUME;
				}
			} else {
				if (isUnion) {
					result = KPointBelongingToAirspaceVolumeReport.INSIDE_AIRSPACE_VOLUME;
				} else {
					result = KPointBelongingToAirspaceVolumeReport.ALONG_AIRSPACE_VOLUME;
				}
			} 
		} else {
			result = KPointBelongingToAirspaceVolumeReport.ALONG_AIRSPACE_VOLUME;
		}
		
		return result;
	}
	/**
	 * An inside report makes the union inside and, for subtracted lists, ends the scan at once.
	 * The first along report records its index and data, and each later along report is resolved
	 * against that first one. An empty list, or one where every volume reports outside, yields
	 * outside with no associated side.
	 */
	private KCheckOnPointInsideUnionVolumeData checkPointInsideUnionVolume(ArrayList<KElementaryVolume> volumeList, KGeoPoint3D refPoint, boolean isSubtracted, int[] indexVolumeList) throws InternalConstructionException {
		KCheckOnPointInsideUnionVolumeData result = null;
		KPointBelongingToUnionVolumeReport alongResult = null;
		KCheckOnPointInsideElementaryVolumeData pointData = null;
		KCheckOnPointInsideElementaryVolumeData firstVolumeData = null;
		KElementaryVolume elementVol = null;
		KElementaryVolume elemFirstVol = null;
		KPointBelongingToUnionVolumeReport unionReport = KPointBelongingToUnionVolumeReport.OUTSIDE_UNION_VOLUME;
		KVolumeSideType volSideReport = KVolumeSideType.NO_ASSOCIATED;
		int sideIdentifier = 0;
		int numAlongCase = 0;
		boolean toSkip = false;
		boolean isAlongOrInside = false;
		for (int index = 0; index < volumeList.size(); index++) {			
			elementVol = volumeList.get(index);
			// Cast so the side identifier and side type of the per-volume report can be read.
			pointData = (KCheckOnPointInsideElementaryVolumeData)elementVol.checkPointInsideVolume(refPoint);
			switch (pointData.getPointVolumeReport()) {
    		// After an inside report nothing lowers the result: later along reports break out at
    		// once, and outside reports are ignored because isAlongOrInside is set.
    		case INSIDE_ELEM_VOLUME: 
    			sideIdentifier = NotAvailableValues.NO_ASSOCIATED_SIDE_ID;
    			unionReport = KPointBelongingToUnionVolumeReport.INSIDE_UNION_VOLUME;
				volSideReport = KVolumeSideType.NO_ASSOCIATED;
				if (isSubtracted) {
					toSkip = true;
				}
				isAlongOrInside = true;
    			break;
    		case ALONG_ELEM_VOLUME:
    			if (unionReport == KPointBelongingToUnionVolumeReport.INSIDE_UNION_VOLUME) {
    				break;
    			}
    			// sideIdentifier and volSideReport follow the latest along volume, while
    			// indexVolumeList and firstVolumeData keep the first, so a third along volume is
    			// also compared with the first.
    			sideIdentifier = pointData.getSideID();
    			unionReport = KPointBelongingToUnionVolumeReport.ALONG_UNION_VOLUME;    
    			volSideReport = pointData.getVolumeSideTypeReport();
	    		numAlongCase += 1;
	    		if (numAlongCase == 1) {
	    			indexVolumeList[0] = index;
	    			firstVolumeData = pointData;
	    			elemFirstVol = elementVol;
	    		}  else {
	    			// When the pair stays along and both volumes touch the point on a ceiling
	    			// edge, with or without a vertex, the union side type becomes ON_CEIL; both on
	    			// floor edges gives ON_FLOOR. An inside resolution ends the scan.
	    			alongResult = resolveAlongCasesUnion(refPoint, elemFirstVol, elementVol, firstVolumeData, pointData);
	    			if (alongResult == KPointBelongingToUnionVolumeReport.ALONG_UNION_VOLUME) {
	    				if (((pointData.getVolumeSideTypeReport() == KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX || pointData.getVolumeSideTypeReport() == KVolumeSideType.ON_CEIL_EDGE) && (firstVolumeData.getVolumeSideTypeReport() == KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX || firstVolumeData.getVolumeSideTypeReport() == KVolumeSideType.ON_CEIL_EDGE))) {
		    				volSideReport = KVolumeSideType.ON_CEIL;
		    			} else if ((pointData.getVolumeSideTypeReport() == KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX || pointData.getVolumeSideTypeReport() == KVolumeSideType.ON_FLOOR_EDGE) && (firstVolumeData.getVolumeSideTypeReport() == KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX || firstVolumeData.getVolumeSideTypeReport() == KVolumeSideType.ON_FLOOR_EDGE)) {		    				
		    				volSideReport = KVolumeSideType.ON_FLOOR;
		    			}
	    			}  else if (alongResult == KPointBelongingToUnionVolumeReport.INSIDE_UNION_VOLUME) {
	    				sideIdentifier = NotAvailableValues.NO_ASSOCIATED_SIDE_ID;
	        			unionReport = alongResult;
	    				volSideReport = KVolumeSideType.NO_ASSOCIATED;
	    				toSkip = true;
	    			} 
	    		}
    			isAlongOrInside = true;
    			break;
    		// Before any along or inside hit, this only restates the default values; after one,
    		// outside reports change nothing.
    		case OUTSIDE_ELEM_VOLUME : 
    			if (!isAlongOrInside) {
	    			sideIdentifier = NotAvailableValues.NO_ASSOCIATED_SIDE_ID;
	    			unionReport = KPointBelongingToUnionVolumeReport.OUTSIDE_UNION_VOLUME;
					volSideReport = KVolumeSideType.NO_ASSOCIATED;
				}
    			break;
    		default: break;
    		} 
			if (toSkip) {
				break;
			}
		}
		
		
		result = new KCheckOnPointInsideUnionVolumeData(sideIdentifier, unionReport, volSideReport);
		return result;
	}
	
	
	
	/**
	 * Returns true as soon as one manager reports the point inside, using the sloped check for
	 * VOLUME_WITH_SLOPE and the flat check otherwise. indexVolume receives the index of the last
	 * volume checked, which on true is the containing one; an empty list returns false and leaves
	 * it unchanged. numCheckPointOnPolygonal is handed to every check as a shared counter.
	 */
	private boolean checkPointInsideUnionVolumeL(ArrayList<KElementaryVolumeManager> volumeList, double refPointLong, double refPointLat, double refPointLevel, int []numCheckPointOnPolygonal, int[] indexVolume) throws OutOfRangeException {
		boolean result = false;
		boolean pointInsideVolume = false;
		
		// The ternary in the loop condition equals !pointInsideVolume.
		for (int index = 0; index < volumeList.size() && (pointInsideVolume?false:true); index++) {						
			if (volumeList.get(index).getElementaryVolume().getVolumeKind() == KElemVolumeKind.VOLUME_WITH_SLOPE) {
				pointInsideVolume = volumeList.get(index).checkPointInsideElemVolumeSlopeL(refPointLong, refPointLat, refPointLevel, numCheckPointOnPolygonal);
			} else {
				pointInsideVolume = volumeList.get(index).checkPointInsideElemVolumeL(refPointLong, refPointLat, refPointLevel, numCheckPointOnPolygonal);
			}
			indexVolume[0] = index;
		} 
			
		result = pointInsideVolume;
		return result;
	}
	
	/**
	 * Builds, for each AOR added volume, the intersection record that the grid stage works
	 * through, counting them in numVolumesToProcess. Volumes marked common with an AOI added
	 * volume are left out when the AOI has no subtracted volumes. The loop ends once aorOutside is
	 * set, so the list may be partial; isIncludedInCore then does not use it.
	 */
	private ArrayList<KElementaryVolumeManagerIntersection> computeVolumeToBeProcessed(KAirspaceVolume aVToBeTested, boolean[] aorOutside, int[] numVolumesToProcess) throws OutOfRangeException {
		ArrayList<KElementaryVolumeManagerIntersection> result = new ArrayList<KElementaryVolumeManagerIntersection>();
		int index = 0;
		// Priority starts at 3, becomes 2 when isSeparated() is false after intersecting with the
		// AOI subtracted list, and becomes 1 when isIncluded() is false after intersecting with
		// the AOI added list; the later test wins, so a volume meeting both conditions gets 1.
		// Priority 2 makes isIncludedInCore scan the volume in two portions.
		final int DEFAULT_PRIORITY = 3;
		final int AOIS_PRIORITY = 2;
		final int AOIA_PRIORITY = 1;
		int priority = 0;
		KBoundingBox wholeAorSubtractedListIntersected[] = new KBoundingBox[1];
		KBoundingBox wholeAoiSubtractedListIntersected[] = new KBoundingBox[1];
		KBoundingBox wholeAoiAddedListIntersected[] = new KBoundingBox[1];
		ArrayList <KElementaryVolumeManager> addedListAVToTested = aVToBeTested.getAddElemVolManagerList();
		ArrayList <KElementaryVolumeManager> subtractedListAVToTested = aVToBeTested.getSubElemVolManagerList(); 
		ArrayList <KElementaryVolumeManager> aorSubtractedList = new  ArrayList <KElementaryVolumeManager>();
		ArrayList <KElementaryVolumeManager> aoiAddedList = new  ArrayList <KElementaryVolumeManager>();
		ArrayList <KElementaryVolumeManager> aoiSubtractedList = new  ArrayList <KElementaryVolumeManager>();
		KElementaryVolumeManagerIntersection volManagerIntersection = null; 
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2407: Kinematics manage the KElementaryVolume with no sloping planes and the KelementaryVolume with slope.");
		for (; index < addedListAVToTested.size() && !aorOutside[0]; index++) {
			// Such a volume gets no record and does not raise numVolumesToProcess.
			if (addedListAVToTested.get(index).isCommonAORaAOIa() && this.subElemVolumes.isEmpty()) {
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2408: Kinematics shall not process the volumes of AOR+ having the same identifier of volumes of AOI+ because AOI- is empty.");
				TraceAccess.getInstance().debugInternal("The added volume of airspace volume to be tested with identifier = " + addedListAVToTested.get(index).getElementaryVolume().getVolumeIdentifier() + " has not been processed.");
			} else {
				numVolumesToProcess[0] += 1;
				// Each getVolumesIntersected call returns the managers of one list that meet this
				// AOR volume and fills its one-element array with a box that is passed on to the
				// intersection record; the last argument is true only for the AOI added list.
				aorSubtractedList = addedListAVToTested.get(index).getVolumesIntersected(subtractedListAVToTested, wholeAorSubtractedListIntersected,false);
				priority = DEFAULT_PRIORITY;
				aoiSubtractedList = addedListAVToTested.get(index).getVolumesIntersected(this.subElemVolumes, wholeAoiSubtractedListIntersected, false); 
				if (!addedListAVToTested.get(index).isSeparated()) {
					priority = AOIS_PRIORITY;
				}
				aoiAddedList = addedListAVToTested.get(index).getVolumesIntersected(this.addElemVolumes, wholeAoiAddedListIntersected, true);
				if (!addedListAVToTested.get(index).isIncluded()) {
					priority = AOIA_PRIORITY;
				}
				// With no AOR subtracted volume meeting this piece, the AOR is declared outside if
				// the piece shares an identifier with an AOI subtracted volume, has no AOI added
				// volume meeting it, or overlaps the AOI boundary.
				if (aorSubtractedList.isEmpty() && (addedListAVToTested.get(index).isCommonAORaAOIs() || aoiAddedList.isEmpty()|| (addedListAVToTested.get(index).isAoiBoundaryOverlapped()))) {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2412: The list of volumes of AOR- that intersect the elementary volume is empty and at least one of following conditions is satisfied:" +
							"the elementary volume has the same identifier of a volume of AOI-" +
							"the elementary volume overlaps the boundary of AOI+" +
							"The list of volumes of AOI+ that intersect the elementary volume is empty ."
							); 
					aorOutside[0] = true;
				}									
				// The record is still added after aorOutside is set; the flag then ends the loop.
				volManagerIntersection = new KElementaryVolumeManagerIntersection(addedListAVToTested.get(index), aorSubtractedList, aoiAddedList, aoiSubtractedList, priority, wholeAorSubtractedListIntersected[0], wholeAoiAddedListIntersected[0], wholeAoiSubtractedListIntersected[0]);		
				result.add(volManagerIntersection);
			}			
		} 
		return result;
	}
	
	/**
	 * Runs the steps in order, each able to settle the answer: box check, AOI-subtracted
	 * identifier check, AOI-added identifier check. Otherwise it selects and sorts the AOR volumes
	 * to process, builds a grid over the AOR's whole added box and lets manageGrid sample each
	 * volume; the answer is the last manageGrid result, true when nothing is processed. Both whole
	 * boxes must be non-null, which isIncludedIn ensures.
	 */
	private boolean isIncludedInCore(KAirspaceVolume aVToBeTested, double sizeCell, double heightCell) throws OutOfRangeException { 
		final int TWO = 2;
		final int AOIS_PRIORITY = 2;
		boolean result = false;
		boolean resultInternal = false;
		boolean resultManageGrid = true;
		int numGridPointsLong = 0;
		int numGridPointsLat = 0;
		int numGridPointsLevel = 0;
		int indexVolume = 0; 
		int startLongIndex = 0;
		int startLatIndex = 0;
		int numVolumePortion = 0;
		int indexPortion = 0;
		double startLong = 0;
		double startLat = 0;
		double currentVolMinLatitude = 0;
		double currentVolMaxLatitude = 0;
		double currentVolMinLongitude = 0;
		double currentVolMaxLongitude = 0;
		// AOR extents read once; every grid index counts from the AOR minimum longitude, latitude
		// and level.
		double aorMaxLat = ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMaxLatitudeRad();
		double aorMinLat = ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLatitudeRad();
		double aorMaxLong = ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMaxLongitudeRad();
		double aorMinLong = ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLongitudeRad(); 
		double aorMaxLevel = aVToBeTested.getWholeBoundingBoxAdded().getMaxLevelMeter();
		double aorMinLevel = aVToBeTested.getWholeBoundingBoxAdded().getMinLevelMeter();
		// One-element arrays serve as flags and counters shared with the helpers, which update
		// them in place; their final values are copied into gridData.
		boolean[] aorOutside = new boolean[]{false};
		int[] numVolumesToProcess = new int[1];
		int[] numPointsAlreadyChecked = new int[1];
		int[] numPointsChecked = new int[1];
		int[] numPointsInsideAora = new int[1];
		int[] numPointsInsideAors = new int[1];
		int[] numPointsInsideAois = new int[1];
		int[] numPointsInsideAoia = new int[1];
		int[] numCheckPointOnPolygonalAora = new int[1];
		int[] numCheckPointOnPolygonalAors = new int[1];
		int[] numCheckPointOnPolygonalAoia = new int[1];
		int[] numCheckPointOnPolygonalAois = new int[1];
		int[] numPointsSkippedFromCalcAors = new int[1]; 
		boolean[] areaAoiAlreadyProcessed = new boolean[]{false};
		
		ArrayList<KElementaryVolumeManagerIntersection> volumesToProcess = new ArrayList<KElementaryVolumeManagerIntersection>();
		KBoundingBox limitBoxEV = null;
		KBoundingBox limitBoxAOI = null;
				
		
		resetMatchingFlags(this.addElemVolumes);
		resetMatchingFlags(this.subElemVolumes);
		resetMatchingFlags(aVToBeTested.addElemVolumes);
		resetMatchingFlags(aVToBeTested.subElemVolumes);
		// A true from either of the first two checks means the AOR is not inside, so result stays
		// false; a true from the third means it is inside.
		resultInternal = checkOnBoundingBoxesIntersection(aVToBeTested);
		if (!resultInternal) {
			resultInternal = checkOnAddVolumeAndSubVolumeMatching(aVToBeTested);
			if (!resultInternal) {
				resultInternal = checkOnAddedVolumesMatching(aVToBeTested);
				if (resultInternal) {
					result = true;
				} else {
					volumesToProcess = computeVolumeToBeProcessed(aVToBeTested, aorOutside, numVolumesToProcess);  
					// aorOutside set by computeVolumeToBeProcessed ends the test with false before
					// any grid is built.
					if (!aorOutside[0]) {
						TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2413: Sort the volumes of AOR+ to be processed for priority.");
						// Sorted by the records' natural order, which the trace describes as by
						// priority.
						Collections.sort(volumesToProcess);
						for (int index = 0; index < volumesToProcess.size(); index++) {
							TraceAccess.getInstance().debugInternal("Added volume " + (index + 1) + ": identifier = " + volumesToProcess.get(index).getElementaryVolumeManager().getElementaryVolume().getVolumeIdentifier());
							TraceAccess.getInstance().debugInternal("Added volume " + (index + 1) + ": priority = "  + volumesToProcess.get(index).getPriority());
							TraceAccess.getInstance().debugInternal("Added volume " + (index + 1) + ": minimum level of bounding box = "  + volumesToProcess.get(index).getElementaryVolumeManager().getElementaryVolume().getWholeBoundingBox().getMinLevel() + " feet");
						}
						TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2414: Calculated the number of grid points");
						// Grid size per axis is the AOR extent divided by the cell size, rounded.
						// Example: a longitude span of 0.0021 rad with 0.0005 rad cells gives
						// round(4.2) = 4 points; a 3000 m level span with 304.8 m cells gives
						// round(9.84) = 10.
						numGridPointsLong = (int) Math.round(Math.abs((aorMaxLong/sizeCell) - (aorMinLong/sizeCell)));
						numGridPointsLat = (int) Math.round(Math.abs((aorMaxLat/sizeCell) - (aorMinLat/sizeCell)));
						numGridPointsLevel = (int) Math.round(Math.abs((aorMaxLevel/heightCell) - (aorMinLevel/heightCell)));
						TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2415: Created a grid included in the whole of AOR+");
						
						// A new grid replaces any earlier one, so points found by a previous test
						// do not carry over.
						this.gridData = new KGridData(numGridPointsLong, numGridPointsLat, numGridPointsLevel);
						
						
						// Stops after the first volume whose scan returns false.
						while (indexVolume < numVolumesToProcess[0] && resultManageGrid) {
							areaAoiAlreadyProcessed[0] = false;
							
							limitBoxEV = volumesToProcess.get(indexVolume).getLimitBox();
							// limitBoxAOI is a separate box built from the limit box bounds before
							// any scan, so it keeps the first portion's area while manageGrid
							// rewrites limitBoxEV's levels and, for priority 2, its area is
							// widened.
							limitBoxAOI = new KBoundingBox(limitBoxEV.getMinLevelMeter(), limitBoxEV.getMaxLevelMeter(),
									new KBoundingArea(((KBoundingArea)limitBoxEV.getBoundingArea()).getMinLatitudeRad(), ((KBoundingArea)limitBoxEV.getBoundingArea()).getMaxLatitudeRad(),
											((KBoundingArea)limitBoxEV.getBoundingArea()).getMinLongitudeRad(), ((KBoundingArea)limitBoxEV.getBoundingArea()).getMaxLongitudeRad(),
											(KGeodeticSegmentData)null, (KGeodeticArcData)null, KGeodeticDataKind.SURFACE));
							// The longitude start is the rounded cell offset of the limit box
							// minus one, clamped at 0; latitude gets no such extra column.
							// Example: AOR minimum longitude 0.1000 rad, limit minimum 0.1036 rad
							// and 0.001 rad cells give round(3.6) - 1 = 3.
							startLongIndex = (int)Math.round((((KBoundingArea)limitBoxEV.getBoundingArea()).getMinLongitudeRad() - ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLongitudeRad())/sizeCell) - 1;
							startLongIndex = (startLongIndex < 0)? 0  : startLongIndex;			
							startLatIndex = (int)Math.round((((KBoundingArea)limitBoxEV.getBoundingArea()).getMinLatitudeRad() - ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLatitudeRad())/sizeCell);
					 
							// Start positions are cell centres: the AOR minimum plus half a cell
							// plus the start index in whole cells, for example 0.1000 + 0.0005 +
							// 0.003 = 0.1035 rad for index 3.
							startLong = ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLongitudeRad() +  (sizeCell/2) +				 
									sizeCell*startLongIndex;
							startLat = ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLatitudeRad() + (sizeCell/2) +  				 
									sizeCell*startLatIndex;
							

							// Priority 2 volumes get a second portion: after the limit box is
							// scanned, its area is widened to the volume's own whole bounding box
							// and scanned again, with areaAoiAlreadyProcessed telling manageGrid
							// to jump over the first portion's area.
							numVolumePortion = 1;
							indexPortion = 0;
							if (volumesToProcess.get(indexVolume).getPriority() == AOIS_PRIORITY) {
								numVolumePortion = TWO;
							}
							do {															
								resultManageGrid = manageGrid(startLat, startLong, startLatIndex, startLongIndex, sizeCell, 
										heightCell, limitBoxEV, limitBoxAOI, aVToBeTested.getWholeBoundingBoxAdded(), 
										volumesToProcess.get(indexVolume), areaAoiAlreadyProcessed, numPointsAlreadyChecked, 
										numPointsChecked, numPointsInsideAora, numPointsInsideAors, numPointsInsideAois, numPointsInsideAoia, 
										numCheckPointOnPolygonalAora, numCheckPointOnPolygonalAors, numCheckPointOnPolygonalAoia, numCheckPointOnPolygonalAois, 
										numPointsSkippedFromCalcAors);

								if (resultManageGrid && numVolumePortion == TWO) {
									currentVolMinLatitude = ((KBoundingArea)volumesToProcess.get(indexVolume).getElementaryVolumeManager().getElementaryVolume().getWholeBoundingBox().getBoundingArea()).getMinLatitudeRad();
									((KBoundingArea)limitBoxEV.getBoundingArea()).setMinLatitude(currentVolMinLatitude);
									currentVolMinLongitude = ((KBoundingArea)volumesToProcess.get(indexVolume).getElementaryVolumeManager().getElementaryVolume().getWholeBoundingBox().getBoundingArea()).getMinLongitudeRad();
									((KBoundingArea)limitBoxEV.getBoundingArea()).setMinLongitude(currentVolMinLongitude);									
									currentVolMaxLatitude = ((KBoundingArea)volumesToProcess.get(indexVolume).getElementaryVolumeManager().getElementaryVolume().getWholeBoundingBox().getBoundingArea()).getMaxLatitudeRad();
									((KBoundingArea)limitBoxEV.getBoundingArea()).setMaxLatitude(currentVolMaxLatitude);
									currentVolMaxLongitude = ((KBoundingArea)volumesToProcess.get(indexVolume).getElementaryVolumeManager().getElementaryVolume().getWholeBoundingBox().getBoundingArea()).getMaxLongitudeRad();
									((KBoundingArea)limitBoxEV.getBoundingArea()).setMaxLongitude(currentVolMaxLongitude);
									startLongIndex = (int)Math.round((((KBoundingArea)limitBoxEV.getBoundingArea()).getMinLongitudeRad() - ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLongitudeRad())/sizeCell) - 1;
									startLongIndex = (startLongIndex < 0)? 0  : startLongIndex;			
									startLatIndex = (int)Math.round((((KBoundingArea)limitBoxEV.getBoundingArea()).getMinLatitudeRad() - ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLatitudeRad())/sizeCell);
							 
									startLong = ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLongitudeRad() +  (sizeCell/2) +				 
											sizeCell*startLongIndex;
									startLat = ((KBoundingArea)aVToBeTested.getWholeBoundingBoxAdded().getBoundingArea()).getMinLatitudeRad() + (sizeCell/2) +  				 
											sizeCell*startLatIndex;

									// Set only after the widening, so the first portion is scanned
									// in full and only the second one skips its area.
									areaAoiAlreadyProcessed[0] = true;
								}
								indexPortion +=  1;
							} while (indexPortion < numVolumePortion && resultManageGrid);
							indexVolume += 1;
						}
						result = resultManageGrid;
						
						// Counters are stored even when the scan stopped early, so they describe
						// only the part of the grid visited.
						this.gridData.setNumAorVolumesToProcess(numVolumesToProcess[0]);
						this.gridData.setNumPointsChecked(numPointsChecked[0]);
						this.gridData.setNumPointsInsideAora(numPointsInsideAora[0]);
						this.gridData.setNumPointsInsideAors(numPointsInsideAors[0]);
						this.gridData.setNumPointsInsideAoia(numPointsInsideAoia[0]);
						this.gridData.setNumPointsInsideAois(numPointsInsideAois[0]);
						this.gridData.setNumPointsAlreadyChecked(numPointsAlreadyChecked[0]);
						this.gridData.setNumPointsSkippedFromCalcAors(numPointsSkippedFromCalcAors[0]);
						this.gridData.setNumCheckPointOnPolygonalAora(numCheckPointOnPolygonalAora[0]);
						this.gridData.setNumCheckPointOnPolygonalAors(numCheckPointOnPolygonalAors[0]);
						this.gridData.setNumCheckPointOnPolygonalAoia(numCheckPointOnPolygonalAoia[0]);
						this.gridData.setNumCheckPointOnPolygonalAois(numCheckPointOnPolygonalAois[0]);
  
					}
				}
			} 
		} 	
		return result;
	}
	
	/**
	 * Scans one portion of one AOR volume. Rows run north from startLat and columns east from
	 * startLong in sizeCell steps up to the limit box maxima; each column runs upward from the
	 * volume floor to its ceiling at that position. Each new point is checked against AOR
	 * subtracted, AOI added and AOI subtracted volumes and recorded in gridData. Returns false
	 * once a point shows the AOR is not inside.
	 */
	private boolean manageGrid(double startLat, double startLong, int startLatIndex, int startLongIndex, double sizeCell, 
			double heightCell, KBoundingBox limitBoxEV, KBoundingBox limitBoxAOI, KBoundingBox aorWholeBoundingBoxAdded,
			KElementaryVolumeManagerIntersection volumeProcessed, boolean[] areaAoiAlreadyProcessed, int[] numPointsAlreadyChecked,
			int[] numPointsChecked, int[] numPointsInsideAora, int[] numPointsInsideAors, int[] numPointsInsideAois, 
			int[] numPointsInsideAoia, int[] numCheckPointOnPolygonalAora, int[] numCheckPointOnPolygonalAors, 
			int[] numCheckPointOnPolygonalAoia, int[] numCheckPointOnPolygonalAois, int[] numPointsSkippedFromCalcAors) throws OutOfRangeException  {
		
		boolean result = true;
		double posY = 0.0;
		double posX = 0.0;
		double posZ = 0.0;
		double maxLevelAors = 0.0;
		int indexY = 0;
		int indexX = 0;
		int indexZ = 0;
		boolean skip = false;
		boolean reportPolygonal = false;
		boolean includedAors = false;
		boolean includedAoia = false;
		boolean includedAois = false;
		KPlaneData ceilData = null;
		KPlaneData floorData = null;
		KGridPoint gridPoint = null;
		int[] indexVolumeSub = new int[1];
		
		
		posY  = startLat;
		indexY = startLatIndex;	
		
		while (posY <= ((KBoundingArea)limitBoxEV.getBoundingArea()).getMaxLatitudeRad() && !skip) {
			posX = startLong;
			indexX = startLongIndex;
			while (posX <= ((KBoundingArea)limitBoxEV.getBoundingArea()).getMaxLongitudeRad() && !skip) {
				
				// In the second portion a column inside the first portion's area was already
				// scanned, so the position jumps to the column at that area's maximum longitude
				// and the increment at the loop end moves past it.
				if ((posY >= ((KBoundingArea)limitBoxAOI.getBoundingArea()).getMinLatitudeRad() && posY <= ((KBoundingArea)limitBoxAOI.getBoundingArea()).getMaxLatitudeRad() && posX >= ((KBoundingArea)limitBoxAOI.getBoundingArea()).getMinLongitudeRad() && posX <= ((KBoundingArea)limitBoxAOI.getBoundingArea()).getMaxLongitudeRad()) && areaAoiAlreadyProcessed[0]) {			
					indexX = (int) Math.round((((KBoundingArea)limitBoxAOI.getBoundingArea()).getMaxLongitudeRad() -  ((KBoundingArea)aorWholeBoundingBoxAdded.getBoundingArea()).getMinLongitudeRad())/sizeCell) - 1;
					indexX = (startLongIndex < 0)? 0  : indexX;
					posX = ((KBoundingArea)aorWholeBoundingBoxAdded.getBoundingArea()).getMinLongitudeRad() +  (sizeCell/2) +				 
							sizeCell*indexX;
				} else {
					ceilData = (KPlaneData)volumeProcessed.getElementaryVolumeManager().getElementaryVolume().getCeilData();
					floorData = (KPlaneData)volumeProcessed.getElementaryVolumeManager().getElementaryVolume().getFloorData();
					
					
					// The limit box levels are reset for each column from the floor and ceiling
					// planes evaluated at this latitude and longitude, so sloped volumes get a
					// column-specific height range.
					limitBoxEV.setMaxLevel (ceilData.computeLevelFromPlane(posY, posX));
					limitBoxEV.setMinLevel (floorData.computeLevelFromPlane(posY, posX));
					
					// indexZ is the rounded cell count from the AOR floor to the volume floor, and
					// posZ the centre of that cell. Example: AOR floor 0 m, volume floor 610 m and
					// 304.8 m cells give round(2.0) = 2 and posZ = 152.4 + 609.6 = 762 m.
					indexZ = (int) Math.round((limitBoxEV.getMinLevelMeter() - aorWholeBoundingBoxAdded.getMinLevelMeter())/heightCell);
					posZ = aorWholeBoundingBoxAdded.getMinLevelMeter() +  (heightCell/2) +	  heightCell*indexZ;
							
					// Points an earlier volume created at the bottom of the column are only marked
					// as already checked; the polygonal test runs only if a new point remains
					// below the ceiling.
					while (posZ <= limitBoxEV.getMaxLevelMeter() && gridData.getGrid().get(indexX, indexY, indexZ) != null) {
						gridData.getGrid().get(indexX, indexY, indexZ).setAlreadyChecked(true);
						numPointsAlreadyChecked[0] += 1;
						indexZ +=1;
						posZ += heightCell;
					}
					
					if (posZ <= limitBoxEV.getMaxLevelMeter()) {		
						// The 2D polygonal test is done once per column, at the position of the
						// first unchecked point; a column outside the polygonal adds no points.
						reportPolygonal = ((KPolygonal)volumeProcessed.getElementaryVolumeManager().getElementaryVolume().getPolygonal()).checkPointInsidePolygonalL(posY, posX, numCheckPointOnPolygonalAora);
						if (reportPolygonal) { 
							// Done for each column that passes the polygonal test, before any
							// point in it is checked against those managers.
							for (KElementaryVolumeManager volManager: volumeProcessed.getAorSubtractedList()) {
								volManager.resetData();
							}
							for (KElementaryVolumeManager volManager: volumeProcessed.getAoiSubtractedList()) {
								volManager.resetData();
							}
							for (KElementaryVolumeManager volManager: volumeProcessed.getAoiAddedList()) {
								volManager.resetData();
							}
							
							// Walks up the column; a point that already exists is counted as
							// already checked and not tested again.
							while (posZ <= limitBoxEV.getMaxLevelMeter() && !skip) {
								if (gridData.getGrid().get(indexX, indexY, indexZ) != null) {
									gridData.getGrid().get(indexX, indexY, indexZ).setAlreadyChecked(true);
									numPointsAlreadyChecked[0] += 1;
								} else { 

									// indexVolumeSub is shared by the three union checks; only its
									// value right after the AOR subtracted check is read.
									includedAors = checkPointInsideUnionVolumeL(volumeProcessed.getAorSubtractedList(), posX, posY, posZ, 
											numCheckPointOnPolygonalAors, indexVolumeSub);

									// A point inside an AOR subtracted volume is not part of the
									// AOR and needs no AOI test; the points above it, up to that
									// volume's ceiling at this position, are filled in and marked
									// as skipped instead of being tested one by one.
									if (includedAors) {
										gridPoint = new KGridPoint(posY, posX, posZ);
										gridData.getGrid().add(indexX, indexY, indexZ, gridPoint);
										
										gridData.getGrid().get(indexX, indexY, indexZ).setIncludedAorSub(true);
										numPointsChecked[0] += 1;
										numPointsInsideAors[0] += 1;

										// The ceiling is read from the subtracted manager that
										// checkPointInsideUnionVolumeL reported through
										// indexVolumeSub.
										maxLevelAors = volumeProcessed.getAorSubtractedList().get(indexVolumeSub[0]).getCeilLevelAtPoint();
										indexZ +=1;
										posZ += heightCell;
										while (posZ <= maxLevelAors && posZ <= limitBoxEV.getMaxLevelMeter()) {
											if (gridData.getGrid().get(indexX, indexY, indexZ) == null) {
												gridPoint = new KGridPoint(posY, posX, posZ);
												gridData.getGrid().add(indexX, indexY, indexZ, gridPoint);
											}
											gridData.getGrid().get(indexX, indexY, indexZ).setIncludedAorSub(true);
											gridData.getGrid().get(indexX, indexY, indexZ).setSkippedCalcInAorSub(true);
											numPointsChecked[0] += 1;
											numPointsInsideAors[0] += 1;
											numPointsSkippedFromCalcAors[0] +=  1;
											if (gridData.getGrid().get(indexX, indexY, indexZ).isAlreadyChecked()) {
												numPointsAlreadyChecked[0] += 1;
											}
											indexZ += 1;
											posZ  += heightCell;
										}	 			
										// Steps back one cell because the loop end adds one again,
										// so the next point tested is the first above the filled
										// run.
										indexZ -= 1;
										posZ -= heightCell;
									} else {
										gridPoint = new KGridPoint(posY, posX, posZ);
										gridData.getGrid().add(indexX, indexY, indexZ, gridPoint);
										
										gridData.getGrid().get(indexX, indexY, indexZ).setIncludedAorAdd(true);
										numPointsInsideAora[0] += 1;
										// When this piece shares an identifier with an AOI
										// subtracted volume, or no AOI added volume meets it, the
										// point cannot be covered by the AOI, so the scan ends
										// with false; the point's AOI subtracted flag records
										// which of the two cases applied.
										if (volumeProcessed.getElementaryVolumeManager().isCommonAORaAOIs() || volumeProcessed.getAoiAddedList().isEmpty()) {
											
											gridData.getGrid().get(indexX, indexY, indexZ).setIncludedAoiSub(volumeProcessed.getElementaryVolumeManager().isCommonAORaAOIs());
											numPointsChecked[0] += 1;
											if (gridData.getGrid().get(indexX, indexY, indexZ).isIncludedAoiSub()) {
												numPointsInsideAois[0] += 1;	
											}
											skip = true;
											result = false;
										} else {
											// Otherwise the point must be in the AOI added union;
											// a point outside it ends the scan with false.
											includedAoia = checkPointInsideUnionVolumeL(volumeProcessed.getAoiAddedList(), posX, posY, posZ, 
													numCheckPointOnPolygonalAoia, indexVolumeSub);

											if (!includedAoia) {
												numPointsChecked[0] += 1;
												skip = true;
												result = false;
											} else if (!areaAoiAlreadyProcessed[0]) {
												includedAois = checkPointInsideUnionVolumeL(volumeProcessed.getAoiSubtractedList(), posX, posY, posZ, numCheckPointOnPolygonalAois, indexVolumeSub);
												if (includedAois) {
													gridData.getGrid().get(indexX, indexY, indexZ).setIncludedAoiSub (true);
													numPointsChecked[0] += 1;
													numPointsInsideAois[0] += 1;
													result = false;
												}
											}
											// Points inside the AOI added union are flagged and
											// counted whether or not they were also found inside
											// AOI-.
											if (includedAoia) {
												gridData.getGrid().get(indexX, indexY, indexZ).setIncludedAoiAdd(true);
												numPointsChecked[0] += 1;
												numPointsInsideAoia[0]  += 1;
											}
										}
									}
								}
								indexZ +=1;
								posZ += heightCell;
							}
						}
					}
				}
				indexX += 1;
				posX += sizeCell;
			}
			indexY += 1;
			posY += sizeCell;
		}  
		return result;
	}
	
	/**
	 * Resolves a point that is along two volumes of the same union. If exactly one of them has the
	 * point on a wall or wall edge, it stays along; if both do, checkOnLimitPoint chooses between
	 * inside and along. Without walls, an exact ceiling of one meeting an exact floor of the
	 * other, as on the shared face of stacked volumes, makes the point inside the union; every
	 * other pair is along.
	 */
	private KPointBelongingToUnionVolumeReport resolveAlongCasesUnion(KGeoPoint3D refPoint, KElementaryVolume elemFirstVol, KElementaryVolume elemSecondVol, KCheckOnPointInsideElementaryVolumeData firstVolumeData, KCheckOnPointInsideElementaryVolumeData secondVolumeData) throws InternalConstructionException {
		KPointBelongingToUnionVolumeReport result = KPointBelongingToUnionVolumeReport.ALONG_UNION_VOLUME;
		KPointBelongingToAirspaceVolumeReport intermediateResult = KPointBelongingToAirspaceVolumeReport.OUTSIDE_AIRSPACE_VOLUME;
		KVolumeSideType firstVolSideType = firstVolumeData.getVolumeSideTypeReport();
		KVolumeSideType secondVolSideType = secondVolumeData.getVolumeSideTypeReport();
		boolean toAnalyse = false;
			
		if (firstVolSideType == KVolumeSideType.ON_WALL || firstVolSideType == KVolumeSideType.ON_WALL_EDGE || secondVolSideType == KVolumeSideType.ON_WALL || secondVolSideType == KVolumeSideType.ON_WALL_EDGE) {
			if (!((firstVolSideType == KVolumeSideType.ON_WALL || firstVolSideType == KVolumeSideType.ON_WALL_EDGE) && (secondVolSideType == KVolumeSideType.ON_WALL || secondVolSideType == KVolumeSideType.ON_WALL_EDGE))) {
				result = KPointBelongingToUnionVolumeReport.ALONG_UNION_VOLUME;
			} else {
				toAnalyse = true;
			}
		} else {
			if ((firstVolSideType == KVolumeSideType.ON_CEIL && secondVolSideType == KVolumeSideType.ON_FLOOR) || (firstVolSideType == KVolumeSideType.ON_FLOOR && secondVolSideType == KVolumeSideType.ON_CEIL)) {
				result = KPointBelongingToUnionVolumeReport.INSIDE_UNION_VOLUME;
			} else {
				result = KPointBelongingToUnionVolumeReport.ALONG_UNION_VOLUME;
			} 
		}
		
		if (toAnalyse) {
			intermediateResult = checkOnLimitPoint(refPoint, elemFirstVol, elemSecondVol, firstVolumeData.getSideID(), true);
			
			// With isUnion true checkOnLimitPoint returns only inside or along, so the default
			// branch keeps the along value set at the start.
			switch (intermediateResult) {
			case INSIDE_AIRSPACE_VOLUME: 
				result = KPointBelongingToUnionVolumeReport.INSIDE_UNION_VOLUME;
				break;
			case ALONG_AIRSPACE_VOLUME : 
				result = KPointBelongingToUnionVolumeReport.ALONG_UNION_VOLUME;  
  				break;
  			default : 
  				break;
  			}		
			
		}
		return result;
	}
	
	/**
	 * A wall of one union meeting an exact ceiling or floor of the other leaves the point along;
	 * other wall cases go to checkOnLimitPoint. Without walls, a subtracted ceiling over an added
	 * ceiling face, or the floor equivalent, puts it outside; an added ceiling face meeting a
	 * subtracted floor face, the reverse, or an exact added ceiling or floor meeting a subtracted
	 * edge of the same kind gives along; other pairs go to checkOnLimitPoint.
	 */
	private KPointBelongingToAirspaceVolumeReport resolveAlongCases(KGeoPoint3D refPoint, KElementaryVolume addedVol, KElementaryVolume subtractedVol, KCheckOnPointInsideUnionVolumeData addedVolumeData, KCheckOnPointInsideUnionVolumeData subtractedVolumeData) throws InternalConstructionException {
		KPointBelongingToAirspaceVolumeReport result = KPointBelongingToAirspaceVolumeReport.OUTSIDE_AIRSPACE_VOLUME;
		KVolumeSideType addedVolSideType = addedVolumeData.getVolumeSideTypeReport();
		KVolumeSideType subtractedVolSideType = subtractedVolumeData.getVolumeSideTypeReport();
		boolean toAnalyse = false;
		// The six conditions are computed up front from the two side types; only the branch
		// without walls reads them.
		boolean ceilSubCeilAddCondition = (subtractedVolSideType == KVolumeSideType.ON_CEIL) && ((addedVolSideType == KVolumeSideType.ON_CEIL) || (addedVolSideType == KVolumeSideType.ON_CEIL_EDGE) || (addedVolSideType == KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX));
		boolean floorSubFloorAddCondition = subtractedVolSideType == KVolumeSideType.ON_FLOOR && ((addedVolSideType == KVolumeSideType.ON_FLOOR) || (addedVolSideType == KVolumeSideType.ON_FLOOR_EDGE) || (addedVolSideType == KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX));
		boolean floorSubCeilAddCondition = ((addedVolSideType == KVolumeSideType.ON_CEIL) || (addedVolSideType == KVolumeSideType.ON_CEIL_EDGE) || (addedVolSideType == KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX)) && ((subtractedVolSideType == KVolumeSideType.ON_FLOOR) || (subtractedVolSideType == KVolumeSideType.ON_FLOOR_EDGE) || (subtractedVolSideType == KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX));
		boolean ceilSubFloorAddCondition = ((addedVolSideType == KVolumeSideType.ON_FLOOR) || (addedVolSideType == KVolumeSideType.ON_FLOOR_EDGE) || (addedVolSideType == KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX)) && ((subtractedVolSideType == KVolumeSideType.ON_CEIL) || (subtractedVolSideType == KVolumeSideType.ON_CEIL_EDGE) || (subtractedVolSideType == KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX));
		boolean ceilEdgeSubCeilAddCondition = (addedVolSideType == KVolumeSideType.ON_CEIL) && ((subtractedVolSideType == KVolumeSideType.ON_CEIL_EDGE) || (subtractedVolSideType == KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX));
		boolean floorEdgeSubFloorAddCondition = (addedVolSideType == KVolumeSideType.ON_FLOOR) && ((subtractedVolSideType == KVolumeSideType.ON_FLOOR_EDGE) || (subtractedVolSideType == KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX));
	
		if (addedVolSideType == KVolumeSideType.ON_WALL || addedVolSideType == KVolumeSideType.ON_WALL_EDGE || subtractedVolSideType == KVolumeSideType.ON_WALL || subtractedVolSideType == KVolumeSideType.ON_WALL_EDGE) {
			if (((addedVolSideType == KVolumeSideType.ON_CEIL || addedVolSideType == KVolumeSideType.ON_FLOOR) && (subtractedVolSideType == KVolumeSideType.ON_WALL || subtractedVolSideType == KVolumeSideType.ON_WALL_EDGE)) || ((addedVolSideType == KVolumeSideType.ON_WALL || addedVolSideType == KVolumeSideType.ON_WALL_EDGE) && (subtractedVolSideType == KVolumeSideType.ON_CEIL || subtractedVolSideType == KVolumeSideType.ON_FLOOR))) {
				result = KPointBelongingToAirspaceVolumeReport.ALONG_AIRSPACE_VOLUME;
			} else {
				toAnalyse = true;
			}
		} else {
			// The outside test is made first, so a pair matching both an outside and an along
			// condition is reported outside.
			if (ceilSubCeilAddCondition || floorSubFloorAddCondition) {
				result = KPointBelongingToAirspaceVolumeReport.OUTSIDE_AIRSPACE_VOLUME;
			} else if (floorSubCeilAddCondition || ceilSubFloorAddCondition || ceilEdgeSubCeilAddCondition || floorEdgeSubFloorAddCondition) {
				result = KPointBelongingToAirspaceVolumeReport.ALONG_AIRSPACE_VOLUME;
			} else {
				toAnalyse = true;
			}
		}
		
		// The side identifier comes from the added union data, so the probe points are taken on
		// the added volume's side.
		if (toAnalyse) {
			result = checkOnLimitPoint(refPoint, addedVol, subtractedVol, addedVolumeData.getSideIdentifier(), false);
		}
				
		return result;
	}
	
	
}
