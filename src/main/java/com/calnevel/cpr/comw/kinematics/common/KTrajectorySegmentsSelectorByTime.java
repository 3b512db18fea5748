package com.calnevel.cpr.comw.kinematics.common;

/**
 * Not linked to any business concept.</br>
 * The KTrajectorySegmentsSelectorByTime class is a kinematics data class.</br>
 * The KTrajectorySegmentsSelectorByTime class defines the methods for selecting common segments of trajectories
 * whith a time criteria and a reference trajectory.
 * 
 */
class KTrajectorySegmentsSelectorByTime extends KTrajectorySegmentsSelector {

	@Override
	protected boolean check(KTrajectoryPoint initialPointSegment, KTrajectoryPoint finalPointSegment,
			long referenceTime, double referenceLevel, long timeThreshold,
			double levelThreshold, boolean[] entryFirstTime, boolean[] conditionTime) {
		boolean result = false;
		// Level arguments are ignored here. conditionTime follows every result, while
		// entryFirstTime is only ever set and never cleared, so the first miss after a hit ends
		// the selection.
		result = KTrajectorySegment.isInTimeRange(referenceTime, timeThreshold, initialPointSegment, finalPointSegment);
		conditionTime[0] = result;
		if(result==true) entryFirstTime[0] = true;
		return result;
	}

	
}
