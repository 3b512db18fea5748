package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KDirectionMode;
import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.exception.UndefinedSolutionException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;

import java.util.ArrayList;

/**<b>Description:</b> <br>
 * The purpose of class {@link KTrajectoryCommon} is to store methods implement some common functionalities by KTrajectory class in order to simplify his code. The specified orientation of a trajectory is towards the 
 * direction determined by the trajectory points chain.
 * 
 */
class KTrajectoryCommon {
	
	/**<b>Description:</b> <br>
	 * This method has the task to validate the additional requirement which is necessary to compute the valid output.
	 * 
	 * @param initialPointSegment	is the initial point of the segment
	 * @param finalPointSegment		is the final point of the segment
	 * @param referenceTime			is the time associated at the predicted point 
	 * @param referenceLevel		is the level reference to predicted point 
	 * @param timeThreshold			is the time of threshold
	 * @param levelThreshold		is the level of threshold
	 * @param entryFirstTime		is the boolean condition
	 * @param conditionTime			is the boolean condition
	 * @return						true if the criteria is satisfied
	*/
	static boolean checkOnTimeAndLevelCriteria(
			    KTrajectoryPoint initialPointSegment, KTrajectoryPoint finalPointSegment, 
				long  referenceTime, double referenceLevel,
				long timeThreshold, double levelThreshold, 
				boolean[] entryFirstTime, boolean[] conditionTime) {

		boolean	result = false;
		
		// conditionTime[0] is overwritten on every call, while entryFirstTime[0] is only ever set
		// to true here, so it stays true across calls once any segment matched the time range.
		// Both arrays need at least one element.
		conditionTime[0]=KTrajectorySegment.isInTimeRange(referenceTime, timeThreshold, initialPointSegment, finalPointSegment);
		
		if ( conditionTime[0] ) {
			entryFirstTime[0] = true;
			// The level test runs only when the time test passed; otherwise the result stays false
			// whatever the level.
			result = KTrajectorySegment.isInLevelRange(referenceLevel, levelThreshold, initialPointSegment, finalPointSegment);
		}
		
		return result;
	}
	
	/**
	 * This method has the task to compute the time associated to an evaluation point, using the expected time of arrival and the computed time.

	 * @param initialTrjPoint 		is the initial trajectory point
	 * @param finalTrjPoint   		is the final trajectory point
	 * @param initialTime			is the output parameter to store the initial point time
	 * @param finalTime				is the output parameter to store the final point time
	 */
	static void computeEndPointsTime(
			KTrajectoryPoint   initialTrjPoint, KTrajectoryPoint finalTrjPoint,
			long[] initialTime, long[] finalTime) {
		
		// The choice rests on the final point alone. When its actual time holds -2000000000L, the
		// getTime() values are used for both ends, otherwise getActualTime() for both, so the two
		// ends never mix time sources.
		if ( finalTrjPoint.getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE ) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3001: Determine the initial and final time.");
			initialTime[0] = initialTrjPoint.getActualTime();
			finalTime[0]   = finalTrjPoint.getActualTime();
		}
		else {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2124, COMW_FUNC_SRS_2255: Determine the initial and final time.");
			finalTime[0] = finalTrjPoint.getTime();
			initialTime[0] = initialTrjPoint.getTime();
		}
	
	}
	
	/**<b>Description:</b> <br>
	 * Function that performs all calculations related to the determination of the coordinates, time and level of transit of the trajectory in a reference point (Evaluation Point).<br>
	 * 
	 * @param refPoint 					the reference point to predict
	 * @param distInitialToRefPoint			the distance from initial point of trajectory and reference point
	 * @param initialTrjPoint				the initial point of trajectory
	 * @param finalTrjPoint					the final point of trajectory
	 * @param segmentData					the segment datas
	 * @return								the object which contains the coordinates, level and time associated to reference point
	 * @throws OutOfRangeException 	if the level is out of range [\f-\infty, \f+\infty]] or speed is out of range [0, \f+\infty]] or the bearing angle is out of range (0,2\f\pi[ or vertical angle is out of range (0,2\f\pi[ or the longitude is out of range [0,2\f\pi[ or the latitude is out of range [-\f\frac{\pi}{2}, +\f\frac{\pi}{2}] or the date is out of range  or FL is not multiple of increment of height
	*/
	static KGeoPoint4D computeTimeAndLevelAtPoint(
            KGeoPoint2D refPoint, double distInitialToRefPoint,
            KTrajectoryPoint initialTrjPoint, KTrajectoryPoint finalTrjPoint,
            KGeodeticSegmentData segmentData) throws OutOfRangeException {

		KGeoPoint4D result          = null;
		KLevelAtPointData levelPoint= null;
		KTimeAtPointData timePoint  = null;
    	
		// The casts assume geodetic points; any other point type raises ClassCastException here.
		KGeoPoint2D   initialPointSegment= (KGeoPoint2D) initialTrjPoint.getPoint2D();
		KGeoPoint2D      finalPointSegment = (KGeoPoint2D) finalTrjPoint.getPoint2D();
		KGeoPoint3D initialPoint = (KGeoPoint3D) initialTrjPoint.getPoint3D();
		KGeoPoint3D finalPoint   = (KGeoPoint3D) finalTrjPoint.getPoint3D();
		long[] initialTime = new long[1];
		long[] finalTime   = new long[1];
		
		
		// Level and time are interpolated independently from the same distance, with both end
		// times taken from the one source chosen by computeEndPointsTime.
		computeEndPointsTime(initialTrjPoint, finalTrjPoint, initialTime, finalTime);
		
		levelPoint = getLevelAtPointCore(refPoint, distInitialToRefPoint, initialPoint, finalPoint, segmentData);
		timePoint = getTimeAtPointCore(refPoint, distInitialToRefPoint, initialPointSegment, finalPointSegment, segmentData, initialTime[0], finalTime[0]);
					
		// The reports carried by levelPoint and timePoint are not passed on; only the level and
		// time values reach the result.
		result = new KGeoPoint4D(refPoint, levelPoint.getLevelMeter(), timePoint.getExpectedTime());
		
		return result;
	}
	
	/**
	 * Method to compute the speed, vertical rate and ground track information on the segment.
	 * 
	 * @param refPoint			is the reference point
	 * @param initialTrjPoint	is the initial trajectory segment point
	 * @param finalTrjPoint		is the final trajectory segment point
	 * @param segmentData		is the segment data
	 * @param refSpeed			is the speed in the reference point
	 * @param refVerticalRate	is the vertical rate in the reference point
	 * @param refGroundTrack	is the ground track in the reference point
	 * @throws OutOfRangeException 	if the level is out of range [\f-\infty, \f+\infty]] or speed is out of range [0, \f+\infty]] or the bearing angle is out of range (0,2\f\pi[ or vertical angle is out of range (0,2\f\pi[ or the longitude is out of range [0,2\f\pi[ or the latitude is out of range [-\f\frac{\pi}{2}, +\f\frac{\pi}{2}] or the date is out of range  or FL is not multiple of increment of height
	 */
	static void computeStateVectorAtPoint(
			KGeoPoint4D refPoint, KTrajectoryPoint initialTrjPoint,
			KTrajectoryPoint finalTrjPoint, KGeodeticSegmentData segmentData,
			double[] refSpeed, double[] refVerticalRate,
			double[] refGroundTrack) throws OutOfRangeException {
		

		KGeoPoint2D initialPointSegment = (KGeoPoint2D) initialTrjPoint.getPoint2D();
		KGeoPoint2D      finalPointSegment = (KGeoPoint2D) finalTrjPoint.getPoint2D();
		KGeoPoint2D refPointPosition = (KGeoPoint2D) refPoint.getPoint2D();
		double initialSpeed      = initialTrjPoint.getSpeedMeterEvot();
		double finalSpeed        = finalTrjPoint.getSpeedMeterEvot();
		double initialLevel      = ((KGeoPoint3D) initialTrjPoint.getPoint3D()).getLevelMeter();
		double finalLevel        = ((KGeoPoint3D) finalTrjPoint.getPoint3D()).getLevelMeter();
		long refTime          = refPoint.getTime();
		long[] initialTime= new long[1];
		long[] finalTime  = new long[1];
		
		computeEndPointsTime(initialTrjPoint, finalTrjPoint, initialTime, finalTime);
		
		// Speed is interpolated at the time already stored in refPoint, not from its position.
		refSpeed[0]        = getSpeedAtTime(refTime, initialTime[0], finalTime[0], initialSpeed, finalSpeed);
		// The vertical rate is the mean over the whole segment and is the same for every point on
		// it; its unit is meters per unit of the end-point times.
		refVerticalRate[0] = getVerticalRate(initialLevel, finalLevel, initialTime[0], finalTime[0]);
		refGroundTrack[0]  = getGroundTrack(refPointPosition, initialPointSegment, finalPointSegment,
				segmentData);
	
	}
	
	/**
	 * Method to find the turn points from a specific segment on the trajectory ( determine the first turn point in forward or backward)
	 * 
	 * @param segmentIdentifier 				is the identifier segment.
	 * @param directionAlongTrajectory			is the direction along trajectory
	 * @param turnPointList						is the turn point list, the found turn point is added to it
	 * @param trajectoryPointList				is the trajectory point list
	 * @return 	true if a turn point has been found
	*/
	static boolean findTurnPointFromSegmentIdAlongTrajectory(int segmentIdentifier,
			KDirectionMode directionAlongTrajectory,
			ArrayList<KTrajectoryPoint> turnPointList,
			ArrayList<KTrajectoryPoint> trajectoryPointList) {

		boolean result = false;
		KTrajectoryPoint trajectoryPoint = null;
		
		int TRJ_SIZE = trajectoryPointList.size();
		int index=0;
		int changeIndex=0;
		
		switch( directionAlongTrajectory ) {
			case ON_FORWARD:  
				// Forward scanning starts at index segmentIdentifier and backward scanning at
				// segmentIdentifier - 1, so the two directions never test the same point.
				index       = segmentIdentifier;
				changeIndex = 1;
				break;
			case ON_BACKWARD: 	
				index       = segmentIdentifier - 1;
				changeIndex = -1; 
				break;
			default:
				break;					
		}
		
		// The loop stops at the first turn point, so at most one point is added. A start index
		// outside the list yields false with nothing added.
		for(;!result && index>=0 && index<TRJ_SIZE; index += changeIndex) {
			trajectoryPoint = trajectoryPointList.get(index);
			if ( trajectoryPoint.isTurn() ) {
				turnPointList.add(trajectoryPoint);
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * This method has the responsibility to determine the estimate ground track
	 * @param refPoint           is the reference point
	 * @param initialPointSegment   is the initial point of a trajectory segment
	 * @param finalPointSegment     is the final point of a trajectory segment
	 * @param segmentData			is the trajectory segment data 
	 * @return						the ground track in the reference point
	 * @throws OutOfRangeException 	if the level is out of range [\f-\infty, \f+\infty]] or speed is out of range [0, \f+\infty]] or the bearing angle is out of range (0,2\f\pi[ or vertical angle is out of range (0,2\f\pi[ or the longitude is out of range [0,2\f\pi[ or the latitude is out of range [-\f\frac{\pi}{2}, +\f\frac{\pi}{2}] or the date is out of range  or FL is not multiple of increment of height
	 */
	static double getGroundTrack(
			KGeoPoint2D refPoint, KGeoPoint2D initialPointSegment,
			KGeoPoint2D finalPointSegment, KGeodeticSegmentData segmentData) throws OutOfRangeException {
		
		
		double result = 0.0;
    	
		// End points are matched with equals, so a point that only lies close to an end falls
		// through to the interior case.
		if ( refPoint.equals( initialPointSegment ) ) {	
			result = segmentData.getInitialBearingAngle().getAngleRad();
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2146: Compute estimated direction.");
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2148: Compute estimated direction.");	
		} 
		else if ( refPoint.equals(finalPointSegment) ) {
			result = segmentData.getFinalBearingAngle().getAngleRad();
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2147: Compute estimated direction.");	
		}
		else {
			// The track at an interior point is the final bearing of the geodesic from the segment
			// start to that point. The bearing changes along a geodesic, and the segment's own
			// angles hold only at its ends.
			result = KSegment2D.computeBasicDataCore(initialPointSegment, refPoint).
					getFinalBearingAngle().getAngleRad();
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2121: Compute estimated direction.");
            TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2145: Compute estimated direction.");
		}
    	
		return result;
	}
	
	/**
	 * This method has the responsibility to compute the level associated to a point passed as first parameter.
	 * @param refPoint           is the reference point to compute level
	 * @param distInitialToRefPoint     is the distance from initial point of segment and the reference point
	 * @param initialPoint       is the initial point of segment
	 * @param finalPoint         is the final point of segment
	 * @param segmentData			is the trajectory segment data 
	 * @return                    the level associated to reference trajectory point
	 * @throws OutOfRangeException 	if the level is out of range [\f-\infty, \f+\infty]] or speed is out of range [0, \f+\infty]] or the bearing angle is out of range (0,2\f\pi[ or vertical angle is out of range (0,2\f\pi[ or the longitude is out of range [0,2\f\pi[ or the latitude is out of range [-\f\frac{\pi}{2}, +\f\frac{\pi}{2}] or the date is out of range  or FL is not multiple of increment of height
	 */
	static KLevelAtPointData getLevelAtPointCore(KGeoPoint2D refPoint,
			double distInitialToRefPoint, KGeoPoint3D initialPoint,
			KGeoPoint3D finalPoint, KGeodeticSegmentData segmentData) throws OutOfRangeException {
		

		KLevelAtPointData result       = null;
		KEvaluationPointReport report  = KEvaluationPointReport.VALID_POINT;
		KGeoPoint2D initialPointSegment= null;
		KGeoPoint2D finalPointSegment  = null;
		double segmentLen = 0.0;
		double initialLevel = 0.0;
		double finalLevel   = 0.0;
		double level = 0.0;
		
		initialPointSegment = (KGeoPoint2D) initialPoint.getPoint2D();
		finalPointSegment   = (KGeoPoint2D) finalPoint.getPoint2D();
		initialLevel        = initialPoint.getLevelMeter();
		finalLevel          = finalPoint.getLevelMeter();
		// Evaluate the level 
		if ( initialPointSegment.equals(refPoint) )
			level = initialLevel;
		else
			if ( finalPointSegment.equals(refPoint) )
				level = finalLevel;
			else {
				segmentLen= segmentData.getLengthMeter();	
				// The level is linear in distance along the segment. Example: levels 1000 m and
				// 2000 m, segment length 10000 m and distance 2500 m give 0.25 * 1000 + 1000 =
				// 1250 m.
				level = ((finalLevel - initialLevel) * 
						(distInitialToRefPoint / segmentLen)) + initialLevel;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0036: Compute estimate level.");
			}		
		
		// The report is always VALID_POINT; this method never flags a point.
		result = new KLevelAtPointData(level, report);
		
		return result;
	}
	
	/**
	 *  This method serves to determine the reference point of trajectory associated with the specified level.
	 * @param referenceLevel        is the level input parameter to predict
	 * @param initialTrjPoint		is the initial trajectory segment point
	 * @param finalTrjPoint			is the final trajectory segment point
	 * @param segmentData			is the trajectory segment data 
	 * @return                       the point associated at given level
	 * @throws OutOfRangeException 	if the level is out of range [\f-\infty, \f+\infty]] or speed is out of range [0, \f+\infty]] or the bearing angle is out of range (0,2\f\pi[ or vertical angle is out of range (0,2\f\pi[ or the longitude is out of range [0,2\f\pi[ or the latitude is out of range [-\f\frac{\pi}{2}, +\f\frac{\pi}{2}] or the date is out of range  or FL is not multiple of increment of height
	 * @throws UndefinedSolutionException 	if the segment is horizontal.
	*/
	static KPointAtLevelData getPointAtLevelCore(double referenceLevel,
			KTrajectoryPoint initialTrjPoint, KTrajectoryPoint finalTrjPoint,
			KGeodeticSegmentData segmentData) throws OutOfRangeException,
			UndefinedSolutionException {
		
		KGeoPoint4D resultPoint = null;
		KGeoPoint3D initialPoint= null;
		KGeoPoint3D finalPoint  = null;
		KGeoPoint2D initialPointSegment= null;
		KGeoPoint2D finalPointSegment  = null;
		KGeoPoint2D point = null;
		KPointAtLevelData result = null;
		
		boolean isVertical			= false;
		double distance        	= 0.0;
		double initialLevel    	= 0.0;
		double finalLevel      	= 0.0;
		long   time        	= 0;
		
	    // used to store the initial and final point time
    	long[] initialTime= new long[1];
    	long[] finalTime  = new long[1];
		
		initialPoint = (KGeoPoint3D) initialTrjPoint.getPoint3D();
		finalPoint   = (KGeoPoint3D) finalTrjPoint.getPoint3D();
		
		initialPointSegment = (KGeoPoint2D) initialTrjPoint.getPoint2D();
		finalPointSegment   = (KGeoPoint2D) finalTrjPoint.getPoint2D();
		
		// Compute the initial and final point time
		computeEndPointsTime(initialTrjPoint, finalTrjPoint, initialTime, finalTime);
		
		initialLevel       = initialPoint.getLevelMeter();
		finalLevel         = finalPoint.getLevelMeter();
		
	    // This check comes first because the interpolation below divides by finalLevel -
	    // initialLevel. With zero tolerance, only exactly equal levels are rejected.
	    if ( DataManager.isEqualTo(initialLevel, finalLevel, 0.0) ) {
        	TraceAccess.getInstance().warning("Trajectory segment is horizontal, undefined solution.");
        	throw new UndefinedSolutionException("Trajectory segment is horizontal, undefined solution.");
        }  		
		
		// When both ends share a position, the segment climbs or descends in place, and its
		// position does not change with level.
		isVertical			= initialPointSegment.equals(finalPointSegment);
		distance 			= segmentData.getLengthMeter();
        
      // levels within one foot (0.3048 m) of an end point are taken as that end point
      if ( DataManager.isEqualTo(referenceLevel,initialLevel,ThresholdParameters.ERROR_HEIGHT_THRESHOLD) ) {
      	TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0231: Level inside interval.");
      	point = initialPointSegment;
      	time = initialTime[0];
      } else	
      	 if ( DataManager.isEqualTo(referenceLevel, finalLevel, ThresholdParameters.ERROR_HEIGHT_THRESHOLD) ) {
      	 	TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0231: Level inside interval.");
	       	point = finalPointSegment;
      	 	time = finalTime[0];
      	 } else
	         if ( ( DataManager.isGreaterThan(referenceLevel, initialLevel,0.0) &&
	        		DataManager.isLessThan(referenceLevel, finalLevel,0.0)    ) ||
	        	  ( DataManager.isGreaterThan(referenceLevel, finalLevel,0.0) &&
	        	    DataManager.isLessThan(referenceLevel, initialLevel,0.0)   )  ){
        	   TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0231: Level inside interval.");
	           // Determine the point at distance
	           if ( isVertical ) {
	        	   point = initialPointSegment;
	        	   // For a vertical segment the returned distance is the level difference in
	        	   // meters, not a ground distance.
	        	   distance = Math.abs(referenceLevel - initialLevel);
	           }
	           else {
		           // Example: levels 1000 m to 3000 m, reference 1500 m and length 20000 m give a
		           // fraction of 0.25 and a distance of 5000 m.
		           distance = distance * ( (referenceLevel - initialLevel) / 
		        		                  (finalLevel - initialLevel) );
		           TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0232: Compute estimate point.");
		           point = KSegment2D.getPointAtDistanceOnSegmentCore(
		        		   (KGeoPoint2D) initialPoint.getPoint2D(), (KGeoPoint2D) finalPoint.getPoint2D(), 
		        		   segmentData, distance).getCalculatedPoint();
	           }
	           // compute the time associated to trajectory point
               time = Math.round( (double) (finalTime[0] - initialTime[0]) * 
	    		                   ( (referenceLevel - initialLevel) / 
	    		                   (finalLevel - initialLevel) ) ) + 
	    		                   initialTime[0];
	         } else {
	           TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0231: Level out of range.");
	           TraceAccess.getInstance().warning("Level out of range.");
	           throw new OutOfRangeException("Level out of range."); 
	         }
	
		// The result carries the requested level rather than an interpolated one, so a snapped end
		// point keeps referenceLevel.
		resultPoint = new KGeoPoint4D(point, referenceLevel, time);
		result      = new KPointAtLevelData(resultPoint, distance);     
		
		return result;
		
	}
	
	/**
	 * This method takes as input the reference time and performs the calculation to estimate the position and the transit level.
	 * @param segmentIdentifier   is the identification of segment
	 * @param refTime           is the time reference to find iterated predicted point
	 * @param initialTrjPoint   is the initial point of trajectory
	 * @param finalTrjPoint     is the final point of trajectory
	 * @param segmentData		is the segment data
	 * @param numberDiscontinuity	is the number of discontinuity
	 * @return                    the output data packet result of query
	 * @throws OutOfRangeException 	if the level is out of range [\f-\infty, \f+\infty]] or speed is out of range [0, \f+\infty]] or the bearing angle is out of range (0,2\f\pi[ or vertical angle is out of range (0,2\f\pi[ or the longitude is out of range [0,2\f\pi[ or the latitude is out of range [-\f\frac{\pi}{2}, +\f\frac{\pi}{2}] or the date is out of range  or FL is not multiple of increment of height
	*/
	static KPointAtTimeData getPointAtTimeCore(int segmentIdentifier,
			long refTime, KTrajectoryPoint initialTrjPoint,
			KTrajectoryPoint finalTrjPoint, KGeodeticSegmentData segmentData,
			int numberDiscontinuity) throws OutOfRangeException {

		KPointAtTimeData result = null;
		KGeoPoint4D resultPoint = null;
		KGeoPoint3D initialPoint= null;
		KGeoPoint3D finalPoint  = null;
		KGeoPoint2D initialPointSegment= null;
		KGeoPoint2D finalPointSegment  = null;
		KGeoPoint2D point = null;
		
		boolean isVertical			= false;
		double distance        	= 0.0;
		double deltaTimeA      	= 0.0;
		double deltaTimeB      	= 0.0;
		double initialLevel    	= 0.0;
		double finalLevel      	= 0.0;
		double level           	= NotAvailableValues.LEVEL_NOT_AVAILABLE;
	    // used to store the initial and final point time
	    long[]  initialTime= new long[1];
	    long[] finalTime  = new long[1];
		
		initialPoint = (KGeoPoint3D) initialTrjPoint.getPoint3D();
		finalPoint   = (KGeoPoint3D) finalTrjPoint.getPoint3D();
		
		initialPointSegment = (KGeoPoint2D) initialTrjPoint.getPoint2D();
		finalPointSegment   = (KGeoPoint2D) finalTrjPoint.getPoint2D();
		
		// Compute the initial and final point time
		computeEndPointsTime(initialTrjPoint, finalTrjPoint, initialTime, finalTime);
		isVertical			= initialPointSegment.equals(finalPointSegment);
		
		initialLevel       = initialPoint.getLevelMeter();
		finalLevel         = finalPoint.getLevelMeter();
		
		// For a vertical segment the distance is the level difference, so the scaled distance
		// below is vertical, not horizontal.
		if ( isVertical )
			distance = Math.abs(initialLevel - finalLevel);
		else {
			distance = segmentData.getLengthMeter();
		}
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2255: Determine theestimeted point from the reference time.");
		
		// An exact time match returns the stored end point with its own level. The distance is
		// reset to 0 at the start point but stays the full length at the end point.
		if ( initialTime[0] == refTime ) {
			resultPoint = new KGeoPoint4D(initialPoint, initialTime[0]);
			distance = 0.0;			
		} else if ( finalTime[0] == refTime) {
			resultPoint = new KGeoPoint4D(finalPoint, finalTime[0]);			
		} else {	
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0032: Compute estimate point.");
				// This is the fraction of elapsed time. End times 0 and 1000 with refTime 250 give
				// 0.25, so distance and level both move a quarter of the way. There is no check
				// here that refTime lies between the end times.
				deltaTimeA = Math.abs(refTime - initialTime[0]);
				deltaTimeB = finalTime[0] - initialTime[0];
				// Define the distance from the initial and the reference point
				distance = distance * (deltaTimeA / deltaTimeB);
				// Define the reference point
				if ( isVertical )
					point = initialPointSegment;
				else {
					point = KSegment2D.getPointAtDistanceOnSegmentCore(
							initialPointSegment, finalPointSegment,
							segmentData, distance).getCalculatedPoint();
				}
				// define the level associated to current segment
				level = ( (finalLevel - initialLevel) * 
				          (deltaTimeA / deltaTimeB) ) + 
					     initialLevel;                           
				resultPoint = new KGeoPoint4D(point, level, refTime);				
			
		}
		
		result = new KPointAtTimeData(resultPoint, segmentIdentifier, distance, numberDiscontinuity);
		
		return result;
	}
	
	/**
	 * Linearly interpolates the speed magnitude at the reference time.
	 * @param refTime      is the time related to current report position.
	 * @param initialTime      is the time related to initial position report.
	 * @param finalTime        is the time related to final position report.
	 * @param initialSpeed     is the speed magnitude related to initial position report.
	 * @param finalSpeed      is the speed magnitude related to final position report.
	 * @return                    the estmiated speed magnitude
	 */
	static double getSpeedAtTime(long refTime, long initialTime,
            long finalTime, double initialSpeed, double finalSpeed) {

		double result = 0.0;
		// The long times are widened to double before dividing, so equal end times give NaN or
		// infinity rather than an exception.
		double numerator = refTime - initialTime;
		double denominator = finalTime - initialTime;
		double multiplicationFactor = numerator / denominator;
        
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2122: Compute estimated speed.");
        
        // Example: times 0 and 100, refTime 25 and speeds 200 and 240 give 0.25 * 40 + 200 = 210.
        result = ((finalSpeed - initialSpeed) * multiplicationFactor) + initialSpeed;
        
        return result;
	}	
	
	
	/**
	 * This method serves to determine the reference time associated to the point for which is known the level.
	 * @param refPoint               refPoint is the reference point to compute level
	 * @param distInitialToRefPoint     is the distance from initial point of segment and the reference point
	 * @param initialPointSegment   is the initial point of segment
	 * @param finalPointSegment     is the final point of segment
	 * @param segmentData			is the trajectory segment data
	 * @param initialTime				is the initial time
	 * @param finalTime				is the final time
	 * @return                        the time associated to reference trajectory point
	 * @throws OutOfRangeException 	if the level is out of range [\f-\infty, \f+\infty]] or speed is out of range [0, \f+\infty]] or the bearing angle is out of range (0,2\f\pi[ or vertical angle is out of range (0,2\f\pi[ or the longitude is out of range [0,2\f\pi[ or the latitude is out of range [-\f\frac{\pi}{2}, +\f\frac{\pi}{2}] or the date is out of range  or FL is not multiple of increment of height
	 */
	static KTimeAtPointData getTimeAtPointCore(KGeoPoint2D refPoint,
		double distInitialToRefPoint, KGeoPoint2D initialPointSegment,
		KGeoPoint2D finalPointSegment, KGeodeticSegmentData segmentData,
		long initialTime, long finalTime) throws OutOfRangeException {
		
		KTimeAtPointData result    = null;
		KEvaluationPointReport report = KEvaluationPointReport.VALID_POINT;
		double factor             = 0.0;
		double segmentLen         = 0.0;
		// The initial value is always replaced by one of the three branches below.
		long time= NotAvailableValues.TIME_NOT_AVAILABLE;
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2124: Determine theestimeted time associated to the point.");

		if ( initialPointSegment.equals(refPoint) )
			time = initialTime;
		else
			if ( finalPointSegment.equals(refPoint) )
				time = finalTime;
			else {
				segmentLen= segmentData.getLengthMeter();

				// The time is interpolated by distance fraction and rounded to the nearest unit.
				// Example: end times 0 and 600000, length 10000 m and distance 2500 m give 150000.
				factor = ((double) (finalTime - initialTime) *
							  (distInitialToRefPoint / segmentLen)) +
						  initialTime;
				time = Math.round (factor);
				
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0034: Compute estimate time.");
			}
		
		result = new KTimeAtPointData(time, report);

		return result;
	}
	
	
	/**
	 * This method determines the vertical rate the segment between two points
	 * @param initialPointLevel     is the initial point level
	 * @param finalPointLevel       is the final point level
	 * @param initialPointTime      is the initial point time
	 * @param finalPointTime        is the final point time
	 * @return                   the computed vertical rate between two point of trajectory
	 */
	static double getVerticalRate(double initialPointLevel,
			double finalPointLevel, long initialPointTime,
			long finalPointTime) {
		
		double result = 0.0;
        
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2123: Compute estimated vertical rate.");

        // The long time difference is promoted to double, so equal times give infinity or NaN
        // instead of an ArithmeticException.
        result = (finalPointLevel - initialPointLevel) / 
        		   (finalPointTime - initialPointTime);
        
        return result;
		
	}

	/**
	 * Method to identify Turn Points of trajectory for the time reference comparison.
	 *
	 * @param trajectoryPointList The trajectory point list
	 * @throws OutOfRangeException     if an application exception occurs during the method execution
	 */
	static void identifyTurnPoints(ArrayList<KTrajectoryPoint> trajectoryPointList)
			throws OutOfRangeException {

		boolean  alignedPoints = true;
		KGeoPoint2D firstPoint     = null;
		KGeoPoint2D secondPoint    = null;
		KGeoPoint2D thirdPoint     = null;
		// Only interior points are examined. The first and last points are never marked here, and
		// lists shorter than three points are left unchanged.
		for (int index = 1; index < trajectoryPointList.size() - 1; index++) {
			// A point that is, or follows, a point before a discontinuity is marked as a turn
			// without any geometric test.
			if (!trajectoryPointList.get(index).isBeforeDiscontinuity() && !trajectoryPointList.get(index - 1).isBeforeDiscontinuity()) {
				firstPoint = (KGeoPoint2D) (trajectoryPointList.get(index - 1).getPoint2D());
				secondPoint = (KGeoPoint2D) (trajectoryPointList.get(index).getPoint2D());
				thirdPoint = (KGeoPoint2D) (trajectoryPointList.get(index + 1).getPoint2D());
				// angular tolerance of one arc second, in radians
				alignedPoints = KSlope.areAlignedPoints(firstPoint, secondPoint, thirdPoint,
						                                      ThresholdParameters.ERROR_BEARING_TURN_THRESHOLD);
				// Only expanded route points that lie off the line through their neighbours become
				// turns. Flags are only ever set here and never cleared, so earlier true values
				// persist.
				if (!alignedPoints && trajectoryPointList.get(index).isExpandedRoutePoint())
					trajectoryPointList.get(index).setTurn(true);
			} else {
				trajectoryPointList.get(index).setTurn(true);
			}
		}
	}
	
}
