package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;

import java.util.ArrayList;

/**
 * Not linked to any business concept.</br>
 * The KTrajectorySegmentsSelector class is a kinematics data class.</br>
 * The KTrajectorySegmentsSelector class defines the methods for selecting common segments of trajectories
 * whith a criteria and a reference trajectory.
 * 
 */
abstract class KTrajectorySegmentsSelector {

	/**
	 * Selects segments of a reference trajectory depending of a criteria applied against a reference point.</br>
	 * Selection stops at the first segment failing the criteria after one has passed it.
	 * 
	 * @param timeThreshold   The time threshold to apply on the criteria.
	 * @param levelThreshold   The level threshold to apply on the criteria.
	 * @param referencePoint   The reference 4D point to apply on the criteria.
	 * @param referenceTrajectory   The reference trajectory with it segments to apply on the criteria.
	 * 
	 * @return   Returns, for each selected segment, its index followed by the number of discontinuities met before it.
	 */
	ArrayList<Integer> selectTrajectorySegments(long timeThreshold, double levelThreshold, KGeoPoint4D referencePoint,
			KTrajectory referenceTrajectory) {
		ArrayList<Integer> result = new ArrayList<>();
		// One-element arrays let check update these flags for this loop, since Java passes
		// booleans by value. entryFirstTime becomes true once a segment has met the criteria.
		// conditionTime holds the latest check result.
		boolean[] entryFirstTime = new boolean[] {false};	
		boolean[] conditionTime = new boolean[] {false};
		double referenceLevel = ((KGeoPoint3D) referencePoint.getPoint3D()).getLevelMeter();
		long referenceTime = referencePoint.getTime();
		// A trajectory of n points has n-1 segments. With 0 or 1 point the loop never runs and the
		// result is empty.
		int sizeSementIdList = referenceTrajectory.getTrajectorySize() - 1;
		// segment index = point [index] to point [ index + 1 ]
		//		index	: 0 1 2 3 4 5
		//		segment : 0 1 2 3 4
		//
		int actualTimeIndex = referenceTrajectory.getActualTimeIndex();
		int counter = 0;
		int countDiscontinuity = 0;
		boolean checkResult = false;
		int index = 0;
		for(index = 0; index < sizeSementIdList; index++){
			// The loop keeps going until some segment has entered the criteria, then stops at the
			// first check that leaves conditionTime false.
			if (entryFirstTime[0]==false || conditionTime[0]==true )
			{
				
				// A segment whose start point is before a discontinuity is not checked and leaves
				// both flags unchanged; it only raises the count stored with later selections. For
				// example, if point 2 is before a discontinuity, segment 2 is skipped and a
				// selected segment 3 is stored as 3 then 1.
				if (!referenceTrajectory.getTrajectoryPoints().get(index).isBeforeDiscontinuity())
				{
					checkResult = check(referenceTrajectory.getTrajectoryPoints().get(index),referenceTrajectory.getTrajectoryPoints().get(index+1), referenceTime, referenceLevel, timeThreshold, levelThreshold, entryFirstTime, conditionTime);
					if(checkResult==true)
					{
						//SELECT --> Add int segment id to the list
						TraceAccess.getInstance().debugInternal("Segment Selected : = " + (index + actualTimeIndex + 1 - countDiscontinuity));
						// The result is a flat list of pairs, index then discontinuity count, so
						// its size is twice the number of selected segments.
						result.add(index);
						result.add(countDiscontinuity);
						counter++;
					}
				
				}
				else
				{
					++countDiscontinuity;
				}
				
			}
			else
			{
				break;
			}
		}

		TraceAccess.getInstance().debugInternal("Computed segments selection.");		
		TraceAccess.getInstance().debugInternal("The number of selected segment is " + counter);
		return result;
	}
	/**
	 * Checks if each compared pair of trajectory segments is contained into the criteria.
	 * 
	 * @param initialPointSegment   The initial point segment pair.
	 * @param finalPointSegment   The final point segment pair.
	 * @param referenceTime   The reference time.
	 * @param referenceLevel   The reference level.
	 * @param timeThreshold   The time threshold to apply on the criteria.
	 * @param levelThreshold   The level threshold to apply on the criteria.
	 * @param entryFirstTime   The flag of first pair that is entered in criteria bounds.
	 * @param conditionTime   The flag of pair that is contained in criteria boudns.
	 * 
	 * @return   Returns true is each compared pair of trajectory segments is contained into the criteria.
	 */
	protected abstract boolean check(KTrajectoryPoint initialPointSegment, KTrajectoryPoint finalPointSegment,
			long referenceTime, double referenceLevel, long timeThreshold,
			double levelThreshold, boolean[] entryFirstTime, boolean[] conditionTime);
		
}
