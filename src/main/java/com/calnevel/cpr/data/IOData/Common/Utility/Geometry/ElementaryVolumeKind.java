package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

/**
 * This enum defines how an elementary volume is described.
 * <ul>
 * <li>CYLINDRIC_VOLUME: altitude range and outer limit</li>
 * <li>VOLUME_WITH_SLOPE: volume with slope</li>
 * </ul>
 */
public enum ElementaryVolumeKind {
	/**
	 * Declaration order sets the kind ordering used in volume keys. Reordering these constants
	 * changes how volumes sort.
	 */
	CYLINDRIC_VOLUME,
	VOLUME_WITH_SLOPE
}
