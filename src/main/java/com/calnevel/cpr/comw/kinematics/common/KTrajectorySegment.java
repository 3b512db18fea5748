package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KComingFrom2DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KComingFrom4DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KCrossingTypeAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KGoTo2DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KGoTo4DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointPositionOnPlane;
import com.calnevel.cpr.comw.kinematics.enumeration.KTurnDirectionEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPolygonal2DIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KVolume4DIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.trajectory.KTrajectorySegmentReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.volume.KElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KPolygonalReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This class defines a three dimensional segment along the trajectory.
 * Each segment contains two points; the initial point and the final point are necessarily different.
 */
class KTrajectorySegment implements KTrajectorySegmentReadOnlyInterface{
	private KTrajectoryPoint			initialTrjPoint;			// Trajectory point with its kinematics data
	private KTrajectoryPoint			finalTrjPoint;				// Trajectory point with its kinematics data
	
	/**
	 * Set only by the constructor. Its geodetic segment supplies the length used for distances in
	 * all searches.
	 */
	private KBoundingArea             	trajectoryAreaData;			// Trajectory segment bounding area
	/**
	 * After construction, initialTime is always less than finalTime.
	 */
	private long						initialTime;				// Expected initial time in milliseconds
	private long						finalTime;					// Expected final time in milliseconds
	
	public KBoundingArea 				getTrajectoryAreaData(){return this.trajectoryAreaData;}
	public long 						getInitialTime(){return this.initialTime;}
	public long 						getFinalTime(){return this.finalTime;}
	
	/**
	 * Constructor with two {@link KTrajectoryPointReadOnlyInterface}
	 * Creates an instance of {@link KTrajectorySegment} from two different {@link KTrajectoryPoint}.
	 * It also computes the {@link KBoundingArea} of the trajectory segment.
	 * 
	 * @param firstPoint first {@link KTrajectoryPoint}
	 * @param secondPoint second {@link KTrajectoryPoint}
	 * @exception InternalConstructionException
	 */
	KTrajectorySegment(KTrajectoryPointReadOnlyInterface firstPoint, KTrajectoryPointReadOnlyInterface secondPoint) throws InternalConstructionException{
		KGeoPoint2D initialPoint = null;
		KGeoPoint2D finalPoint =  null;
		KGeodeticSegmentData segmentData = null;
		long []firstTime = new long[1];
		long []secondTime = new long[1];
		
		// Both points are cast to KTrajectoryPoint, so only that implementation is accepted.
		this.initialTrjPoint = (KTrajectoryPoint)firstPoint;
		this.finalTrjPoint = (KTrajectoryPoint)secondPoint;		

		// Only identical 3D points are rejected. Ends at one 2D position with different levels
		// form a vertical segment.
		if(((KGeoPoint3D)this.initialTrjPoint.getPoint3D()).equals((KGeoPoint3D)this.finalTrjPoint.getPoint3D())){
			TraceAccess.getInstance().warning("Trajectroy segment have same geodetic position with level.");
			throw new SemanticException("Trajectroy segment have same geodetic position with level.");
		}
		
		// One-element arrays carry both computed times back from computeEndPointsTime.
		KTrajectoryCommon.computeEndPointsTime(this.initialTrjPoint, this.finalTrjPoint, firstTime, secondTime);
		this.initialTime = firstTime[0];
		
		// Construction proceeds only when the final point's actual time equals -2000000000L. Any
		// other value throws, so finalTime always comes from computeEndPointsTime.
		if(this.finalTrjPoint.getActualTime() == NotAvailableValues.TIME_NOT_AVAILABLE){
			// finalTime must end up strictly after initialTime, and equal times are rejected too.
			this.finalTime = secondTime[0];
			
			// Check if instance is valid, in terms of time.
			if(this.initialTime >= this.finalTime){
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0312: Check trajectory validity.");
				TraceAccess.getInstance().warning("Initial time is equal or greater than final time.");
				throw new SemanticException("Initial time is equal or greater than final time.");
			}
			
			initialPoint = (KGeoPoint2D)firstPoint.getPoint2D();
			finalPoint =  (KGeoPoint2D)secondPoint.getPoint2D();
			segmentData = KSegment2D.computeBasicDataCore(initialPoint, finalPoint);
			// Computed once with REFINED_AREA and a 0.0 margin. Every intersection search reuses
			// it and its geodetic segment as the data of the full segment.
			this.trajectoryAreaData = KBoundingArea.computeSegmentBoundingArea(initialPoint, 
																			   finalPoint, 
																			   KBoundingTypology.REFINED_AREA,
																			   0.0,
																			   segmentData);
		}else{
			TraceAccess.getInstance().warning("Tajectory segment contains discontinuous actual time over.");
			throw new SemanticException("Tajectory segment contains discontinuous actual time over.");
		}
	}

	/**
	 * Computes intersection between the trajectory segment and a polygonal.
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @return result
	 * Intersection data
	 * 
	 * @exception InternalConstructionException
	 */
	@Override
	public KPolygonal2DIntersectionDataReadOnlyInterface get2DSegmentPolygonalIntersections(KPolygonalReadOnlyInterface polygonal) throws InternalConstructionException{
		KPolygonal2DIntersectionDataReadOnlyInterface result = null;
		KGeoPoint2D initialPoint = null;
		KGeoPoint2D finalPoint =  null;
		
		// Initialize variables
		initialPoint = (KGeoPoint2D)this.initialTrjPoint.getPoint2D();
		finalPoint = (KGeoPoint2D)this.finalTrjPoint.getPoint2D();
	
		// Functional Requirements
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0246: get2DSegmentPolygonalIntersections(KPolygonalReadOnlyInterface)");
		TraceAccess.getInstance().debugIn("Trajectory segment: ", this);
		TraceAccess.getInstance().debugIn("Polygonal: ", polygonal);
		
		// The constructor accepts ends that differ only in level, but such a vertical segment has
		// no 2D extent and is rejected here.
		if(initialPoint.equals(finalPoint)){
			TraceAccess.getInstance().warning("Trajectroy segment have same geodetic position.");
			throw new SemanticException("Trajectroy segment have same geodetic position.");
		}
		
		// The argument must be a KPolygonal; the interface type alone fails the cast.
		result = this.get2DSegmentPolygonalIntersectionsCore((KPolygonal)polygonal);
		
		TraceAccess.getInstance().debugOut("KPolygonal2DIntersectionData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0246: get2DSegmentPolygonalIntersections(KPolygonalReadOnlyInterface)");
		
		return result;
	}

	/**
	 * Computes intersection between the trajectory segment and an elementary volume.
	 * 
	 * @param elemVolume
	 * (by reference)
	 * 
	 * @return result
	 * Intersection data
	 * 
	 * @exception InternalConstructionException
	 */
	@Override
	public KVolume4DIntersectionDataReadOnlyInterface get4DSegmentVolumeIntersections(KElementaryVolumeReadOnlyInterface elemVolume) throws InternalConstructionException{
		KVolume4DIntersectionDataReadOnlyInterface result = null;
		
		// Functional Requirements
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0245: get4DSegmentVolumeIntersections(KElementaryVolumeReadOnlyInterface)");
		TraceAccess.getInstance().debugIn("Trajectory segment: ", this);
		TraceAccess.getInstance().debugIn("Elementary volume: ", elemVolume);
		
		// The argument must be a KElementaryVolume for this cast.
		result = this.get4DSegmentVolumeIntersectionsCore((KElementaryVolume)elemVolume);
		
		TraceAccess.getInstance().debugOut("KVolume4DIntersectionData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0245: get4DSegmentVolumeIntersections(KElementaryVolumeReadOnlyInterface)");

		return result;
	}
	
	@Override
	public KTrajectoryPointReadOnlyInterface getInitialTrjPoint(){
		return this.initialTrjPoint;
	}
	
	@Override
	public KTrajectoryPointReadOnlyInterface getFinalTrjPoint(){
		return this.finalTrjPoint;
	}
	
    /**
     * Returns the string representation 
     * for debugging purposes only.
     * 
     * @return Structure as a sequence of characters representing the KTrajectorySegment data.
     */
	@Override
	public String toString(){
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		
		result.append("KTrajectorySegment {");
		result.append(NEW_LINE);
		// Fixed labels 0 and 1 precede the initial and final point.
		result.append(" Trajectory identifier: 0");
		result.append(NEW_LINE);
		result.append(this.initialTrjPoint);
		result.append(NEW_LINE);
		result.append(" Trajectory identifier: 1");
		result.append(NEW_LINE);
		result.append(this.finalTrjPoint);
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}
	
	/**
	 * Computes the intersections between the trajectory segment and a general polygonal on the local plane.
	 * 
	 * @param initialPoint
	 * (by reference)
	 * 
	 * @param finalPoint
	 * (by reference)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param cutBoundArea
	 * (by reference)
	 * 
	 * @return result
	 * Array list of KIntersectionItem
	 * 
	 * @exception InternalConstructionException
	 */
	ArrayList<KIntersectionItem> get2DSegmentPolygonalIntersections(KGeoPoint2D initialPoint, 
			                          																											   KGeoPoint2D finalPoint, 
			                          																											   KPolygonal polygonal, 
			                          																											   KBoundingArea cutBoundArea) throws InternalConstructionException{
		ArrayList<KIntersectionItem> geoIntersList = new ArrayList<KIntersectionItem>();
		ArrayList<KBoundingArea> baList = polygonal.getBoundingAreas();                   // Bounding Area list of polygonal segment side
		ArrayList<KVertex> vertexList = polygonal.getVertexPoints();                      // Vertex list representing the Polygon
		KGeoIntersectionData intersectionData = null;
		KIntersectionItem intersectionItem = null;
		KBoundingArea boundingAreaSide = null;                                             // The bounding area of a vertex pair
		KGeoPoint2D initialVertex = null;
		KGeoPoint2D finalVertex = null;
		KArcOfCircle arc = null;
		KTurnDirectionEnum turnDirection = KTurnDirectionEnum.CLOCKWISE;                           // Turn direction equal CLOCKWISE
	    int nextIndex = 0;       
		int segmentId = 0;
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0220: Compute volume intersection.");
	    
    	// One bounding area per polygon side. Side i runs from vertex i to vertex i + 1, and the
    	// last side wraps to vertex 0.
    	for(int index = 0; index < baList.size(); index++){
    		nextIndex = (index + 1) % baList.size();
    		
    		boundingAreaSide = baList.get(index);
    		
    		// Cut bounding area intersection
    		if(cutBoundArea.computeAreaIntersection(boundingAreaSide)){
    			// An arc angle within 0.008726646259971646 of zero counts as a straight side.
    			// Otherwise the side is an arc on the circle stored with its bounding area.
    			if(DataManager.isEqualTo(vertexList.get(index).getArcAngleRad(), 0.0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD)){
    				initialVertex = vertexList.get(index).getPoint();
    	    		finalVertex = vertexList.get(nextIndex).getPoint();
    	    		
    	    		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0325: Compute geodetic intersection.");
    	    		
            		// Computes intersections between two segments.
        			intersectionData = KSegment2D.getGeodeticIntersectionCore(initialVertex, 
   										                                  finalVertex, 
   										                                  initialPoint, 
   										                                  finalPoint, 
           					                                              boundingAreaSide.getGeoSegment(),
           					                                              cutBoundArea.getGeoSegment());
    			}else{
    				// Zero angles were taken by the straight branch, so a positive arc angle gives
    				// counterclockwise and a negative one clockwise.
    				if(DataManager.isGreaterEqualTo(vertexList.get(index).getArcAngleRad(), 0.0, 0.0))
    					turnDirection = KTurnDirectionEnum.COUNTERCLOCKWISE;
   					else
   						turnDirection = KTurnDirectionEnum.CLOCKWISE;
        			arc = new KArcOfCircle(vertexList.get(index).getPoint(), 
        								   vertexList.get(nextIndex).getPoint(), 
        								   turnDirection, 
        								   boundingAreaSide.getGeoArc().getCircle());
        				
        			intersectionData = arc.getGeoArcIntersectionCore(initialPoint, 
    									                             finalPoint, 
                           					                         cutBoundArea.getGeoSegment(),
           					                                         boundingAreaSide);
        		}
    			
    			if(intersectionData.getIntersectionReport() != KIntersectionReport.NO_INTERSECTION){
    				for(KIntersectionItem item : intersectionData.getIntersectionList()){
    					segmentId = index;
    					// A hit exactly on the side's end vertex is assigned to the next side, so
    					// both sides meeting at a vertex report it with the same side ID. Example:
    					// with 4 sides, a hit on vertex 2 found on side 1 gets ID 2, and a hit on
    					// vertex 0 found on side 3 gets ID 0.
    					if(((KGeoPoint2D)item.getIntersectionPoint2D()).equals(vertexList.get(nextIndex).getPoint()))
    						segmentId = (segmentId + 1) % baList.size();
    					intersectionItem = new KIntersectionItem(segmentId, 
    															 (KGeoPoint2D)item.getIntersectionPoint2D(),  
    															 item.getIntersectionPointReport(), 
    															 item.getDistanceToIntersPoint());
	    	    		geoIntersList.add(intersectionItem);		
    	    		}
    			}
        	}
    	}
    		
	    return geoIntersList;
	}
		
	/**
	 * Cheks repeated intersection point in the list localized on two different segment.
	 * 
	 * @param intersectionList
	 * (by reference)
	 * 
	 * @return result 
	 * Array list KPolygonal2DIntersectionItem
	 * 
	 * @exception void
	 */
	static ArrayList<KPolygonal2DIntersectionItem> checkDuplicateIntersectionPoint(ArrayList<KIntersectionItem> intersectionList){
    	ArrayList<KPolygonal2DIntersectionItem> volList = new ArrayList<KPolygonal2DIntersectionItem>();
    	KPolygonal2DIntersectionItem volItem = null;
	    KGeoPoint2D actualPoint = null;
    	KGeoPoint2D nextPoint = null;
	    int nextIndex = 0;
	    
	    // Compares each item with the next, and the last with the first. When they share a 2D
	    // point the next is removed unless only one item is left. The list passed in is modified.
	    for(int index = 0; index < intersectionList.size(); index++){
	    	nextIndex = (index + 1) % intersectionList.size();
	    	actualPoint = (KGeoPoint2D)intersectionList.get(index).getIntersectionPoint2D();
	    	nextPoint = (KGeoPoint2D)intersectionList.get(nextIndex).getIntersectionPoint2D();
	    
	    	// Filters the duplicate point for construction point Report
	    	if(actualPoint.equals(nextPoint) && intersectionList.size() != 1 )
				intersectionList.remove(nextIndex);
	    	
	    	// The loop bound is re-read each pass, because a removal shrinks the list.
	    	volItem = new KPolygonal2DIntersectionItem(intersectionList.get(index));
				volList.add(volItem);
	    }
	    
	    return volList;
	}
	
	/**
	 * Estimated Crossing Report on intersection list in according side identier and vertex ID. Classify intersection point, verify if
	 * the intersection point is internal or external in the polygon on the local plane. Estimate of the direction of three attributes, two of which, coming from and direct to.
	 * 
	 * @param intersectionList
	 * (by reference)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param initialPoint
	 * (by reference)
	 * 
	 * @param finalPoint
	 * (by reference)
	 * 
	 * @param segmentData
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception OutOfRangeException
	 */
	static void computeVol2DAttribute(ArrayList<KPolygonal2DIntersectionItem> intersectionList, KPolygonal polygonal, KGeoPoint2D initialPoint, KGeoPoint2D finalPoint, KGeodeticSegmentData segmentData) throws OutOfRangeException{
		KCheckOnPointData result = null;
		// Precondition: the list holds at least one item, in the order the caller sorted it.
		KPolygonal2DIntersectionItem actualInters = intersectionList.get(0);
		KPolygonal2DIntersectionItem nextInters = null;
		KPolygonal2DIntersectionItem prevInters = null;
		KComingFrom2DReport lastStateReport = KComingFrom2DReport.COMINGFROM_UNDEFINED;
		double trjLength = segmentData.getLengthMeter();
		
		// A first item exactly at distance zero is the start point and has nothing before it to
		// classify.
		if(!DataManager.isEqualTo(actualInters.getDistance(), 0.0, 0.0)){
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0332: Computing of nearest intersection points.");
			
			result = polygonal.checkPointInsidePolygonalCore(initialPoint);
						
			switch(result.getPointReport()){
			case OUTSIDE_POLYG:
				
				actualInters.setComingfrom2DReport(KComingFrom2DReport.COMINGFROM_OUTSIDE);
				
			break;
			
			case INSIDE_POLYG:
				
				actualInters.setComingfrom2DReport(KComingFrom2DReport.COMINGFROM_INSIDE);
				
			break;
			
			default:
			}
		}
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0339: Assignment of destination attribute.");
		
		// Coming-from is computed for every item before any go-to, because each go-to copies the
		// coming-from of the next item.
		for(int index = 1; index < intersectionList.size(); index++){
			actualInters = intersectionList.get(index);
			prevInters = intersectionList.get(index - 1);
			
		    computeComingFrom2DReport(actualInters, prevInters, polygonal, initialPoint, finalPoint, segmentData);
		}
		
		for(int index = 0; index < (intersectionList.size() - 1); index++){
			actualInters = intersectionList.get(index);
			nextInters = intersectionList.get(index + 1);
			
		    computeGoTo2DReport(actualInters, nextInters);
		}
		
		actualInters = intersectionList.get(intersectionList.size() - 1);
		
		// A last item exactly at the segment length is the end point and gets no go-to from the
		// final point.
		if(!DataManager.isEqualTo(actualInters.getDistance(), trjLength, 0.0)){
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0332: Computing of nearest intersection points.");
			
			result = polygonal.checkPointInsidePolygonalCore(finalPoint);
			
	        switch(result.getPointReport()){
	        case OUTSIDE_POLYG:
	    		
	        	actualInters.setGoto2DReport(KGoTo2DReport.GOTO_OUTSIDE);
	        	
	        break;
	        
	        case INSIDE_POLYG:
	    		
	        	actualInters.setGoto2DReport(KGoTo2DReport.GOTO_INSIDE);
	        	
	        break;

	        default:
	        }
		}
		
		// lastStateReport keeps the latest inside or outside coming-from and skips along-edge
		// items. Example: from outside, then along an edge, then a touch going inside is promoted
		// to a crossing.
		for(int index = 0; index < intersectionList.size(); index++){
			actualInters = intersectionList.get(index);
			
			if(actualInters.getComingfrom2DReport() == KComingFrom2DReport.COMINGFROM_INSIDE || actualInters.getComingfrom2DReport() == KComingFrom2DReport.COMINGFROM_OUTSIDE)
				lastStateReport = actualInters.getComingfrom2DReport();
			   
		    if(actualInters.getCrossingType() == KCrossingTypeAttribute.TOUCH_POINT){
		    	if((actualInters.getGoto2DReport() == KGoTo2DReport.GOTO_OUTSIDE && lastStateReport == KComingFrom2DReport.COMINGFROM_INSIDE) ||
		    	   (actualInters.getGoto2DReport() == KGoTo2DReport.GOTO_INSIDE && lastStateReport == KComingFrom2DReport.COMINGFROM_OUTSIDE))
		    		actualInters.setCrossingType(KCrossingTypeAttribute.CROSSING);
		    }
		}
	}
	
	/**
	 * Estimate direction with respect to actual point.
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @param prevInters
	 * (by reference)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param initialPoint
	 * (by reference)
	 * 
	 * @param finalPoint
	 * (by reference)
	 * 
	 * @param geoSegment
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception OutOfRangeException
	 */
	static void computeComingFrom2DReport(KPolygonal2DIntersectionItem actualInters, KPolygonal2DIntersectionItem prevInters, KPolygonal polygonal, KGeoPoint2D initialPoint, KGeoPoint2D finalPoint, KGeodeticSegmentData geoSegment) throws OutOfRangeException{
		KCheckOnPointData result = null;
		KGeoPoint2D pointToCheck = null;
		double comingDistance = 0.0;
		double vertexPolygonalAngle = 0.0;
		double incrementDistance;
		double stepDistance;
		double startIncrement = 1.0;
		int index = 0;
		boolean isAnArc = false;
		
		// Only the reports of this item and the previous one choose the method. The coming-from of
		// the previous item is read only after a CROSSING, so items must be processed in list
		// order.
		switch(actualInters.getIntersectionPointReport()){			
		case TOUCH_INTO:
		case TOUCH_ON_VERTEX:
		case CROSSING:
		case ACROSS_VERTEX_ENTERING_SEGM:
			
			switch(prevInters.getIntersectionPointReport()){
			case TOUCH_INTO:
			case TOUCH_ON_VERTEX:
				case ACROSS_VERTEX_LEAVING_SEGM:
					
					// -2000000000 as segment ID means no polygon side. The angle then stays 0.0,
					// and the side is treated as straight.
					if(actualInters.getSegmentID() != NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID)
						vertexPolygonalAngle = polygonal.getVertexPoints().get(actualInters.getSegmentID()).getArcAngleRad();
					
				    isAnArc = !DataManager.isEqualTo(vertexPolygonalAngle, 0.0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD);
				
				    if(isAnArc) startIncrement *= 2.0;
				    	
				    // Short sections
				    stepDistance = Math.min(geoSegment.getLengthMeter(), startIncrement) / 2.0;
				    
				    incrementDistance = stepDistance; 
				
					// Search for first point if you can to determinate position in the polygonal
				    do{
				    	// The probe distance uses the step from before this pass, while the loop
				    	// test below uses the step already grown for the next pass.
				    	comingDistance = actualInters.getDistance() - incrementDistance;
				    	
				    	pointToCheck = KSegment2D.getPointAtDistanceOnSegmentCore(initialPoint, finalPoint, geoSegment, comingDistance).getCalculatedPoint();
					    result = polygonal.checkPointInsidePolygonalCore(pointToCheck);
					    
					    index = index + 1;
					    // The step grows exponentially with the probe count. With a 0.5 m step,
					    // the probes fall 0.5, 1.36, 3.69, 10.04, 27.3 and 74.2 m before the
					    // intersection. On a 100 m segment the next step, about 201.7, ends the
					    // loop after six probes.
					    incrementDistance = stepDistance * Math.exp(index);
				    	
				    }while(result.getPointReport() == KCheckOnPointReport.ALONG_POLYG &&
				    	   DataManager.isLessEqualTo(incrementDistance, geoSegment.getLengthMeter(), 0.0));
				    
					// If the loop stops because the step outgrew the segment while probes still
					// landed on the boundary, the last boundary result gives ALONG_EDGE.
					switch(result.getPointReport()){
					case OUTSIDE_POLYG:
						
						actualInters.setComingfrom2DReport(KComingFrom2DReport.COMINGFROM_OUTSIDE);
						
					break;
					
					case INSIDE_POLYG:
						
						actualInters.setComingfrom2DReport(KComingFrom2DReport.COMINGFROM_INSIDE);
						
					break;
					
					case ALONG_POLYG:
					case ON_VERTEX:
						
						actualInters.setComingfrom2DReport(KComingFrom2DReport.COMINGFROM_ALONG_EDGE);
						
						TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2082: ComingFrom report ALONG_EDGE.");
						
					break;
					
					default:
					}
				
			    break;
			    
			case CROSSING:
					
			    // Two consecutive crossings flip the region. Any previous coming-from other than
			    // INSIDE, UNDEFINED included, gives INSIDE.
			    if(prevInters.getComingfrom2DReport() == KComingFrom2DReport.COMINGFROM_INSIDE)
					actualInters.setComingfrom2DReport(KComingFrom2DReport.COMINGFROM_OUTSIDE);
			    else
					actualInters.setComingfrom2DReport(KComingFrom2DReport.COMINGFROM_INSIDE);
			    
				break;
				
			// A previous ACROSS_VERTEX_ENTERING_SEGM means the trajectory ran along a side up to
			// this point.
			case ACROSS_VERTEX_ENTERING_SEGM:

				actualInters.setComingfrom2DReport(KComingFrom2DReport.COMINGFROM_ALONG_EDGE);
				
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2082: ComingFrom report ALONG_EDGE.");
				
				break;
				
			default:
			}
			
		break;

		// A point where the segment leaves a side is reached along the edge, whatever the previous
		// item.
		case ACROSS_VERTEX_LEAVING_SEGM:
			
			actualInters.setComingfrom2DReport(KComingFrom2DReport.COMINGFROM_ALONG_EDGE);
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2082: ComingFrom report ALONG_EDGE.");
			
		break;
		
		default:
		}
	}

	/**
	 * Estimate direction with respect to next point.
	 * 
	 * @param actualPoint
	 * (by reference)
	 * 
	 * @param nextPoint
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	static void computeGoTo2DReport(KPolygonal2DIntersectionItem actualPoint, KPolygonal2DIntersectionItem nextPoint){
		// The go-to of an item mirrors the coming-from of the next one. UNDEFINED leaves the go-to
		// unchanged.
		switch(nextPoint.getComingfrom2DReport()){
		case COMINGFROM_OUTSIDE:
			
			actualPoint.setGoto2DReport(KGoTo2DReport.GOTO_OUTSIDE);
			
		break;
		
		case COMINGFROM_INSIDE:
			
			actualPoint.setGoto2DReport(KGoTo2DReport.GOTO_INSIDE);
			
		break;
		
		case COMINGFROM_ALONG_EDGE:
			
			actualPoint.setGoto2DReport(KGoTo2DReport.GOTO_ALONG_EDGE);
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2081: GoTo report ALONG_EDGE.");
			
		break;
		
		default:
		}
	}
	
	/**
	 * Estimate direction with respect to next point.
	 * 
	 * @param actualPoint
	 * (by reference)
	 * 
	 * @param nextPoint
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	static void computeGoTo4DReport(KVolume4DIntersectionItem actualPoint, KVolume4DIntersectionItem nextPoint){
		// Same mirroring for the 4D reports. COMINGFROM_UNDEFINED leaves the go-to unchanged.
		switch(nextPoint.getComingfrom4DReport()){
		case COMINGFROM_OUTSIDE:
			
			actualPoint.setGoto4DReport(KGoTo4DReport.GOTO_OUTSIDE);
			
		break;
		
		case COMINGFROM_INSIDE:
			
			actualPoint.setGoto4DReport(KGoTo4DReport.GOTO_INSIDE);
			
		break;
		
		case COMINGFROM_ALONG_CEIL:
			
			actualPoint.setGoto4DReport(KGoTo4DReport.GOTO_ALONG_CEIL);
			
		break;
		
		case COMINGFROM_ALONG_CEIL_EDGE:
			
			actualPoint.setGoto4DReport(KGoTo4DReport.GOTO_ALONG_CEIL_EDGE);
			
		break;
			
		case COMINGFROM_ALONG_FLOOR:
			
			actualPoint.setGoto4DReport(KGoTo4DReport.GOTO_ALONG_FLOOR);
			
		break;
			
		case COMINGFROM_ALONG_FLOOR_EDGE:
			
			actualPoint.setGoto4DReport(KGoTo4DReport.GOTO_ALONG_FLOOR_EDGE);
			
		break;
			
		case COMINGFROM_ALONG_WALL:
			
			actualPoint.setGoto4DReport(KGoTo4DReport.GOTO_ALONG_WALL);
			
		break;
			
		case COMINGFROM_ALONG_WALL_EDGE:
			
			actualPoint.setGoto4DReport(KGoTo4DReport.GOTO_ALONG_WALL_EDGE);
			
		break;
		
		default:
		}
	}

	/**
	 * Verify the containment of the segment of trajectory between the plane levels.
	 * Three cases: trajectory segment with two equal levels and the segment is between the plane levels, two different trajectory segment levels, 
	 * one above the floor and the other below.
	 * 
	 * @param referenceLevel
	 * (by value)
	 * 
	 * @param levelThreshold
	 * (by value)
	 * 
	 * @param initialTrajectoryPoint
	 * (by reference)
	 * 
	 * @param finalTrajectoryPoint
	 * (by reference)
	 * 
	 * @return compare
	 * Boolean value depending if the level is between the minimum plane level and maximum plane level
	 * 
	 * @exception void
	 */
	static boolean isInLevelRange(double referenceLevel, double levelThreshold, KTrajectoryPoint initialTrajectoryPoint, KTrajectoryPoint finalTrajectoryPoint){
		boolean result = false;
		KGeoPoint4D initialPointSegment = null;
		KGeoPoint4D finalPointSegment = null;
		
		initialPointSegment = (KGeoPoint4D)initialTrajectoryPoint.getPoint4D();
		finalPointSegment = (KGeoPoint4D)finalTrajectoryPoint.getPoint4D();
		
		// Delegates with the 4D positions of the two end points.
		result = KSegment4D.isInLevelRange(referenceLevel, levelThreshold, initialPointSegment, finalPointSegment);
		
		return result;
	}
	
	/**
	 * It allows to check two types of time for the containment of a line: 
     * If there is no point a discontinuity. Also, if the time is valid or in this case between
	 * the time of the trajectory segment plus the time threshold for the initial and final.
     * This function gets the actualTime or expectedTime based on discontinuity and
     * compares input time T with them.
	 * 
	 * @param referenceTime
	 * (by value)
	 * 
	 * @param timeThreshold
	 * (by value)
	 * 
	 * @param initialTrajectoryPoint
	 * (by reference)
	 * 
	 * @param finalTrajectoryPoint
	 * (by reference)
	 * 
	 * @return result
	 * Boolean value depending if the time is between the minimum time point and maximum time point
	 * 
	 * @exception void
	 */
	static boolean isInTimeRange(long referenceTime,long timeThreshold,KTrajectoryPoint initialTrajectoryPoint,KTrajectoryPoint finalTrajectoryPoint){
		boolean result = false;
		
		// The discontinuity flag of the end point selects the bound. After a discontinuity the end
		// time is excluded, and before it the end time is included.
		if(!finalTrajectoryPoint.isBeforeDiscontinuity()){
			result = checkTimeAfterDiscontinuity(referenceTime, timeThreshold, initialTrajectoryPoint,finalTrajectoryPoint);
		}else{
			result = checkTimeBeforeDiscontinuity(referenceTime, timeThreshold, initialTrajectoryPoint,finalTrajectoryPoint);
		}
		
		return result;
	}
	
	// *************************************************************************
	//	                         PRIVATE METHODS	
	// *************************************************************************

	/**
	 * Computes the 2D intersections between a trajectory segment and a polygonal relative to two-dimensional plane and two positions the trajectory segment
	 * Allows calculates deviation direction from the intersection point, and calculates the status of the trajectory point with the polygonal.
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @return result
	 * The type KPolygonal2DIntersectionData
	 * 
	 * @exception InternalConstructionException
	 */
	private     KPolygonal2DIntersectionData get2DSegmentPolygonalIntersectionsCore(KPolygonal polygonal) throws InternalConstructionException{
		KPolygonal2DIntersectionData result = null;
		ArrayList<KPolygonal2DIntersectionItem> intersectionList = new ArrayList<KPolygonal2DIntersectionItem>();
		KIntersectionReport intersectionReport = KIntersectionReport.NO_INTERSECTION;
		ArrayList<KIntersectionItem> geoIntersList = new ArrayList<KIntersectionItem>();
		KGeodeticSegmentData segmentData = this.trajectoryAreaData.getGeoSegment();
		KGeoPoint2D initialPoint = null;
		KGeoPoint2D finalPoint =  null;
		KBoundingArea boundArea = null;
		
		// Initialize variables
		initialPoint = (KGeoPoint2D)this.initialTrjPoint.getPoint2D();
		finalPoint = (KGeoPoint2D)this.finalTrjPoint.getPoint2D();
		boundArea = this.trajectoryAreaData;
		
	    // Verify intersection with Polygonal
		if(boundArea.computeAreaIntersection((KBoundingArea)polygonal.getWholeBoundingArea())){
			geoIntersList = get2DSegmentPolygonalIntersections(initialPoint, finalPoint, polygonal, boundArea);
			
	    	if(geoIntersList.size() != 0){
	    		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0331: Sorting of intersection points.");
	    		// Sorted by the natural order of the items. The duplicate filter compares
	    		// neighbours only, and the attribute pass reads items in list order.
	    		Collections.sort(geoIntersList);
	    		
	    		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0327: Assignment of intersection attribute.");
	    		intersectionList = checkDuplicateIntersectionPoint(geoIntersList);
	    		
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0223: Assignment of direction attribute.");
	    		computeVol2DAttribute(intersectionList, polygonal, initialPoint, finalPoint, segmentData);
	    		
	    		intersectionReport = KIntersectionReport.INTERSECTION_OK;
	    	}
        }
		
	    result = new      KPolygonal2DIntersectionData(intersectionList, intersectionReport);
	    
	    return result;
	}

	/**
	 * Compute 4D intersection between a trajectory segment and an elementary volume.
	 * Verify an intersection if exists between two consecutive actual points with ceiling and floor plane of elementary volume.
	 * and also on the general polygon with Trajectory segment.
	 * 
	 * @param elemVolume
	 * (by reference)
	 * 
	 * @return result
	 * The type KVolume4DIntersectionDataReadOnlyInterface
	 * 
	 * @exception InternalConstructionException
	 */
	private KVolume4DIntersectionDataReadOnlyInterface get4DSegmentVolumeIntersectionsCore(KElementaryVolume elemVolume) throws InternalConstructionException{
		KVolume4DIntersectionData result = null;
		ArrayList<KVolume4DIntersectionItem> intersectionList = new ArrayList<KVolume4DIntersectionItem>();
		KIntersectionReport intersectionReport = KIntersectionReport.NO_INTERSECTION;
		ArrayList<KIntersectionItem> cutIntersList = new ArrayList<KIntersectionItem>();
		ArrayList<KIntersectionItem> twoDimIntersList = new ArrayList<KIntersectionItem>(); 
		KPointPositionOnPlane ceilingT0Position = null;
		KPointPositionOnPlane ceilingT1Position = null;
		KPointPositionOnPlane floorT0Position = null;
		KPointPositionOnPlane floorT1Position = null;
		ArrayList<KIntersectionItem> geoIntersList = new ArrayList<KIntersectionItem>();
		KGeodeticSegmentData segmentData = this.trajectoryAreaData.getGeoSegment();
		
		KGeoPoint3D initialPoint3D = null;
		KGeoPoint3D finalPoint3D = null;
		KGeoPoint2D initialPoint = null;
		KGeoPoint2D finalPoint = null;
		KPolygonal polygonal = null;
		// The one-element and two-element arrays act as output parameters. The cut helpers replace
		// the bounding area and the end points in place, and the code below reads the replaced
		// values.
		KBoundingArea cutBoundArea[] = new KBoundingArea[1];
		KGeoPoint3D [] cutPointList = new KGeoPoint3D[2];
		double initialPointLevel;
        double finalPointLevel;
        boolean isVertical;
        KPlaneData ceilingPlane;
        KPlaneData floorPlane;
        double minVolLevel;
        double maxVolLevel;
        double minTrjLevel = 0.0;
        double maxTrjLevel = 0.0;
        double distanceT0T0cut = 0.0;
        double relativeDistance;
        double absoluteDistance;
        boolean checksBetweenSegmentAndVolume = false;
		
		// Initialize variables
		initialPoint3D = (KGeoPoint3D)this.initialTrjPoint.getPoint3D();
		finalPoint3D = (KGeoPoint3D)this.finalTrjPoint.getPoint3D();
		initialPoint = (KGeoPoint2D)this.initialTrjPoint.getPoint2D();
		finalPoint = (KGeoPoint2D)this.finalTrjPoint.getPoint2D();
		polygonal = (KPolygonal)elemVolume.getPolygonal();
		cutBoundArea[0] = this.trajectoryAreaData;
		cutPointList[0] = (KGeoPoint3D)this.initialTrjPoint.getPoint3D();
		cutPointList[1] = (KGeoPoint3D)this.finalTrjPoint.getPoint3D();

	    // Initialize of local variables
	    initialPointLevel = initialPoint3D.getLevelMeter();
	    finalPointLevel = finalPoint3D.getLevelMeter();
	    // Vertical means both ends share one 2D position. The constructor rejects only equal 3D
	    // points, so such segments exist and take their own path.
	    isVertical = initialPoint.equals(finalPoint);
	    ceilingPlane = (KPlaneData)elemVolume.getCeilData();
	    floorPlane = (KPlaneData)elemVolume.getFloorData();
	    minVolLevel = ((KBoundingBox)elemVolume.getWholeBoundingBox()).getMinLevelMeter();
	    maxVolLevel = ((KBoundingBox)elemVolume.getWholeBoundingBox()).getMaxLevelMeter();
	    minTrjLevel = 0.0;
	    maxTrjLevel = 0.0;
	    distanceT0T0cut = 0.0;
	    relativeDistance = 0;
	    absoluteDistance = 0;
	    checksBetweenSegmentAndVolume = false;

	    // Orders the end levels. When the levels differ by no more than 0.3048, the initial level
	    // is taken as the minimum even if slightly higher. The range tests below use the same
	    // tolerance.
	    if(DataManager.isLessEqualTo(initialPointLevel, finalPointLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD)){
	    	minTrjLevel = initialPointLevel;
	    	maxTrjLevel = finalPointLevel;
	    }else{
	    	minTrjLevel = finalPointLevel;
	    	maxTrjLevel = initialPointLevel;
	    }
	    
	    // Checks if line is under the floor.
	    // Checks if line is under the ceil
	    if(DataManager.isLessEqualTo(minTrjLevel, maxVolLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) &&
	       DataManager.isGreaterEqualTo(maxTrjLevel, minVolLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) &&
	       // Verify overall intersection with Polygonal
	  	   cutBoundArea[0].computeAreaIntersection((KBoundingArea)polygonal.getWholeBoundingArea())){
	    	
    		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0221: Check volume intersection.");
    		
    		ceilingT0Position = ceilingPlane.computePointPositionOnPlane(initialPoint3D);
    		ceilingT1Position = ceilingPlane.computePointPositionOnPlane(finalPoint3D);
            floorT0Position = floorPlane.computePointPositionOnPlane(initialPoint3D);
            floorT1Position = floorPlane.computePointPositionOnPlane(finalPoint3D);
			
            // Segments with both ends above the ceiling or both ends below the floor are skipped
            // without any plane or side search.
            if(!(ceilingT0Position == KPointPositionOnPlane.ABOVE && ceilingT1Position == KPointPositionOnPlane.ABOVE) &&
               !(floorT0Position == KPointPositionOnPlane.BELOW && floorT1Position == KPointPositionOnPlane.BELOW)){
            	
    	    	if(isVertical){// Case Vertical line
    	            // Check positions trajectory point with planes 
    	            // 3D Case 
    	            // General volume
            		cutIntersList = cutVirtualOnTrajectoryVertical(ceilingT0Position, 
            				                                       ceilingT1Position, 
            				                                       floorT0Position, 
            				                                       floorT1Position, 
            				                                       polygonal, 
            				                                       cutBoundArea, 
            				                                       ceilingPlane, 
            				                                       floorPlane);
            		
            		for(KIntersectionItem item : cutIntersList)
    	    			geoIntersList.add(item);
    	    	}else{
    	    		/* In this case call cutVirtualOnTrajectory function
    	    		 * Function restricts the trajectory and calculates 
    	    		 * Intersection point between planes and trajectory segment
    	    		 */ 
    	    		cutIntersList = cutVirtualOnTrajectory(polygonal,
    	    											   isVertical,
    	    				                               cutBoundArea,
                                                           ceilingT0Position, 
                                                           ceilingT1Position, 
                                                           floorT0Position, 
                                                           floorT1Position, 
                                                           ceilingPlane, 
                                                           floorPlane,
                                                           cutPointList);
    	    		
    	            // Offset verification for exclude line far to 2D Polygonal Area
    	            // Or possible intersection point already calculated for this case.
    	            checksBetweenSegmentAndVolume = preliminaryChecksBetweenSegmentAndVolume(ceilingPlane,
    	            																		 floorPlane,
    	            																		 polygonal,
    	            																		 cutPointList);
    	    		
        	    	// Verify intersection with Polygonal
    	    		// Verify if plane is exclude for point of intersection remain inside and collect
    	    		if(cutBoundArea[0].computeAreaIntersection((KBoundingArea)polygonal.getWholeBoundingArea()) &&
    	    		   checksBetweenSegmentAndVolume){
    	    			for(KIntersectionItem item : cutIntersList)
    	    				geoIntersList.add(item);
    	    			/* Cut point exhaustive case
    	    			 * Adjust cut trajectory by keeping the delta travel distance from start point
    	    			 */
    	    			twoDimIntersList = get2DSegmentPolygonalIntersections((KGeoPoint2D)cutPointList[0].getPoint2D(), 
	    	                          																		  (KGeoPoint2D)cutPointList[1].getPoint2D(), 
	    	                          																		  polygonal, 
	    	                          																		  cutBoundArea[0]);
    	    			
    	    			// Distances are shifted only when the start was clipped. When only the end
    	    			// was clipped, the clipped start is still the initial point and the
    	    			// distances already measure from it. Example: clipped start 40 m from the
    	    			// initial point and a side hit 15 m along the clipped segment give 55 m.
    	    			if(twoDimIntersList.size() != 0 && !cutPointList[0].equals((KGeoPoint3D)this.initialTrjPoint.getPoint3D())){
		    	    			// Delta travelDistance Cut Start Point 
	    	    				distanceT0T0cut = KSegment2D.computeBasicDataCore(initialPoint, 
    	    			                     													   (KGeoPoint2D)cutPointList[0].getPoint2D()).getLengthMeter();
	    	    				
		    	    			// adjustment the travel nominal distance 
		    	    			for(KIntersectionItem intersectionItem : twoDimIntersList){
			    	    			relativeDistance = intersectionItem.getDistanceToIntersPoint();
			    	    			absoluteDistance = distanceT0T0cut + relativeDistance;
			    	    			intersectionItem.setDistanceToIntersPoint(absoluteDistance);
			    	    		}
	    	    		}
	    	    		
	    	    		// 2D intersection point
	    	    		for(KIntersectionItem item : twoDimIntersList)
	    	    			geoIntersList.add(item);
		    	    }
    	    	}

    			// Calculations of all intersections between segments and 2D planes
	    		if(geoIntersList.size() != 0){
		    		// Plane items and side items come from separate searches, so the merged list
		    		// is sorted before duplicates are merged.
		    		Collections.sort(geoIntersList);
		    		intersectionList = verifyVolumeIntersectionPoint(geoIntersList, 
				    											     initialPoint3D, 
				    											     finalPoint3D,
				    											     segmentData,
				    											     isVertical,
				    											     ceilingPlane,
				    											     floorPlane,
				    											     ceilingT0Position,
				    											     ceilingT1Position,
				    											     floorT0Position,
				    											     floorT1Position);
		    		
		    		// verifyVolumeIntersectionPoint can drop every item outside the band, and the
		    		// attribute pass reads the first item unconditionally.
		    		if(intersectionList.size() != 0){
	    				computeVol4DAttribute(intersectionList, 
	    								      polygonal, 
	    								      ceilingT0Position, 
	    								      ceilingT1Position, 
	    								      floorT0Position, 
	    								      floorT1Position, 
	    								      ceilingPlane, 
	    								      floorPlane);
		    			
		    			intersectionReport = KIntersectionReport.INTERSECTION_OK;
		    		}
	    		}
    		}
    	}
	    
        // With no intersection, the result holds an empty list and NO_INTERSECTION.
        result = new KVolume4DIntersectionData(intersectionList, intersectionReport);
		
	    return result;
	}

	/**
	 * Verify if time of trajectory point is in the time in range to threshold
     * This function gets the actualTime or expectedTime based on discontinuity and
     * compares input time T with them.
	 * 
	 * @param referenceTime
	 * (by value)
	 * 
	 * @param timeThreshold
	 * (by value)
	 * 
	 * @param initialTrajectoryPoint
	 * (by reference)
	 * 
	 * @param finalTrajectoryPoint
	 * (by reference)
	 * 
	 * @return result
	 * Boolean value depending if the time is between the minimum time point and maximum time point
	 * 
	 * @exception void
	 */
	private static boolean checkTimeAfterDiscontinuity(long referenceTime,long timeThreshold,KTrajectoryPoint initialTrajectoryPoint,KTrajectoryPoint finalTrajectoryPoint){
		boolean result = false;
		
		// With an actual end time, actual times are compared without the threshold. Otherwise
		// expected times are widened by the threshold. Example: times 1000 and 5000 with threshold
		// 200 accept from 800 up to, but not including, 5200.
		if(finalTrajectoryPoint.getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE){
			if(( referenceTime >= initialTrajectoryPoint.getActualTime() ) && ( referenceTime < finalTrajectoryPoint.getActualTime() ))
				result = true;
		}else{
			if(( referenceTime >= ( initialTrajectoryPoint.getTime() - timeThreshold ) ) && ( referenceTime < ( finalTrajectoryPoint.getTime() + timeThreshold )))
				result = true;
		}
		
		return result;
	}
	
	/**
	 * Verify if time of trajectory point is in the time in range to threshold
     * This function gets the actualTime or expectedTime based on discontinuity and
     * compares input time T with them.
	 * 
	 * @param referenceTime
	 * (by value)
	 * 
	 * @param timeThreshold
	 * (by value)
	 * 
	 * @param initialTrajectoryPoint
	 * (by reference)
	 * 
	 * @param finalTrajectoryPoint
	 * (by reference)
	 * 
	 * @return result
	 * Boolean value depending if the time is between the minimum time point and maximum time point
	 * 
	 * @exception void
	 */
	private static boolean checkTimeBeforeDiscontinuity(long referenceTime,long timeThreshold,KTrajectoryPoint initialTrajectoryPoint,KTrajectoryPoint finalTrajectoryPoint){
		boolean result = false;
		
		if (finalTrajectoryPoint.getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE ){
			if(( referenceTime >= initialTrajectoryPoint.getActualTime() ) && ( referenceTime <= finalTrajectoryPoint.getActualTime() ))
			    result = true;
		}else{
			// Same widening with an inclusive end. Example: 1000 and 5000 with threshold 200
			// accept 800 to 5200 inclusive.
			if(( referenceTime >= ( initialTrajectoryPoint.getTime() - timeThreshold ) ) && ( referenceTime <= ( finalTrajectoryPoint.getTime() + timeThreshold )))
				result = true;				
		}
		
		return result;
	}
	
	/**
	 * Computes the coming from report of the actual intersection by checking the position, with respect to the polygonal,
	 * of a point of the segment located just before the actual intersection.
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @param prevInters
	 * (by reference)
	 * 
	 * @param isHorizontalSegment
	 * (by value)
	 * 
	 * @param isVertical
	 * (by value)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param initialPoint
	 * (by reference)
	 * 
	 * @param finalPoint
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception OutOfRangeException
	 */
	private void computeComingFromSpecialCase(KVolume4DIntersectionItem actualInters, KVolume4DIntersectionItem prevInters, boolean isHorizontalSegment, boolean isVertical, KPolygonal polygonal, KGeoPoint2D initialPoint, KGeoPoint2D finalPoint) throws OutOfRangeException{
		KGeoPoint2D pointToCheck = null;
		KCheckOnPointData result = null;
		double comingDistance = 0.0;
		double vertexPolygonalAngle = 0.0;
		double incrementDistance = 0.0;
		double startIncrement = 1.0;
		double distanceBetweenIntersections;
	    
		// Gap along the segment between the previous item and this one. It caps the first backward
		// probe so that the probe stays between the two items.
		distanceBetweenIntersections = actualInters.getDistance() - prevInters.getDistance();
		
		// Verify if is Arc case or Segment Case
		if(actualInters.getSegmentID() != NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID)
			vertexPolygonalAngle = polygonal.getVertexPoints().get(actualInters.getSegmentID()).getArcAngleRad();
		
	    boolean isAnArc = !DataManager.isEqualTo(vertexPolygonalAngle, 0.0, ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD);
	    
	    if(isAnArc) startIncrement *= 2;
	    
	    // Short Segment
		if(DataManager.isLessEqualTo(distanceBetweenIntersections, startIncrement, 0.0))
			startIncrement = distanceBetweenIntersections / 2;
		
		// Search for first point if you can to determinate position in the polygonal
	    do{
	    	// For a straight side the loop body runs exactly once. For an arc side it keeps
	    	// stepping 1 m further back while the probe stays on the boundary.
	    	comingDistance = (actualInters.getDistance() - (startIncrement + incrementDistance));
	    	
	    	pointToCheck = KSegment2D.getPointAtDistanceOnSegmentCore(initialPoint, finalPoint, this.trajectoryAreaData.getGeoSegment(), comingDistance).getCalculatedPoint();
		    result = polygonal.checkPointInsidePolygonalCore(pointToCheck);
		    
		    incrementDistance++;
	    	
	    }while(result.getPointReport() == KCheckOnPointReport.ALONG_POLYG && isAnArc);

		switch(result.getPointReport()){
	    case OUTSIDE_POLYG:
	    	
	    	actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_OUTSIDE);
	    	
	    	break;
	    
	    case INSIDE_POLYG:
	    	
	    	// Inside the polygon on a horizontal segment means the trajectory runs in the ceiling
	    	// or floor plane, so the side type decides the report.
	    	if(!isHorizontalSegment)
	    		actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
			else
				computeComingFrom4DReportWithoutLeavingSegmentCase1B(actualInters);
		    	
	    	break;
	    	
	    case ALONG_POLYG:
	    	
	    	// A probe still on the boundary is resolved from the neighbouring items. A crossing
	    	// right after an item that came from outside is taken as coming from inside.
	    	if((actualInters.getIntersectionPointReport() == KIntersectionPointReport.CROSSING) && (prevInters.getComingfrom4DReport() == KComingFrom4DReport.COMINGFROM_OUTSIDE))
	    		actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
	    	else if((actualInters.getCrossingType() == KCrossingTypeAttribute.CROSSING) && (prevInters.getCrossingType() == KCrossingTypeAttribute.TOUCH_POINT)){
	    		if(prevInters.getSegmentID() == NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID)
	    			computeComingFrom4DReportWithoutLeavingSegmentCase1B(actualInters);
	    		else{
	    			// Probes 2 m further back than the last probe to tell whether the trajectory
	    			// ran along the boundary from inside.
	    			pointToCheck = KSegment2D.getPointAtDistanceOnSegmentCore(initialPoint, finalPoint, this.trajectoryAreaData.getGeoSegment(), (comingDistance - 2)).getCalculatedPoint();
	    				
	    			result = polygonal.checkPointInsidePolygonalCore(pointToCheck);
	    				
	    			if(result.getPointReport() == KCheckOnPointReport.INSIDE_POLYG)
	    				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
	    			else
	    				computeComingFrom4DReportWithoutLeavingSegmentCase1B(actualInters);
	    		}
	    	}else if(prevInters.getVolumeSideType() == KVolumeSideType.ON_CEIL || prevInters.getVolumeSideType() == KVolumeSideType.ON_FLOOR)
	    		actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
	    	else
	    		computeComingFrom4DReportWithoutLeavingSegmentCase1C(actualInters, prevInters, isHorizontalSegment, isVertical);
	    	
	    	break;
	    	
	    default:
	    }
	}
	
	/**
	 * Verify if the coming from report from prevInters is consecutive to actualInters.
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @param prevInters
	 * (by reference)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param initialPoint
	 * (by reference)
	 * 
	 * @param finalPoint
	 * (by reference)
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param floorPlane
	 * (by reference)
	 * 
	 * @param isHorizontalSegment
	 * (by value)
	 * 
	 * @return void
	 * 
	 * @exception OutOfRangeException
	 */
	private void computeComingFrom4DReport(KVolume4DIntersectionItem actualInters, KVolume4DIntersectionItem prevInters, KPolygonal polygonal, KGeoPoint2D initialPoint, KGeoPoint2D finalPoint, KPlaneData ceilingPlane, KPlaneData floorPlane, boolean isHorizontalSegment) throws OutOfRangeException{
		boolean isVertical = false;
		// One less than the size of getVertexList, and the modulus for the side arithmetic below.
		int POLYSIZE = (polygonal.getVertexList().size() - 1);
		int ACTUAL_SEGM_ID = actualInters.getSegmentID();
		int PREV_SEGM_ID = prevInters.getSegmentID();
		// Neighbouring side indices of the current side, wrapping at POLYSIZE. Example: with
		// POLYSIZE 4, side 0 has previous 3 and next 1, and side 3 has previous 2 and next 0.
		// Adding POLYSIZE - 1 instead of subtracting 1 keeps the left operand non-negative for
		// side 0.
		int PREV_ACTUAL_SEGM_ID = ((POLYSIZE - 1) + ACTUAL_SEGM_ID) % POLYSIZE; 
		int NEXT_ACTUAL_SEGM_ID = (ACTUAL_SEGM_ID + 1) % POLYSIZE;
		KPointPositionOnPlane actualIntersPosOnCeiling = null;
		KPointPositionOnPlane actualIntersPosOnFloor = null;
		KVolumeSideType actualSideType = actualInters.getVolumeSideType();
		boolean actualIntersectionIsOnObliquePlane = false;
		
		// Computes intersection position relative to ceil and floor plane
		actualIntersPosOnCeiling = ceilingPlane.computePointPositionOnPlane((KGeoPoint3D)actualInters.getIntersectionPoint().getPoint3D());
		actualIntersPosOnFloor = floorPlane.computePointPositionOnPlane((KGeoPoint3D)actualInters.getIntersectionPoint().getPoint3D());
		
		// Verify if line is vertical
		isVertical = ((KGeoPoint2D)prevInters.getIntersectionPoint().getPoint2D()).equals((KGeoPoint2D)actualInters.getIntersectionPoint().getPoint2D());
		
		// The calculation of the comingfrom report is based on estimate of the direction of actual point IntersList with respect to previous point.
		switch(actualInters.getIntersectionPointReport()){
		case TOUCH_INTO:
		case TOUCH_ON_VERTEX:
		case CROSSING:
		case ACROSS_VERTEX_ENTERING_SEGM:
			
			switch(prevInters.getIntersectionPointReport()){
			case TOUCH_INTO:
			case ACROSS_VERTEX_LEAVING_SEGM:
				
				if(isVertical && actualInters.getVolumeSideType() == KVolumeSideType.ON_WALL)
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
				else
					computeComingFromSpecialCase(actualInters, prevInters, isHorizontalSegment, isVertical, polygonal, initialPoint, finalPoint);
				
			break;
			
			case TOUCH_ON_VERTEX:
				
				// A previous vertex touch on the current side or an adjacent one means the two
				// items share a side or a vertex. Only then can the report be set without a
				// backward probe.
				if(PREV_SEGM_ID == PREV_ACTUAL_SEGM_ID || PREV_SEGM_ID == NEXT_ACTUAL_SEGM_ID || PREV_SEGM_ID == ACTUAL_SEGM_ID)
					if(isHorizontalSegment)
						computeComingFromSpecialCase(actualInters, prevInters, isHorizontalSegment, isVertical, polygonal, initialPoint, finalPoint);
					else if(isVertical)
						actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL_EDGE);
					else if(actualInters.getIntersectionPointReport() == KIntersectionPointReport.TOUCH_INTO || actualInters.getIntersectionPointReport() == KIntersectionPointReport.CROSSING)
						computeComingFromSpecialCase(actualInters, prevInters, isHorizontalSegment, isVertical, polygonal, initialPoint, finalPoint);
					else
						actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
				else
					computeComingFromSpecialCase(actualInters, prevInters, isHorizontalSegment, isVertical, polygonal, initialPoint, finalPoint);
			
			break;
			
			case CROSSING:
				
				// After a crossing reached from inside, or along the ceiling, floor or wall, this
				// crossing leaves the volume.
				if(prevInters.getComingfrom4DReport() == KComingFrom4DReport.COMINGFROM_INSIDE || prevInters.getComingfrom4DReport() == KComingFrom4DReport.COMINGFROM_ALONG_CEIL || 
			       prevInters.getComingfrom4DReport() == KComingFrom4DReport.COMINGFROM_ALONG_FLOOR || prevInters.getComingfrom4DReport() == KComingFrom4DReport.COMINGFROM_ALONG_WALL)
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_OUTSIDE);
				else{
					// An item on an oblique ceiling or floor is excluded from the
					// horizontal-segment rule, since a level trajectory cannot run along a tilted
					// plane.
					if((actualSideType == KVolumeSideType.ON_CEIL && ceilingPlane.isHorizontal() == false) ||
					   (actualSideType == KVolumeSideType.ON_FLOOR && floorPlane.isHorizontal() == false))
						actualIntersectionIsOnObliquePlane = true;
					
					if(isHorizontalSegment && actualIntersectionIsOnObliquePlane == false)
						computeComingFrom4DReportWithoutLeavingSegmentCase2(actualInters);
					else
						actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
				}
				
			break;
				
			case ACROSS_VERTEX_ENTERING_SEGM:
			
				// Entering a side after moving along the ceiling edge stays along the ceiling
				// edge, and the same holds for the floor edge. Any other pair is along the wall.
				if(actualInters.getVolumeSideType() == KVolumeSideType.ON_CEIL_EDGE && 
				   (prevInters.getVolumeSideType() == KVolumeSideType.ON_CEIL_EDGE || prevInters.getVolumeSideType() == KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX))
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_CEIL_EDGE);
				else if(actualInters.getVolumeSideType() == KVolumeSideType.ON_FLOOR_EDGE && 
						(prevInters.getVolumeSideType() == KVolumeSideType.ON_FLOOR_EDGE || prevInters.getVolumeSideType() == KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX))
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_FLOOR_EDGE);
				else
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
				
			break;

			default:
			}
			
		break;
		
		case ACROSS_VERTEX_LEAVING_SEGM:
			
			// Leaving a side is resolved from side types, not from the previous report.
			computeComingFrom4DReportBySideType(actualInters, prevInters, actualIntersPosOnCeiling, actualIntersPosOnFloor);
			
		break;

		default:
		}
	}
	
	/**
	 * This function handles the specific case of the intersection overlap with the volume side ceil and floor.
	 * Direction relative to five points manages when a trajectory remains within a volume. 
	 * Build CASE B of direction on side point, when a trajectory is between an lower side ceil and 
	 * A higher side floor profile.
	 * In this case, position on the plane (side) affects the ceil relative position and the floor relative position.
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private void computeComingFrom4DReportWithoutLeavingSegmentCase1B(KVolume4DIntersectionItem actualInters){
		// Ceiling side types give along ceiling, floor side types give along floor, and wall types
		// give inside.
		switch(actualInters.getVolumeSideType()){
		case ON_CEIL:
		case ON_CEIL_EDGE:
		case ON_CEIL_EDGE_ON_VERTEX:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_CEIL);
			
		break;
		
		case ON_FLOOR:
		case ON_FLOOR_EDGE:
		case ON_FLOOR_EDGE_ON_VERTEX:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_FLOOR);
			
		break;
		
		case ON_WALL:
		case ON_WALL_EDGE:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
			
		break;
			
		default:
		}
	}
	
	/**
	 * This function manages the direction on side point, when a trajectory is between a lower side ceil and 
	 * for a higher side.
	 * In this case, position on the plane (side) affects the ceil relative position and the floor relative position.
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @param prevInters
	 * (by reference)
	 * 
	 * @param isHorizontalSegment
	 * (by value) 
	 * 
	 * @param isVertical
	 * (by value)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private void computeComingFrom4DReportWithoutLeavingSegmentCase1C(KVolume4DIntersectionItem actualInters, KVolume4DIntersectionItem prevInters, boolean isHorizontalSegment, boolean isVertical){
		// Used when the backward probe stayed on the boundary. Every outcome is an along report,
		// never inside or outside.
		switch(actualInters.getVolumeSideType()){
		case ON_CEIL:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_CEIL_EDGE);
			
		break;
		
		case ON_CEIL_EDGE:
		case ON_CEIL_EDGE_ON_VERTEX:
			
			if(isHorizontalSegment)
				if(prevInters.getVolumeSideType() == KVolumeSideType.ON_WALL || prevInters.getVolumeSideType() == KVolumeSideType.ON_WALL_EDGE)
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
				else
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_CEIL_EDGE);
			else
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
			
		break;
		
		case ON_FLOOR:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_FLOOR_EDGE);
			
		break;
		
		case ON_FLOOR_EDGE:
		case ON_FLOOR_EDGE_ON_VERTEX:
			
			if(isHorizontalSegment)
				if(prevInters.getVolumeSideType() == KVolumeSideType.ON_WALL || prevInters.getVolumeSideType() == KVolumeSideType.ON_WALL_EDGE)
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
				else
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_FLOOR_EDGE);
			else
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
			
		break;
			
		case ON_WALL:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
			
		break;
			
		case ON_WALL_EDGE:
			
			// On a wall edge, a vertical segment runs up the edge itself and a sloped one runs
			// along the wall.
			if(isVertical == false)
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
			else
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL_EDGE);
			
		break;
		
		default:
		}
	}
	
	/**
	 * This function manages the direction on side point, when a trajectory is between a higher side floor and 
	 * for a lower side ceil profile.
	 * In this case, position on the plane (side) affects the ceil relative position and the floor relative position.
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private void computeComingFrom4DReportWithoutLeavingSegmentCase2(KVolume4DIntersectionItem actualInters){
		// Same mapping as Case1B, chosen after a crossing on a horizontal segment that is not on
		// an oblique plane.
		switch(actualInters.getVolumeSideType()){
		case ON_CEIL:
		case ON_CEIL_EDGE:
		case ON_CEIL_EDGE_ON_VERTEX:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_CEIL);
			
		break;
		
		case ON_FLOOR:
		case ON_FLOOR_EDGE:
		case ON_FLOOR_EDGE_ON_VERTEX:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_FLOOR);
			
		break;
		
		case ON_WALL:
		case ON_WALL_EDGE:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
			
		break;
		
		default:
		}
	}
	
	/**
	 * This function manages the generic case when is actually leaving the trajectory segment for defining the attribute.
	 * Drives for leaving conditions ceil or floor of the volume.
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private void computeComingFrom4DReportLeavingSegment(KVolume4DIntersectionItem actualInters){
		// NO_ASSOCIATED is treated like a wall point.
		switch(actualInters.getVolumeSideType()){
		case ON_CEIL:
		case ON_CEIL_EDGE:
		case ON_CEIL_EDGE_ON_VERTEX:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_CEIL_EDGE);
			
		break;
		
		case ON_FLOOR:
		case ON_FLOOR_EDGE:
		case ON_FLOOR_EDGE_ON_VERTEX:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_FLOOR_EDGE);
			
		break;
		
		case ON_WALL:
		case ON_WALL_EDGE:
		case NO_ASSOCIATED:
			
			actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
			
		break;
		
		default:
		}
	}
	
	/**
	 * Estimate of comingFrom report from Side type relative position on plane, starting from
	 * the attribute of the previous point.
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @param prevInters
	 * (by reference)
	 * 
	 * @param actualIntersPosOnCeiling
	 * (by reference)
	 * 
	 * @param actualIntersPosOnFloor
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private void computeComingFrom4DReportBySideType(KVolume4DIntersectionItem actualInters, KVolume4DIntersectionItem prevInters, 
			                                         KPointPositionOnPlane actualIntersPosOnCeiling, KPointPositionOnPlane actualIntersPosOnFloor){
		
		// A point on neither plane is resolved by its own side type. Otherwise it takes over the
		// side type of the previous item, since it was reached along that plane.
		if(actualIntersPosOnCeiling != KPointPositionOnPlane.ALONG && actualIntersPosOnFloor != KPointPositionOnPlane.ALONG)
			computeComingFrom4DReportLeavingSegment(actualInters);
		else{
			switch(prevInters.getVolumeSideType()){
			case ON_CEIL:
				
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_CEIL);
				
			break;
			
			case ON_CEIL_EDGE:
			case ON_CEIL_EDGE_ON_VERTEX:
				
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_CEIL_EDGE);
				
			break;
			
			case ON_FLOOR:
				
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_FLOOR);
				
			break;
			
			case ON_FLOOR_EDGE:
			case ON_FLOOR_EDGE_ON_VERTEX:
				
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_FLOOR_EDGE);
				
			break;
			
			case ON_WALL:
			case ON_WALL_EDGE:
			case NO_ASSOCIATED:
				
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_WALL);
				
			break;
			
			default:
			}
		}
	}
	
	/**
	 * The intersection of a portion of the segment cutTrajectory with a generic plane on the local plane.
	 * If the plane is crossed, the corresponding end of the cut segment is replaced by the intersection point.
	 * 
	 * @param intersectionItemList
	 * (by reference)
	 * 
	 * @param plane
	 * (by reference)
	 * 
	 * @param firstTrjPointPosition
	 * (by reference)
	 *
	 * @param lastTrjPointPosition
	 * (by reference)
	 *
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param cutPointList
	 * (by reference)
	 * 
	 * @param isFloor
	 * (by value)
	 * 
	 * @return void
	 * 
	 * @exception OutOfRangeException
	 */
	private void computeCutIntersectionPoint(ArrayList<KIntersectionItem> intersectionItemList, 
			                                 KPlaneData plane,
			                                 KPointPositionOnPlane firstTrjPointPosition,
			                                 KPointPositionOnPlane lastTrjPointPosition,
			                                 KPolygonal polygonal,
			                                 KGeoPoint3D [] cutPointList,
			                                 boolean isFloor) throws OutOfRangeException{
		KSegmentPlaneIntersectionItem txc = null;
		KIntersectionPointReport intersReport = KIntersectionPointReport.CROSSING;
		KGeoPoint2D refPoint2D = null;
		KCheckOnPointData checkPoint = null;
	    KCheckOnPointReport checkPolyReport = KCheckOnPointReport.OUTSIDE_POLYG;
        KIntersectionItem intersT0T1 = null;
        
        // The plane intersection is always taken on the full segment, this object. Its distance
        // and time therefore refer to the original start, even when the other plane has already
        // moved one cut point.
        txc = plane.computeSegmentPlaneIntersection(this, firstTrjPointPosition);

		// Reached only when the ends lie on opposite sides of the plane; the caller handles
		// both-on-one-side and along cases. For the floor, the end cut point moves when the final
		// point is below. Otherwise the start cut point moves. The ceiling branch does the same
		// for above.
		if(isFloor){
			if(lastTrjPointPosition == KPointPositionOnPlane.BELOW){
				// The cut point moves even when the plane point falls outside the polygon. Only
				// the returned item depends on the polygon test below.
				cutPointList[1] = txc.getIntersectionPoint3D();
	            intersReport = KIntersectionPointReport.CROSSING;
			}else if(firstTrjPointPosition == KPointPositionOnPlane.BELOW){
				cutPointList[0] = txc.getIntersectionPoint3D();
	            intersReport = KIntersectionPointReport.CROSSING;
			}
		}else{
			// Ceiling case
			if(lastTrjPointPosition == KPointPositionOnPlane.ABOVE){
				cutPointList[1] = txc.getIntersectionPoint3D();
	            intersReport = KIntersectionPointReport.CROSSING;
			}else if(firstTrjPointPosition == KPointPositionOnPlane.ABOVE){
				cutPointList[0] = txc.getIntersectionPoint3D();
	            intersReport = KIntersectionPointReport.CROSSING;
			}
		}

		// Checks if a asses intersection is real intersection with polygonal
		refPoint2D = (KGeoPoint2D)txc.getIntersectionPoint3D().getPoint2D();
		
        checkPoint = polygonal.checkPointInsidePolygonalCore(refPoint2D);
        checkPolyReport = checkPoint.getPointReport();
		
         // A plane point outside the polygon yields no item. Inside keeps CROSSING, on a side
         // gives TOUCH_INTO, and on a vertex gives TOUCH_ON_VERTEX.
         if(checkPolyReport != KCheckOnPointReport.OUTSIDE_POLYG){
        	 if(checkPolyReport == KCheckOnPointReport.ALONG_POLYG)
                 intersReport = KIntersectionPointReport.TOUCH_INTO;
             else if(checkPolyReport == KCheckOnPointReport.ON_VERTEX)
                 intersReport = KIntersectionPointReport.TOUCH_ON_VERTEX;
             
	         intersT0T1 = new KIntersectionItem(checkPoint.getSideIdentifier(), 
							                    refPoint2D, 
							                    intersReport, 
							                    txc.getDistanceToIntersPoint(),
							                    txc.getIntersectionPoint3D().getLevelMeter(),
							                    txc.getIntersTime());
	         intersectionItemList.add(intersT0T1);
         }
	}
	
	/**
	 * The intersections check between an extreme point along the plane. When the plane of the ceil or floor are in a similar positions to trajectory extremes, and this 2D plane is on the boundary of the polygonal.
	 * 
	 * @param intersectionItemList
	 * (by reference)
	 * 
	 * @param firstTrjPointPosition
	 * (by reference)
	 *
	 * @param lastTrjPointPosition
	 * (by reference)
	 *
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param isVertical
	 * (by value)
	 * 
	 * @return void
	 * 
	 * @exception OutOfRangeException
	 */
	private void computeExtremeTrjSegmentIntersectionAlongPlane(ArrayList<KIntersectionItem> intersectionItemList,
			                                                    KPointPositionOnPlane firstTrjPointPosition,
			                                                    KPointPositionOnPlane lastTrjPointPosition,
			                                                    KPolygonal polygonal,
			                                                    boolean isVertical) throws OutOfRangeException{
		KIntersectionItem intersT0T1;
		KGeoPoint2D refPoint2D = null;			                                                    // Trajectory point instance
		KCheckOnPointData checkPoint;
		KCheckOnPointReport checkPolyReport;
		KIntersectionPointReport intersReport = KIntersectionPointReport.TOUCH_INTO;
		double distRefPoint;
		double levelT0;
		double levelT1;
		double levelRefPoint;
		long timeRefPoint;
		
		checkPolyReport = KCheckOnPointReport.OUTSIDE_POLYG;
		KGeoPoint3D initialPoint3D = (KGeoPoint3D)this.initialTrjPoint.getPoint3D();
		KGeoPoint3D finalPoint3D = (KGeoPoint3D)this.finalTrjPoint.getPoint3D();
	    levelT0 = ((KGeoPoint3D)this.initialTrjPoint.getPoint3D()).getLevelMeter();
	    levelT1 = ((KGeoPoint3D)this.finalTrjPoint.getPoint3D()).getLevelMeter();
		
		// An end along the plane counts only if its 2D position is not outside the polygon. An
		// inside end gives TOUCH_INTO, like an end on a side.
		if(firstTrjPointPosition == KPointPositionOnPlane.ALONG){
			refPoint2D = (KGeoPoint2D)this.initialTrjPoint.getPoint2D();
			
			// Checks if a asses intersection is real intersection with polygonal
	        checkPoint = polygonal.checkPointInsidePolygonalCore(refPoint2D);
	        checkPolyReport = checkPoint.getPointReport();
			
	         if(checkPolyReport != KCheckOnPointReport.OUTSIDE_POLYG){
	        	 if(checkPolyReport == KCheckOnPointReport.ALONG_POLYG || checkPolyReport == KCheckOnPointReport.INSIDE_POLYG)
	                 intersReport = KIntersectionPointReport.TOUCH_INTO;
	             else if(checkPolyReport == KCheckOnPointReport.ON_VERTEX)
	                 intersReport = KIntersectionPointReport.TOUCH_ON_VERTEX;

	             // The start item sits at distance zero and carries initialTime.
	             distRefPoint = 0;
	             levelRefPoint = initialPoint3D.getLevelMeter();
	 		     timeRefPoint = this.initialTime;

	 		     intersT0T1 = new KIntersectionItem(checkPoint.getSideIdentifier(), 
				                                    refPoint2D, 
				                                    intersReport, 
				                                    distRefPoint,
				                                    levelRefPoint,
				                                    timeRefPoint);
		         intersectionItemList.add(intersT0T1);
	         }
		}

		if(lastTrjPointPosition == KPointPositionOnPlane.ALONG){
			refPoint2D = (KGeoPoint2D)this.finalTrjPoint.getPoint2D();
			
			// Checks if a asses intersection is real intersection with polygonal
	        checkPoint = polygonal.checkPointInsidePolygonalCore(refPoint2D);
	        checkPolyReport = checkPoint.getPointReport();
			
	         if(checkPolyReport != KCheckOnPointReport.OUTSIDE_POLYG){
	        	 if(checkPolyReport == KCheckOnPointReport.ALONG_POLYG || checkPolyReport == KCheckOnPointReport.INSIDE_POLYG)
	                 intersReport = KIntersectionPointReport.TOUCH_INTO;
	             else if(checkPolyReport == KCheckOnPointReport.ON_VERTEX)
	                 intersReport = KIntersectionPointReport.TOUCH_ON_VERTEX;

	 		     // A vertical segment measures the end distance as the level difference, since it
	 		     // has no horizontal length.
	 		     distRefPoint = isVertical == false ? this.trajectoryAreaData.getGeoSegment().getLengthMeter() : Math.abs(levelT0 - levelT1);
	 		     levelRefPoint = finalPoint3D.getLevelMeter();
	 		     timeRefPoint = this.finalTime;

	 		     intersT0T1 = new KIntersectionItem(checkPoint.getSideIdentifier(), 
				                                    refPoint2D, 
				                                    intersReport, 
				                                    distRefPoint,
				                                    levelRefPoint,
				                                    timeRefPoint);
		         intersectionItemList.add(intersT0T1);
	         }
		}
	}

	/**
	 * Sets the relative position of the intersection with respect ceil plane and intersection points with the extremes of the restricted trajectory and ceil plane.
	 * 
	 * @param intersectionList
	 * (by reference)
	 * 
	 * @param intersectionItem
	 * (by reference)
	 * 
	 * @param isHorizontalSegment
	 * (by value)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private void computeIntersectionPositionRelativeCeilPlane(ArrayList<KVolume4DIntersectionItem> intersectionList, KVolume4DIntersectionItem intersectionItem, 
			                                                   boolean isHorizontalSegment){
		KGeoPoint3D intersPoint3D = null;
		KGeoPoint3D previousIntersPoint3D = null;
		double LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD = 0.3049;
		int indexItem = 0;
		KVolume4DIntersectionItem previousIntersItem = null;
		
		// Segment ID -2000000000 marks a point cut from the plane rather than found on a polygon
		// side. Such points lie on the ceiling face, and points on a side lie on its edge.
		switch(intersectionItem.getIntersectionPointReport()){
		case TOUCH_INTO:
			
			indexItem = intersectionList.indexOf(intersectionItem);
			
			// If the coming point is the initial point of the vertical physical line, a tag is assigned below the ceil
			if(intersectionItem.getSegmentID() == NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID){
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_CEIL);
				
				// On a non-horizontal segment, a face point right after an edge crossing or edge
				// vertex touch means the previous item lay on the wall under the ceiling. That
				// item is relabelled and set 0.3049 below this point, more than the 0.3048 level
				// tolerance used in this class.
				if(indexItem != 0 && isHorizontalSegment == false){
					previousIntersItem = intersectionList.get(indexItem - 1);
					
					previousIntersPoint3D = (KGeoPoint3D)previousIntersItem.getIntersectionPoint().getPoint3D();
					intersPoint3D = (KGeoPoint3D)intersectionItem.getIntersectionPoint().getPoint3D();
					
					if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_CEIL_EDGE && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.CROSSING){
						previousIntersItem.setVolumeSideType(KVolumeSideType.ON_WALL);
						previousIntersPoint3D.setLevelMeter(intersPoint3D.getLevelMeter() - LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}else if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.TOUCH_ON_VERTEX){
						previousIntersItem.setVolumeSideType(KVolumeSideType.ON_WALL_EDGE);
						previousIntersPoint3D.setLevelMeter(intersPoint3D.getLevelMeter() - LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}
				}
				
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2080 - Step 1: Assignment of volume side ceil attribute.");
			}else
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_CEIL_EDGE);
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0329: Assignment of volume side ceil attribute.");
			
		break;
		
		case TOUCH_ON_VERTEX:
		case ACROSS_VERTEX_LEAVING_SEGM:
		case ACROSS_VERTEX_ENTERING_SEGM:
			
			indexItem = intersectionList.indexOf(intersectionItem);
			
			// The reverse order: an edge or vertex point right after a face crossing becomes a
			// wall edge 0.3049 below the face point.
			if(indexItem != 0 && isHorizontalSegment == false){
				previousIntersItem = intersectionList.get(indexItem - 1);
				
				if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_CEIL && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.CROSSING){
					previousIntersPoint3D = (KGeoPoint3D)previousIntersItem.getIntersectionPoint().getPoint3D();
					intersPoint3D = (KGeoPoint3D)intersectionItem.getIntersectionPoint().getPoint3D();
					intersectionItem.setVolumeSideType(KVolumeSideType.ON_WALL_EDGE);
					intersPoint3D.setLevelMeter(previousIntersPoint3D.getLevelMeter() - LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
				}else
					intersectionItem.setVolumeSideType(KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX);
			}else
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX);
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0222: Assignment of volume side floor attribute.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0329: Assignment of volume side ceil attribute.");
			
		break;
		
		case CROSSING:
			
			indexItem = intersectionList.indexOf(intersectionItem);
			
			if(intersectionItem.getSegmentID() == NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID){
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_CEIL);

				if(indexItem != 0 && isHorizontalSegment == false){
					previousIntersItem = intersectionList.get(indexItem - 1);
					
					previousIntersPoint3D = (KGeoPoint3D)previousIntersItem.getIntersectionPoint().getPoint3D();
					intersPoint3D = (KGeoPoint3D)intersectionItem.getIntersectionPoint().getPoint3D();
					
					if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_CEIL_EDGE && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.CROSSING){
						previousIntersItem.setVolumeSideType(KVolumeSideType.ON_WALL);
						previousIntersPoint3D.setLevelMeter(intersPoint3D.getLevelMeter() - LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}else if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_CEIL_EDGE_ON_VERTEX && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.TOUCH_ON_VERTEX){
						previousIntersItem.setVolumeSideType(KVolumeSideType.ON_WALL_EDGE);
						previousIntersPoint3D.setLevelMeter(intersPoint3D.getLevelMeter() - LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}
				}
				
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2080 - Step 1: Assignment of volume side floor attribute.");
			}else{
				if(indexItem != 0 && isHorizontalSegment == false){
					previousIntersItem = intersectionList.get(indexItem - 1);
					
					// Same reverse case for a side crossing, which becomes a wall point 0.3049
					// below the face crossing.
					if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_CEIL && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.CROSSING){
						previousIntersPoint3D = (KGeoPoint3D)previousIntersItem.getIntersectionPoint().getPoint3D();
						intersPoint3D = (KGeoPoint3D)intersectionItem.getIntersectionPoint().getPoint3D();
						intersectionItem.setVolumeSideType(KVolumeSideType.ON_WALL);
						intersPoint3D.setLevelMeter(previousIntersPoint3D.getLevelMeter() - LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}else
						intersectionItem.setVolumeSideType(KVolumeSideType.ON_CEIL_EDGE);
				}else
					intersectionItem.setVolumeSideType(KVolumeSideType.ON_CEIL_EDGE);
			}
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0222: Assignment of volume side floor attribute.");
			
		break;
		
		default:
		}
	}
	
	/**
	 * Sets the relative position of the intersection with respect floor plane and intersection points with the extremes of the restricted trajectory and floor plane.
	 * 
	 * @param intersectionList
	 * (by reference)
	 * 
	 * @param intersectionItem
	 * (by reference)
	 * 
	 * @param isHorizontalSegment
	 * (by value)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private void computeIntersectionPositionRelativeFloorPlane(ArrayList<KVolume4DIntersectionItem> intersectionList, KVolume4DIntersectionItem intersectionItem, 
			                                                   boolean isHorizontalSegment){
		KGeoPoint3D intersPoint3D = null;
		KGeoPoint3D previousIntersPoint3D = null;
		double LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD = 0.3049;
		int indexItem = 0;
		KVolume4DIntersectionItem previousIntersItem = null;
		
		switch(intersectionItem.getIntersectionPointReport()){
		case TOUCH_INTO:
			
			indexItem = intersectionList.indexOf(intersectionItem);
			
			// If the coming point is the initial point of the vertical physical line, a tag is assigned above the floor
			if(intersectionItem.getSegmentID() == NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID){
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_FLOOR);

				// Floor counterpart: the previous edge item becomes wall and is raised 0.3049
				// above this face point.
				if(indexItem != 0 && isHorizontalSegment == false){
					previousIntersItem = intersectionList.get(indexItem - 1);
					
					previousIntersPoint3D = (KGeoPoint3D)previousIntersItem.getIntersectionPoint().getPoint3D();
					intersPoint3D = (KGeoPoint3D)intersectionItem.getIntersectionPoint().getPoint3D();
					
					if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_FLOOR_EDGE && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.CROSSING){
						previousIntersItem.setVolumeSideType(KVolumeSideType.ON_WALL);
						previousIntersPoint3D.setLevelMeter(intersPoint3D.getLevelMeter() + LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}else if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.TOUCH_ON_VERTEX){
						previousIntersItem.setVolumeSideType(KVolumeSideType.ON_WALL_EDGE);
						previousIntersPoint3D.setLevelMeter(intersPoint3D.getLevelMeter() + LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}
				}
				
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2080 - Step 1: Assignment of volume side floor attribute.");
			}else
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_FLOOR_EDGE);
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0222: Assignment of volume side floor attribute.");
			
		break;
		
		case TOUCH_ON_VERTEX:
		case ACROSS_VERTEX_LEAVING_SEGM:
		case ACROSS_VERTEX_ENTERING_SEGM:
			
			indexItem = intersectionList.indexOf(intersectionItem);
			
			// A floor edge or vertex point right after a floor face crossing becomes a wall edge
			// 0.3049 above it.
			if(indexItem != 0 && isHorizontalSegment == false){
				previousIntersItem = intersectionList.get(indexItem - 1);
				
				if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_FLOOR && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.CROSSING){
					previousIntersPoint3D = (KGeoPoint3D)previousIntersItem.getIntersectionPoint().getPoint3D();
					intersPoint3D = (KGeoPoint3D)intersectionItem.getIntersectionPoint().getPoint3D();
					intersectionItem.setVolumeSideType(KVolumeSideType.ON_WALL_EDGE);
					intersPoint3D.setLevelMeter(previousIntersPoint3D.getLevelMeter() + LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
				}else
					intersectionItem.setVolumeSideType(KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX);
			}else
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX);
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0222: Assignment of volume side floor attribute.");
			
		break;
		
		case CROSSING:

			indexItem = intersectionList.indexOf(intersectionItem);
			
			if(intersectionItem.getSegmentID() == NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID){
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_FLOOR);

				if(indexItem != 0 && isHorizontalSegment == false){
					previousIntersItem = intersectionList.get(indexItem - 1);
					
					previousIntersPoint3D = (KGeoPoint3D)previousIntersItem.getIntersectionPoint().getPoint3D();
					intersPoint3D = (KGeoPoint3D)intersectionItem.getIntersectionPoint().getPoint3D();
					
					if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_FLOOR_EDGE && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.CROSSING){
						previousIntersItem.setVolumeSideType(KVolumeSideType.ON_WALL);
						previousIntersPoint3D.setLevelMeter(intersPoint3D.getLevelMeter() + LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}else if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_FLOOR_EDGE_ON_VERTEX && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.TOUCH_ON_VERTEX){
						previousIntersItem.setVolumeSideType(KVolumeSideType.ON_WALL_EDGE);
						previousIntersPoint3D.setLevelMeter(intersPoint3D.getLevelMeter() + LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}
				}
				
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2080 - Step 1: Assignment of volume side floor attribute.");
			}else{
				if(indexItem != 0 && isHorizontalSegment == false){
					previousIntersItem = intersectionList.get(indexItem - 1);
					
					if(previousIntersItem.getVolumeSideType() == KVolumeSideType.ON_FLOOR && previousIntersItem.getIntersectionPointReport() == KIntersectionPointReport.CROSSING){
						previousIntersPoint3D = (KGeoPoint3D)previousIntersItem.getIntersectionPoint().getPoint3D();
						intersPoint3D = (KGeoPoint3D)intersectionItem.getIntersectionPoint().getPoint3D();
						intersectionItem.setVolumeSideType(KVolumeSideType.ON_WALL);
						intersPoint3D.setLevelMeter(previousIntersPoint3D.getLevelMeter() + LEVEL_BEYOND_ERROR_HEIGHT_THRESHOLD);
					}else
						intersectionItem.setVolumeSideType(KVolumeSideType.ON_FLOOR_EDGE);
				}else
					intersectionItem.setVolumeSideType(KVolumeSideType.ON_FLOOR_EDGE);
			}
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0222: Assignment of volume side floor attribute.");
			
		break;
		
		default:
		}
	}
	
	/**
	 * Sets the position of the wall, make intersection with a wall is identified by one of the the Nodes of a polygon.
	 * 
	 * @param vertexList
	 * (by reference)
	 * 
	 * @param intersectionItem
	 * (by reference)
	 * 
	 * @param vertexListSize
	 * (by value)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private void computeIntersectionPositionRelativeWall(ArrayList<KVertex> vertexList, KVolume4DIntersectionItem intersectionItem, int vertexListSize){
		KGeoPoint2D intersPoint = null;
		int index = 0;
		int nextIndex = 0;
		
		switch(intersectionItem.getIntersectionPointReport()){
		case TOUCH_INTO:
			
			intersPoint = (KGeoPoint2D)intersectionItem.getIntersectionPoint().getPoint2D();
			index = intersectionItem.getSegmentID();
			// The side comes from the item's ID, and the next vertex wraps at the vertex count. A
			// touch at either end vertex of the side is a wall edge.
			nextIndex = (index + 1) % vertexListSize;
			
			if(intersPoint.equals(vertexList.get(index).getPoint()) || intersPoint.equals(vertexList.get(nextIndex).getPoint())){
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_WALL_EDGE);
				
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0330: Assignment of volume side wall attribute.");
			}else{
				intersectionItem.setVolumeSideType(KVolumeSideType.ON_WALL);
	
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0330: Assignment of volume side wall attribute.");
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2080 - Step 2: Assignment of volume side wall attribute.");
			}
				
		break;
		
		case TOUCH_ON_VERTEX:
		case ACROSS_VERTEX_LEAVING_SEGM:
		case ACROSS_VERTEX_ENTERING_SEGM:
			
			intersectionItem.setVolumeSideType(KVolumeSideType.ON_WALL_EDGE);

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0330: Assignment of volume side wall attribute.");
				
		break;
		
		case CROSSING:
			
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2080 - Step 2: Assignment of volume side wall attribute.");

			intersectionItem.setVolumeSideType(KVolumeSideType.ON_WALL);
					
		break;
		
		default:
		}
	}
	
	/**
	 * The vertical intersection check is performed if the trajectory of the crossing the plane of the ceil and floor and general polygonal.
	 * 
	 * @param ceilingT0Position
	 * (by reference)
	 * 
	 * @param ceilingT1Position
	 * (by reference)
	 * 
	 * @param floorT0Position
	 * (by reference)
	 * 
	 * @param floorT1Position
	 * (by reference)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param segmentIsIncluded
	 * (by value)
	 * 
	 * @param skip
	 * (by value)
	 * 
	 * @param result
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception OutOfRangeException
	 */
	private void computeVerticalIntersectionItem(KPointPositionOnPlane ceilingT0Position,
			                                     KPointPositionOnPlane ceilingT1Position,
			                                     KPointPositionOnPlane floorT0Position,
			                                     KPointPositionOnPlane floorT1Position,
			                                     KPolygonal polygonal,
			                                     boolean segmentIsIncluded,
			                                     boolean skip,
			                                     ArrayList<KIntersectionItem> result) throws OutOfRangeException{
		KCheckOnPointData checkPoint = null;
	    KCheckOnPointReport checkPolyReport = KCheckOnPointReport.OUTSIDE_POLYG;
	    KGeoPoint2D initialPoint = (KGeoPoint2D)this.initialTrjPoint.getPoint2D();
	    KGeoPoint2D finalPoint = (KGeoPoint2D)this.finalTrjPoint.getPoint2D();
	    KIntersectionPointReport intersReport = KIntersectionPointReport.TOUCH_INTO;
	    KIntersectionItem intersT0T1 = null;
	    double levelT0 = ((KGeoPoint3D)this.initialTrjPoint.getPoint3D()).getLevelMeter();
	    double levelT1 = ((KGeoPoint3D)this.finalTrjPoint.getPoint3D()).getLevelMeter();
	    double distRefPoint = 0.0;
	    double levelRefPoint = 0.0;
	    long timeRefPoint = 0L;
		
		// skip suppresses both end items. The caller sets it when the plane cut did not give
		// exactly one item.
		if(!skip){
		    // Checks if a asses intersection is real intersection with polygonal
	        checkPoint = polygonal.checkPointInsidePolygonalCore(initialPoint);
	        checkPolyReport = checkPoint.getPointReport();
			
	         // Only ends whose 2D position lies on the polygon boundary qualify. A vertical
	         // segment strictly inside or outside the polygon touches no wall.
	         if(checkPolyReport != KCheckOnPointReport.OUTSIDE_POLYG && checkPolyReport != KCheckOnPointReport.INSIDE_POLYG){
	        	 if(checkPolyReport == KCheckOnPointReport.ALONG_POLYG)
	                 intersReport = KIntersectionPointReport.TOUCH_INTO;
	             else if(checkPolyReport == KCheckOnPointReport.ON_VERTEX)
	                 intersReport = KIntersectionPointReport.TOUCH_ON_VERTEX;
	
	             // The start point is kept when the segment goes up through the ceiling, goes down
	             // through the floor, or lies wholly between the planes.
	             if(ceilingT0Position == KPointPositionOnPlane.BELOW && ceilingT1Position == KPointPositionOnPlane.ABOVE ||
	                floorT0Position == KPointPositionOnPlane.ABOVE && floorT1Position == KPointPositionOnPlane.BELOW ||
	                segmentIsIncluded){
	            	 
	            	 distRefPoint =  0.0;
	            	 levelRefPoint = levelT0;
	  			     timeRefPoint = this.initialTime;
	            	 
	 		         intersT0T1 = new KIntersectionItem(checkPoint.getSideIdentifier(), 
							                            initialPoint, 
							                            intersReport, 
							                            distRefPoint, 
							                            levelRefPoint,
							                            timeRefPoint);
	                 result.add(intersT0T1);
	             }
	             
	             // The end point is kept in the mirrored cases: coming down through the ceiling,
	             // coming up through the floor, or wholly between the planes.
	             if(ceilingT1Position == KPointPositionOnPlane.BELOW && ceilingT0Position == KPointPositionOnPlane.ABOVE ||
	             	floorT1Position == KPointPositionOnPlane.ABOVE && floorT0Position == KPointPositionOnPlane.BELOW ||
	             	segmentIsIncluded){
	              	 
	            	 // A vertical segment has no horizontal length, so the end distance is the
	            	 // level difference. Example: levels 1000 and 1500 give 500.
	            	 distRefPoint = Math.abs(levelT0 - levelT1);
	            	 levelRefPoint = levelT1;
	  			     timeRefPoint = this.finalTime;
	            	 
	 		         intersT0T1 = new KIntersectionItem(checkPoint.getSideIdentifier(), 
							                            finalPoint, 
							                            intersReport, 
							                            distRefPoint,
							                            levelRefPoint,
							                            timeRefPoint);
	                 result.add(intersT0T1);
	              }
	         }
		}
	}
	
	/**
	 * Sets the volume side type of each intersection point with respect to ceil plane, floor plane or wall.
	 * 
	 * @param intersectionList
	 * (by reference)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param floorPlane
	 * (by reference)
	 * 
	 * @param isHorizontalSegment
	 * (by value)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private void computeVolumeSideReport(ArrayList<KVolume4DIntersectionItem> intersectionList, KPolygonal polygonal, KPlaneData ceilingPlane, KPlaneData floorPlane, boolean isHorizontalSegment){
		ArrayList<KVertex> vertexList = polygonal.getVertexPoints();
		KPointPositionOnPlane intersItemPosOnCeiling = null;
		KPointPositionOnPlane intersItemPosOnFloor = null;
		int vertexListSize = vertexList.size();

		for(KVolume4DIntersectionItem intersItem : intersectionList){
			/* Sets the side type if the point intersection is in  
			 * ALONG positions respect ceil or floor planes
			 */
			intersItemPosOnCeiling = ceilingPlane.computePointPositionOnPlane((KGeoPoint3D)intersItem.getIntersectionPoint().getPoint3D());
			intersItemPosOnFloor = floorPlane.computePointPositionOnPlane((KGeoPoint3D)intersItem.getIntersectionPoint().getPoint3D());

			// Ceiling is tested first, so a point along both planes is classified against the
			// ceiling.
			if(intersItemPosOnCeiling == KPointPositionOnPlane.ALONG)
				computeIntersectionPositionRelativeCeilPlane(intersectionList, intersItem, isHorizontalSegment);
			else if(intersItemPosOnFloor == KPointPositionOnPlane.ALONG)
				computeIntersectionPositionRelativeFloorPlane(intersectionList, intersItem, isHorizontalSegment);
			else{
				computeIntersectionPositionRelativeWall(vertexList, intersItem, vertexListSize);
			}
		}
	}
	
	/**
	 * Estimate of the direction of three attributes, two of which, coming from and direct to.
	 * 
	 * @param intersectionList
	 * (by reference)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param ceilingT0Position
	 * (by reference)
	 * 
	 * @param ceilingT1Position
	 * (by reference)
	 * 
	 * @param floorT0Position
	 * (by reference)
	 * 
	 * @param floorT1Position
	 * (by reference)
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param floorPlane
	 * (by reference)

	 * @return void
	 * 
	 * @exception OutOfRangeException
	 */
	private void computeVol4DAttribute(ArrayList<KVolume4DIntersectionItem> intersectionList,
                                    KPolygonal polygonal,
                                    KPointPositionOnPlane ceilingT0Position,
                                    KPointPositionOnPlane ceilingT1Position,
                                    KPointPositionOnPlane floorT0Position,
                                    KPointPositionOnPlane floorT1Position,
                                    KPlaneData ceilingPlane,
                                    KPlaneData floorPlane) throws OutOfRangeException{
		KCheckOnPointData result = null;
		KVolume4DIntersectionItem actualInters = intersectionList.get(0);
		KVolume4DIntersectionItem nextInters = null;
		KVolume4DIntersectionItem prevInters = null;
		KGeoPoint2D initialPointPosition = (KGeoPoint2D)this.initialTrjPoint.getPoint2D();
		KGeoPoint2D finalPointPosition =(KGeoPoint2D)this.finalTrjPoint.getPoint2D();
		KGeoPoint3D finalPoint = (KGeoPoint3D)this.finalTrjPoint.getPoint3D();
		KComingFrom4DReport lastStateReport = KComingFrom4DReport.COMINGFROM_UNDEFINED;
		double initialLevel = ((KGeoPoint3D)this.initialTrjPoint.getPoint3D()).getLevelMeter();
		double finalLevel = ((KGeoPoint3D)this.finalTrjPoint.getPoint3D()).getLevelMeter();
		boolean isHorizontalSegment = false;
		
		// Checks if it is a horizontal segment position an itersection point respect the ceil or floor point
		if((ceilingT0Position == KPointPositionOnPlane.ALONG && ceilingT1Position == KPointPositionOnPlane.ALONG) ||
		   (floorT0Position == KPointPositionOnPlane.ALONG && floorT1Position == KPointPositionOnPlane.ALONG) ||
		   DataManager.isEqualTo(initialLevel, finalLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD))
			isHorizontalSegment = true;
		
		// Sets the side type if the point intersection is in  
		// ALONG positions respect ceil or floor planes
		// Or the standard position
		computeVolumeSideReport(intersectionList, polygonal, ceilingPlane, floorPlane, isHorizontalSegment);
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0225: Assignment of direction attribute.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0224: Assignment of direction attribute.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0333: Assignment of direction attribute.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0334: Assignment of direction attribute.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0335: Assignment of direction attribute.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0336: Assignment of direction attribute.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0337: Assignment of direction attribute.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0338: Assignment of direction attribute.");
		
		// A first item exactly at distance zero is the start point itself and has nothing before
		// it. Otherwise the position of the start point decides where it came from.
		if(!DataManager.isEqualTo(actualInters.getDistance(), 0.0, 0.0)){
			result = polygonal.checkPointInsidePolygonalCore(initialPointPosition);
			
			computeVol4DAttributeFirstPoint(result.getPointReport(), actualInters, isHorizontalSegment, ceilingT0Position, floorT0Position, ceilingPlane, floorPlane);
		}
		
		// With a single item, only the first and last point rules apply.
		if(intersectionList.size() > 1){
			for(int index = 1; index < intersectionList.size(); index++){
				actualInters = intersectionList.get(index);
				prevInters = intersectionList.get(index - 1);
				
				computeComingFrom4DReport(actualInters, prevInters, polygonal, initialPointPosition, finalPointPosition, ceilingPlane, floorPlane, isHorizontalSegment);
			}
			
			for(int index = 0; index < (intersectionList.size() - 1); index++){
				actualInters = intersectionList.get(index);
				nextInters = intersectionList.get(index + 1);
			
				computeGoTo4DReport(actualInters, nextInters);
			}
		}
		
		actualInters = intersectionList.get(intersectionList.size() - 1);
		
		// The last item gets its go-to from the final point unless it is that point in 3D.
		if(!((KGeoPoint3D)actualInters.getIntersectionPoint().getPoint3D()).equals(finalPoint)){
			result = polygonal.checkPointInsidePolygonalCore(finalPointPosition);
			
			computeVol4DAttributeLastPoint(result.getPointReport(), actualInters, isHorizontalSegment, ceilingT1Position, floorT1Position, ceilingPlane, floorPlane);
		}
		
		// lastStateReport keeps the latest inside or outside coming-from across along-face items.
		// A touch point that goes to the other region is then promoted to a crossing.
		for(int index = 0; index < intersectionList.size(); index++){
			actualInters = intersectionList.get(index);
			
			if(actualInters.getComingfrom4DReport() == KComingFrom4DReport.COMINGFROM_INSIDE || actualInters.getComingfrom4DReport() == KComingFrom4DReport.COMINGFROM_OUTSIDE)
				lastStateReport = actualInters.getComingfrom4DReport();
			   
		    if(actualInters.getCrossingType() == KCrossingTypeAttribute.TOUCH_POINT){
		    	if((actualInters.getGoto4DReport() == KGoTo4DReport.GOTO_OUTSIDE && lastStateReport == KComingFrom4DReport.COMINGFROM_INSIDE) ||
		    	   (actualInters.getGoto4DReport() == KGoTo4DReport.GOTO_INSIDE && lastStateReport == KComingFrom4DReport.COMINGFROM_OUTSIDE))
		    		actualInters.setCrossingType(KCrossingTypeAttribute.CROSSING);
		    }

		    // This runs after the crossing promotion in the same iteration. On a horizontal
		    // segment, an item on a horizontal ceiling or floor therefore ends as TOUCH_POINT even
		    // if it was just promoted.
		    if(isHorizontalSegment){
		    	if(!(actualInters.getVolumeSideType() == KVolumeSideType.ON_CEIL && ceilingPlane.isHorizontal() == false))
		    		if(!(actualInters.getVolumeSideType() == KVolumeSideType.ON_FLOOR && floorPlane.isHorizontal() == false))
		    			computeVol4DAttributeOrizontalSegment(actualInters);
		    }
		}
	}
	
	/**
	 * This function allows to analyze the first position of the trajectory in the report if it is different from zero.
	 * 
	 * @param report
	 * (by reference)
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @param isHorizontalSegment
	 * (by value)
	 * 
	 * @param ceilingT0Position
	 * (by reference)
	 * 
	 * @param floorT0Position
	 * (by reference)
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param floorPlane
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private static void computeVol4DAttributeFirstPoint(KCheckOnPointReport report, KVolume4DIntersectionItem actualInters, boolean isHorizontalSegment, 
			                                                                                     KPointPositionOnPlane ceilingT0Position,
			                                                                                     KPointPositionOnPlane floorT0Position,
			                                                                                     KPlaneData ceilingPlane,
			                                                                                     KPlaneData floorPlane){
		boolean actualIntersectionIsOnObliquePlane = false;
		
		// Oblique means the item is on the ceiling or floor face and that plane is not horizontal.
		if((actualInters.getVolumeSideType() == KVolumeSideType.ON_CEIL && ceilingPlane.isHorizontal() == false) ||
				   (actualInters.getVolumeSideType() == KVolumeSideType.ON_FLOOR && floorPlane.isHorizontal() == false))
			actualIntersectionIsOnObliquePlane = true;
		
		switch(report){
		case OUTSIDE_POLYG:
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_OUTSIDE);
		break;
		
		case INSIDE_POLYG:
			if(isHorizontalSegment && actualIntersectionIsOnObliquePlane == false){
				// A portion of a flat and horizontal trajectory along the horizontal plane
				switch(actualInters.getVolumeSideType()){
				case ON_CEIL:
				case ON_CEIL_EDGE:
				case ON_CEIL_EDGE_ON_VERTEX:
					
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_CEIL);
					
				break;
				
				case ON_FLOOR:
				case ON_FLOOR_EDGE:
				case ON_FLOOR_EDGE_ON_VERTEX:
					
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_ALONG_FLOOR);
					
				break;
				
				case ON_WALL:
				case ON_WALL_EDGE:
					
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
					
				break;
					
				default:
				}
			}else{
				// The initial point is inside the 2D polygonal: it is outside only if it is below the floor or above the ceiling
	        	if(floorT0Position == KPointPositionOnPlane.BELOW || ceilingT0Position == KPointPositionOnPlane.ABOVE)
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_OUTSIDE);
				else
					actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
			}
			
			break;
		
		case ALONG_POLYG:
		case ON_VERTEX:
			
			// On the boundary in 2D, the start is outside only if it lies beyond the ceiling or
			// floor.
			if(floorT0Position == KPointPositionOnPlane.BELOW || ceilingT0Position == KPointPositionOnPlane.ABOVE)
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_OUTSIDE);
			else
				actualInters.setComingfrom4DReport(KComingFrom4DReport.COMINGFROM_INSIDE);
			
		break;
			
		default:
		}
	}
	
	/**
	 * This function allows to analyze the last position of the trajectory in the report if it is different from zero.
	 * 
	 * @param report
	 * (by reference)
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @param isHorizontalSegment
	 * (by value)
	 * 
	 * @param ceilingT1Position
	 * (by reference)
	 * 
	 * @param floorT1Position
	 * (by reference)
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param floorPlane
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private static void computeVol4DAttributeLastPoint(KCheckOnPointReport report, KVolume4DIntersectionItem actualInters, boolean isHorizontalSegment, 
			                                           KPointPositionOnPlane ceilingT1Position,
			                                           KPointPositionOnPlane floorT1Position,
			                                           KPlaneData ceilingPlane,
			                                           KPlaneData floorPlane){
		boolean actualIntersectionIsOnObliquePlane = false;
		
		if((actualInters.getVolumeSideType() == KVolumeSideType.ON_CEIL && ceilingPlane.isHorizontal() == false) ||
				   (actualInters.getVolumeSideType() == KVolumeSideType.ON_FLOOR && floorPlane.isHorizontal() == false))
			actualIntersectionIsOnObliquePlane = true;
		
		switch(report){
		case OUTSIDE_POLYG:
			
				actualInters.setGoto4DReport(KGoTo4DReport.GOTO_OUTSIDE);
			
		break;
		
		case INSIDE_POLYG:
			if(isHorizontalSegment && actualIntersectionIsOnObliquePlane == false){
				// A portion of a flat and horizontal trajectory along the horizontal plane
				switch(actualInters.getVolumeSideType()){
				case ON_CEIL:
				case ON_CEIL_EDGE:
				case ON_CEIL_EDGE_ON_VERTEX:
					
					actualInters.setGoto4DReport(KGoTo4DReport.GOTO_ALONG_CEIL);
					
				break;
				
				case ON_FLOOR:
				case ON_FLOOR_EDGE:
				case ON_FLOOR_EDGE_ON_VERTEX:
					
					actualInters.setGoto4DReport(KGoTo4DReport.GOTO_ALONG_FLOOR);
					
				break;
				
				case ON_WALL:
				case ON_WALL_EDGE:
					
					actualInters.setGoto4DReport(KGoTo4DReport.GOTO_INSIDE);
					
				break;
					
				default:
				}
			}else{
				// The final point is inside the 2D polygonal: it is outside only if it is below the floor or above the ceiling
	        	if(floorT1Position == KPointPositionOnPlane.BELOW || ceilingT1Position == KPointPositionOnPlane.ABOVE)
					actualInters.setGoto4DReport(KGoTo4DReport.GOTO_OUTSIDE);
				else
					actualInters.setGoto4DReport(KGoTo4DReport.GOTO_INSIDE);
			}
			
		break;
		
		case ALONG_POLYG:
		case ON_VERTEX:
			
			// Same rule for the final point: beyond the ceiling or floor means going outside.
			if(floorT1Position == KPointPositionOnPlane.BELOW || ceilingT1Position == KPointPositionOnPlane.ABOVE)
				actualInters.setGoto4DReport(KGoTo4DReport.GOTO_OUTSIDE);
			else
				actualInters.setGoto4DReport(KGoTo4DReport.GOTO_INSIDE);
			
		break;
			
		default:
		}
	}
	
	/**
	 * This function assigns crossing to touch point when flat and horizontal trajectory remains on the plane of the ceiling and floor.
	 * 
	 * @param actualInters
	 * (by reference)
	 * 
	 * @return void
	 * 
	 * @exception void
	 */
	private static void computeVol4DAttributeOrizontalSegment(KVolume4DIntersectionItem actualInters){
		// Any ceiling or floor side type becomes TOUCH_POINT. Wall items keep their crossing type.
		switch(actualInters.getVolumeSideType()){
		case ON_CEIL:
		case ON_CEIL_EDGE:
		case ON_CEIL_EDGE_ON_VERTEX:
		case ON_FLOOR:
		case ON_FLOOR_EDGE:
		case ON_FLOOR_EDGE_ON_VERTEX:
				actualInters.setCrossingType(KCrossingTypeAttribute.TOUCH_POINT);
				
		break;
		
		default:
		}
	}
	
	/**
	 * Cutting of segment by changing the coordinates point instance.
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param isVertical
	 * (by value)
	 * 
	 * @param cutBoundArea
	 * (by reference)
	 * 
	 * @param ceilingT0Position
	 * (by reference)
	 * 
	 * @param ceilingT1Position
	 * (by reference)
	 * 
	 * @param floorT0Position
	 * (by reference)
	 * 
	 * @param floorT1Position
	 * (by reference)
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param floorPlane
	 * (by reference)
	 * 
	 * @param cutPointList
	 * (by reference)
	 * 
	 * @return result
	 * Array list of KIntersectionItem
	 * 
	 * @exception InternalConstructionException
	 */
	private ArrayList<KIntersectionItem> cutVirtualOnTrajectory(KPolygonal polygonal,
															    boolean isVertical,
																KBoundingArea [] cutBoundArea,
			                                                    KPointPositionOnPlane ceilingT0Position,
					                                            KPointPositionOnPlane ceilingT1Position,
					                                            KPointPositionOnPlane floorT0Position,
					                                            KPointPositionOnPlane floorT1Position,
					                                            KPlaneData ceilingPlane,
					                                            KPlaneData floorPlane,
					                                            KGeoPoint3D [] cutPointList) throws InternalConstructionException{
		ArrayList<KIntersectionItem> result = new ArrayList<KIntersectionItem>();
		ArrayList<KIntersectionItem> partialResult = new ArrayList<KIntersectionItem>();
		KGeodeticSegmentData cutSegmentData = null;
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0326: Compute geodetic intersection with ceil and floor.");

		// Checks intersection with Level Floor
		partialResult = cutVirtualOnTrajectoryLevel(true, 
                		                            polygonal, 
                		                            isVertical,
        			                                ceilingT0Position, 
                		                            ceilingT1Position, 
                		                            floorT0Position, 
                		                            floorT1Position, 
                		                            floorPlane, 
                		                            cutPointList);
		for(KIntersectionItem item : partialResult)
			result.add(item);
		
		// Checks intersection with Level Ceiling
		partialResult = cutVirtualOnTrajectoryLevel(false, 
								                    polygonal, 
								                    isVertical,
        			                                ceilingT0Position, 
								                    ceilingT1Position, 
								                    floorT0Position, 
								                    floorT1Position, 
								                    ceilingPlane, 
								                    cutPointList);
		for(KIntersectionItem item : partialResult)
			result.add(item);
		
		// If point has changed, recalculate the bounding area 
	    if(!cutPointList[0].equals((KGeoPoint3D)this.initialTrjPoint.getPoint3D()) || !cutPointList[1].equals((KGeoPoint3D)this.finalTrjPoint.getPoint3D())){
			cutSegmentData = KSegment2D.computeBasicDataCore((KGeoPoint2D)cutPointList[0].getPoint2D(), (KGeoPoint2D)cutPointList[1].getPoint2D());
			cutBoundArea[0] = KBoundingArea.computeSegmentBoundingArea((KGeoPoint2D)cutPointList[0].getPoint2D(), (KGeoPoint2D)cutPointList[1].getPoint2D(), 
					                                                   KBoundingTypology.REFINED_AREA, 0.0,cutSegmentData);
	    }
      
      return result;
	}
	
	/**
	 * Checks the intersections between a trajectory segment and two levels (ceiling and floor).
	 * If an intersection with one of the two is detected, it is cut trajectory, otherwise no calculations are performed.
	 * 
	 * @param isFloor
	 * (by value)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param isVertical
	 * (by value)
	 * 
	 * @param ceilingT0Position
	 * (by reference)
	 * 
	 * @param ceilingT1Position
	 * (by reference)
	 * 
	 * @param floorT0Position
	 * (by reference)
	 * 
	 * @param floorT1Position
	 * (by reference)
	 * 
	 * @param plane
	 * (by reference)
	 * 
	 * @param cutPointList
	 * (by reference)
	 * 
	 * @return result
	 * Array list of KIntersectionItem
	 * 
	 * @exception InternalConstructionException 
	 */
	private ArrayList<KIntersectionItem> cutVirtualOnTrajectoryLevel(boolean isFloor,
					                                                 KPolygonal polygonal,
					                                                 boolean isVertical,
                    			                                     KPointPositionOnPlane ceilingT0Position,
                        					                         KPointPositionOnPlane ceilingT1Position,
                        					                         KPointPositionOnPlane floorT0Position,
                        					                         KPointPositionOnPlane floorT1Position,
                        					                         KPlaneData plane,
                        					                         KGeoPoint3D [] cutPointList) throws InternalConstructionException{
		ArrayList<KIntersectionItem> result = new ArrayList<KIntersectionItem>();

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0326: Compute geodetic intersection with ceil and floor.");

		// For each plane, both ends on the far side give nothing. An end lying along the plane
		// gives end point touches without a cut. Otherwise the segment crosses the plane and is
		// cut.
		if(isFloor){
			// Floor case
			if(floorT0Position == KPointPositionOnPlane.ABOVE && floorT1Position == KPointPositionOnPlane.ABOVE){
				// Nothing to do, no intersections in this case
			}else if(floorT0Position == KPointPositionOnPlane.ALONG || floorT1Position == KPointPositionOnPlane.ALONG){
				// At least one end of the segment lies along the plane
				computeExtremeTrjSegmentIntersectionAlongPlane(result,
    														   floorT0Position,
                                                               floorT1Position,
                                                               polygonal,
                                                               isVertical);
			}else{
				// Part of the segment crosses the plane
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0328: Estimate level of intersection point.");
				computeCutIntersectionPoint(result, plane, floorT0Position, floorT1Position, polygonal, cutPointList, isFloor);
			}
		}else{
			// Ceil case 
			if(ceilingT0Position == KPointPositionOnPlane.BELOW && ceilingT1Position == KPointPositionOnPlane.BELOW){
				// Nothing to do, no intersections in this case
			}else if(ceilingT0Position == KPointPositionOnPlane.ALONG || ceilingT1Position == KPointPositionOnPlane.ALONG){
				// At least one end of the segment lies along the plane
				computeExtremeTrjSegmentIntersectionAlongPlane(result,
						                                       ceilingT0Position,
                                                               ceilingT1Position,
                                                               polygonal,
                                                               isVertical);
			}else{
				// Part of the segment crosses the plane
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0328: Estimate level of intersection point.");
				computeCutIntersectionPoint(result, plane, ceilingT0Position, ceilingT1Position, polygonal, cutPointList, isFloor);
			}
		}
		
		return result;
	}
	
	/**
	 * Cheks the special case of the the vertical trajectory segment localized into polygon on plane.
	 * 
	 * @param ceilingT0Position
	 * (by reference)
	 * 
	 * @param ceilingT1Position
	 * (by reference)
	 * 
	 * @param floorT0Position
	 * (by reference)
	 * 
	 * @param floorT1Position
	 * (by reference)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param cutBoundArea
	 * (by reference)
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param floorPlane
	 * (by reference)
	 * 
	 * @return result
	 * Array list of KIntersectionItem
	 * 
	 * @exception InternalConstructionException
	 */
	private ArrayList<KIntersectionItem> cutVirtualOnTrajectoryVertical(KPointPositionOnPlane ceilingT0Position,
			                                                            KPointPositionOnPlane ceilingT1Position,
			                                                            KPointPositionOnPlane floorT0Position,
			                                                            KPointPositionOnPlane floorT1Position,
			                                                            KPolygonal polygonal,
			                                                            KBoundingArea [] cutBoundArea,
			                                                            KPlaneData ceilingPlane,
			                                                            KPlaneData floorPlane) throws InternalConstructionException{
		ArrayList<KIntersectionItem> result = new ArrayList<KIntersectionItem>();
		// A local cut-point array, so this path never changes the caller's cut points.
		// cutBoundArea can still be replaced.
		KGeoPoint3D [] cutPointList = new KGeoPoint3D[2];
		boolean segmentIsIncluded = false;
		boolean skip = false;
    	
		cutPointList[0] = (KGeoPoint3D)this.initialTrjPoint.getPoint3D();
		cutPointList[1] = (KGeoPoint3D)this.finalTrjPoint.getPoint3D();

		// Both ends strictly between the planes: nothing is cut, and both ends become wall items
		// if they lie on the boundary.
		if(ceilingT0Position == KPointPositionOnPlane.BELOW && ceilingT1Position == KPointPositionOnPlane.BELOW && 
		   floorT0Position == KPointPositionOnPlane.ABOVE && floorT1Position == KPointPositionOnPlane.ABOVE){
			// The vertical segment is included between floor and ceiling
			segmentIsIncluded = true;
		}else{
			result = cutVirtualOnTrajectory(polygonal, 
                    						true, 
                    						cutBoundArea,
                    						ceilingT0Position, 
                    						ceilingT1Position, 
                    						floorT0Position, 
                    						floorT1Position, 
                    						ceilingPlane, 
                    						floorPlane,
                    						cutPointList);
			
			// Zero or two plane items mean the vertical segment was not cut by exactly one plane,
			// and the wall end items are dropped.
			if(result.size() != 1)
				skip = true;
		}
		
		// Save the particular case of the extremities of this segment that is included in the 3D instance
		computeVerticalIntersectionItem(ceilingT0Position, 
										ceilingT1Position, 
										floorT0Position, 
										floorT1Position,
										polygonal, 
                                        segmentIsIncluded, 
                                        skip, 
                                        result);
		
		return result;
	}
	
	/**
	 * Update of the Intersections list with the check of the minimum distance between the points.
	 * Removes duplicate intersections and keeps only the points located between floor and ceiling.
	 * 
	 * @param intersectionList
	 * (by reference)
	 * 
	 * @param initialPoint
	 * (by reference)
	 * 
	 * @param finalPoint
	 * (by reference)
	 * 
	 * @param segmentData
	 * (by reference)
	 * 
	 * @param isVertical
	 * (by value)
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param floorPlane
	 * (by reference)
	 * 
	 * @param ceilingT0Position
	 * (by reference)
	 * 
	 * @param ceilingT1Position
	 * (by reference)
	 * 
	 * @param floorT0Position
	 * (by reference)
	 * 
	 * @param floorT1Position
	 * (by reference)
	 * 
	 * @return volList
	 * Array list of KIntersectionItem with level update level
	 * 
	 * @exception OutOfRangeException
	 */
	private ArrayList<KVolume4DIntersectionItem> verifyVolumeIntersectionPoint(ArrayList<KIntersectionItem> intersectionList, KGeoPoint3D initialPoint, KGeoPoint3D finalPoint, 
					                                                           KGeodeticSegmentData segmentData, boolean isVertical, KPlaneData ceilingPlane, KPlaneData floorPlane,
					                                                           KPointPositionOnPlane ceilingT0Position,
							                                                   KPointPositionOnPlane ceilingT1Position,
							                                                   KPointPositionOnPlane floorT0Position,
							                                                   KPointPositionOnPlane floorT1Position) throws OutOfRangeException{
		ArrayList<KVolume4DIntersectionItem> volList = new ArrayList<KVolume4DIntersectionItem>();
		KVolume4DIntersectionItem volItem = null;
		KLevelAtPointData levelAtPoint = null;
		KTimeAtPointData timeAtPoint = null;
		KGeoPoint2D actualPoint = null;
    	KGeoPoint2D nextPoint = null;
    	KPointPositionOnPlane intersCeilingPosition = null;
    	KPointPositionOnPlane intersFloorPosition = null;
    	KIntersectionPointReport nextReport = KIntersectionPointReport.ACROSS_VERTEX_LEAVING_SEGM;
	    double distInitialToRefPoint = 0.0;
	    long timeRef = 0;
	    double levelRef = 0;
	    int nextIndex = 0;
	    int index = 0;
	    int originalSize = intersectionList.size();
	    boolean modifiedIndex = true;
    
	    // Walks the sorted list while removing duplicates from it, so the bound is re-read on
	    // every pass and the index moves on only after a pass that removed nothing. A run of three
	    // or more equal 2D points therefore collapses to its first item before the loop advances.
	    while(index < intersectionList.size()){
	    	nextIndex = (index + 1) % intersectionList.size();
	    	
	    	actualPoint = (KGeoPoint2D)intersectionList.get(index).getIntersectionPoint2D();
	    	nextPoint = (KGeoPoint2D)intersectionList.get(nextIndex).getIntersectionPoint2D();
	    	
	    	// Removal of duplicate intersection points
			if(!isVertical && actualPoint.equals(nextPoint) && intersectionList.size() != 1 ){
		    	nextReport = intersectionList.get(nextIndex).getIntersectionPointReport();
		    	
				// When the removed duplicate reports ACROSS_VERTEX_LEAVING_SEGM, the kept item
				// takes that report, so the leaving information survives the merge.
				if(nextReport == KIntersectionPointReport.ACROSS_VERTEX_LEAVING_SEGM)
					intersectionList.get(index).setIntersectionPointReport(KIntersectionPointReport.ACROSS_VERTEX_LEAVING_SEGM);
				
				intersectionList.remove(nextIndex);
			}
			
			// modifiedIndex is false on a pass that follows a removal at the same index. That item
			// was already converted and added on the earlier pass, so skipping it here keeps every
			// surviving item from being emitted twice.
			if(modifiedIndex){
				distInitialToRefPoint = intersectionList.get(index).getDistanceToIntersPoint();
				
				// If level is undefined, it is estimated from the planes or by interpolation along the segment
				if(DataManager.isEqualTo(intersectionList.get(index).getIntersLevel(), NotAvailableValues.LEVEL_NOT_AVAILABLE, 0.0)){
					// When both ends lie along one plane, the whole segment lies on it. The level
					// is then read from that plane at this 2D point instead of being interpolated
					// between the two end levels.
					if(floorT0Position == KPointPositionOnPlane.ALONG && floorT1Position == KPointPositionOnPlane.ALONG){
						// Planar trajectory along the floor
						levelRef = floorPlane.computeLevelFromPlane(actualPoint);
					}else if(ceilingT0Position == KPointPositionOnPlane.ALONG && ceilingT1Position == KPointPositionOnPlane.ALONG){
						// Planar trajectory along the ceiling
						levelRef = ceilingPlane.computeLevelFromPlane(actualPoint);
					}else{
				    	// Call function that performs the interpolation of the elevation with respect to the projection on the horizontal instance.
						levelAtPoint = KTrajectoryCommon.getLevelAtPointCore(actualPoint, 
								                                             distInitialToRefPoint, 
								                                             initialPoint, 
								                                             finalPoint, 
								                                             segmentData);
					    levelRef = levelAtPoint.getLevelMeter();
					}
				}else
					levelRef = intersectionList.get(index).getIntersLevel();

				KGeoPoint3D intersPoint3D = new KGeoPoint3D((KGeoPoint2D)intersectionList.get(index).getIntersectionPoint2D(),
						                                   levelRef);
				
				// Verifies position intersection point relative to ceil planes and floor
				intersCeilingPosition = ceilingPlane.computePointPositionOnPlane(intersPoint3D);
				intersFloorPosition = floorPlane.computePointPositionOnPlane(intersPoint3D);
				
				// Only points below or along the ceiling and above or along the floor are kept. A
				// point whose 2D position meets the polygon but whose level falls outside that
				// band is dropped here and never reaches the attribute passes.
				if(intersCeilingPosition == KPointPositionOnPlane.BELOW || intersCeilingPosition == KPointPositionOnPlane.ALONG){
					if(intersFloorPosition == KPointPositionOnPlane.ABOVE || intersFloorPosition == KPointPositionOnPlane.ALONG){
						// Is possible compute time
						if(intersectionList.get(index).getIntersTime() == NotAvailableValues.TIME_NOT_AVAILABLE){
							TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0340: Estimate time of intersection point.");
							
							// Interpolation runs between initialTime and finalTime of this
							// segment, which the constructor keeps strictly increasing.
							timeAtPoint = KTrajectoryCommon.getTimeAtPointCore(actualPoint, 
									                                           distInitialToRefPoint, 
									                                           (KGeoPoint2D)initialPoint.getPoint2D(), 
									                                           (KGeoPoint2D)finalPoint.getPoint2D(), 
									                                           segmentData,
									                                           this.initialTime,
									                                           this.finalTime);

						    timeRef = timeAtPoint.getExpectedTime();
						}else
							timeRef = intersectionList.get(index).getIntersTime();
			
						volItem = new KVolume4DIntersectionItem(intersectionList.get(index), levelRef, timeRef);
						volList.add(volItem);
					}
				}
			}
			
			// Check of modifiedIndex controls the staggering of the pitch
			if(originalSize == intersectionList.size()){
				index++;
				modifiedIndex = true;
			}else{
				modifiedIndex = false;
			}
			
			originalSize = intersectionList.size();
   	    }
	    
	    return volList;
	}
	
	/**
	 * Some preliminary checks to exclude the situation not affected by intersections with the planes of the volume.
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param floorPlane
	 * (by reference)
	 * 
	 * @param polygonal
	 * (by reference)
	 * 
	 * @param cutPointList
	 * (by reference)
	 * 
	 * @return result
	 * Boolean value True if a cut has to be made
	 * 
	 * @exception OutOfRangeException
	 */
	private boolean preliminaryChecksBetweenSegmentAndVolume(KPlaneData ceilingPlane, KPlaneData floorPlane, KPolygonal polygonal, KGeoPoint3D [] cutPointList) throws OutOfRangeException{
		// The 2D positions of the clipped ends are computed once and shared. The floor check runs
		// only if the ceiling check passed.
		boolean result = true;
		KCheckOnPointData t0cPositionRespectToPolygonal = null;
		KCheckOnPointData t1cPositionRespectToPolygonal = null;
		
		t0cPositionRespectToPolygonal = polygonal.checkPointInsidePolygonalCore((KGeoPoint2D)cutPointList[0].getPoint2D());
		t1cPositionRespectToPolygonal = polygonal.checkPointInsidePolygonalCore((KGeoPoint2D)cutPointList[1].getPoint2D());
		
		result = preliminaryChecksBetweenSegmentAndCeiling(ceilingPlane, t0cPositionRespectToPolygonal, t1cPositionRespectToPolygonal, cutPointList);
		
		if(result)
			result = preliminaryChecksBetweenSegmentAndFloor(floorPlane, t0cPositionRespectToPolygonal, t1cPositionRespectToPolygonal, cutPointList); 
		
		return result;
	}

	/**
	 * Returns false if the condition for the preliminary checks of ceil exist.
	 * 
	 * @param ceilingPlane
	 * (by reference)
	 * 
	 * @param t0cPositionRespectToPolygonal
	 * (by reference)
	 * 
	 * @param t1cPositionRespectToPolygonal
	 * (by reference)
	 * 
	 * @param cutPointList
	 * (by reference)
	 * 
	 * @return result
	 * Boolean value False if there are no preliminary checks ceil
	 * 
	 * @exception void
	 */
	private boolean preliminaryChecksBetweenSegmentAndCeiling(KPlaneData ceilingPlane, KCheckOnPointData t0cPositionRespectToPolygonal, KCheckOnPointData t1cPositionRespectToPolygonal, KGeoPoint3D [] cutPointList){
		boolean result = true;
		KPointPositionOnPlane ceilingT0cPosition = null;
		KPointPositionOnPlane ceilingT1cPosition = null;
		
		ceilingT0cPosition = ceilingPlane.computePointPositionOnPlane(cutPointList[0]);
		ceilingT1cPosition = ceilingPlane.computePointPositionOnPlane(cutPointList[1]);
		
		// Checks more refined of exclusion during external  
		// System that allow taking out the nontrivial cases
		// 1 - Position in segment alongside cut plane
		// 2 - External position relative to polygonal
		// 3 - Stop the case in which the position is outside of 3D
		if(ceilingT0cPosition == KPointPositionOnPlane.ALONG || ceilingT1cPosition == KPointPositionOnPlane.ALONG){
			// Rejected only when a clipped end lies along the ceiling and either the start is
			// outside the polygon while the end is above the ceiling, or the end is outside while
			// the start is above.
			if(t0cPositionRespectToPolygonal.getPointReport() == KCheckOnPointReport.OUTSIDE_POLYG &&
				ceilingT1cPosition == KPointPositionOnPlane.ABOVE)
				result = false;
			else if(t1cPositionRespectToPolygonal.getPointReport() == KCheckOnPointReport.OUTSIDE_POLYG &&
				    ceilingT0cPosition == KPointPositionOnPlane.ABOVE)
				result = false;
		}
		
		return result;
	}
	
	/**
	 * Returns false if the condition for the preliminary checks of floor exist.
	 * 
	 * @param floorPlane
	 * (by reference)
	 * 
	 * @param t0cPositionRespectToPolygonal
	 * (by reference)
	 * 
	 * @param t1cPositionRespectToPolygonal
	 * (by reference)
	 * 
	 * @param cutPointList
	 * (by reference)
	 * 
	 * @return result
	 * Boolean value False if there are no preliminary checks floor
	 * 
	 * @exception void
	 */
	private boolean preliminaryChecksBetweenSegmentAndFloor(KPlaneData floorPlane, KCheckOnPointData t0cPositionRespectToPolygonal, KCheckOnPointData t1cPositionRespectToPolygonal, KGeoPoint3D [] cutPointList){
		boolean result = true;
		KPointPositionOnPlane floorT0cPosition = null;
		KPointPositionOnPlane floorT1cPosition = null;
		
		floorT0cPosition = floorPlane.computePointPositionOnPlane(cutPointList[0]);
		floorT1cPosition = floorPlane.computePointPositionOnPlane(cutPointList[1]);
		
		// Checks more refined of exclusion during external  
		// System that allow taking out the nontrivial cases
		// 1 - Position in segment alongside cut plane
		// 2 - External position relative to polygonal
		// 3 - Stop the case in which the position is outside of 3D
		if(floorT0cPosition == KPointPositionOnPlane.ALONG || floorT1cPosition == KPointPositionOnPlane.ALONG){
			// Floor counterpart: rejected when an end lies along the floor and the end away from
			// the outside point is below it.
			if(t0cPositionRespectToPolygonal.getPointReport() == KCheckOnPointReport.OUTSIDE_POLYG &&
			   floorT1cPosition == KPointPositionOnPlane.BELOW)
				result = false;
			else if(t1cPositionRespectToPolygonal.getPointReport() == KCheckOnPointReport.OUTSIDE_POLYG &&
					floorT0cPosition == KPointPositionOnPlane.BELOW)
				result = false;
		}
		
		return result;
	}
}
