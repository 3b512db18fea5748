/*
 * Read-only view of an airway, made of its unique id, its restriction and its list of route
 * segments. It is typed as DataWithKey over the airway id and is comparable to other airways.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;

public interface AirwayReadOnlyInterface extends DataWithKey<AirwayUniqueIdReadOnlyInterface>, Comparable<AirwayReadOnlyInterface> {

	/**
	 * Declared as a short like the segment limit below, so any new value must fit in a short.
	 */
	public final static short MAX_NB_AIRWAYS = 3000;
	/**
	 * maximum number of segments the airway contains
	 */
	public final static short MAX_NB_SEGMENTS_PER_AIRWAY = 70;

	AirwayUniqueIdReadOnlyInterface getTheAirwayUid();

	AirwayRestrictionReadOnlyInterface getAirwayRestriction();

	ReadOnlyList<RouteSegmentReadOnlyInterface> getSegments();

}
