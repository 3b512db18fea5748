package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory;

/**
 * Constants after UNKNOWN are not in flight order; reordering changes ordinals and enum compareTo results.
 */
public enum TrajectoryPhase {

	TAKE_OFF,
	INITIAL_CLIMB,
	CLIMB,
	CRUISE,
	PRE_DESCEND,
	DESCEND,
	INTERMEDIATE_APPROACH,
	FINAL_APPROACH,
	UNKNOWN,
	MISSED_APPROACH,
	LANDED,
	INTERMEDIATE_CLIMB,
	INTERMEDIATE_DESCENT;	
	
}
