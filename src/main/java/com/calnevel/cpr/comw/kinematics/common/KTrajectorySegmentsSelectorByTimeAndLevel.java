package com.calnevel.cpr.comw.kinematics.common;

/**
 * Not linked to any business concept.</br>
 * The KTrajectorySegmentsSelectorByTimeAndLevel class is a kinematics data class.</br>
 * The KTrajectorySegmentsSelectorByTimeAndLevel class defines the methods for selecting common segments of trajectories
 * whith a time and level criteria and a reference trajectory.
 * 
 */
class KTrajectorySegmentsSelectorByTimeAndLevel extends KTrajectorySegmentsSelector {

	@Override
	protected boolean check(KTrajectoryPoint initialPointSegment, KTrajectoryPoint finalPointSegment,
			long referenceTime, double referenceLevel, long timeThreshold,
			double levelThreshold, boolean[] entryFirstTime, boolean[] conditionTime) {
		boolean result = false;
		// Both flags are updated only inside checkOnTimeAndLevelCriteria. When the selection loop
		// stops therefore depends entirely on how that method sets them.
		result = KTrajectoryCommon.checkOnTimeAndLevelCriteria(initialPointSegment, finalPointSegment, referenceTime, referenceLevel, timeThreshold, levelThreshold, entryFirstTime, conditionTime);
		return result;
	}

}
