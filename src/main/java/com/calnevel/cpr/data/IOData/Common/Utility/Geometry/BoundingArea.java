package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

/**
 * Geographical boundaries (ReadOnly).
 */
public class BoundingArea
implements BoundingAreaReadOnlyInterface {

	/**
	 * Fields are declared max first, but the constructor takes min first. Nothing checks that min
	 * <= max, so swapped arguments silently give inverted bounds.
	 */
	private final LatMillisecondsReadOnlyInterface maxLat;
	private final LongMillisecondsReadOnlyInterface maxLong;
	private final LatMillisecondsReadOnlyInterface minLat;
	private final LongMillisecondsReadOnlyInterface minLong;
	/**
	 * Records which geometry produced these bounds. Its getters throw unless its kind matches the
	 * data asked for.
	 */
	private final BoundingAreaOriginReadOnlyInterface origin;

	
	/**
	 * Default constructor
	 * @param minLat
	 * @param maxLat
	 * @param minLong
	 * @param maxLong
	 * @param origin
	 */
	public BoundingArea(LatMillisecondsReadOnlyInterface minLat, 
			LatMillisecondsReadOnlyInterface maxLat, LongMillisecondsReadOnlyInterface minLong, 
			LongMillisecondsReadOnlyInterface maxLong, BoundingAreaOriginReadOnlyInterface origin) {
		// Each argument is stored as passed, with no null or range check.
		this.minLat = minLat;
		this.maxLat = maxLat;
		this.minLong = minLong;
		this.maxLong = maxLong;
		this.origin = origin;
	}
	
	
	/**
	 * getter of property maxLat
	 * @return the maxLat
	 */
	@Override
	public LatMillisecondsReadOnlyInterface getMaxLat() {
		return maxLat;
	}

	/**
	 * getter of property maxLong
	 * @return the maxLong
	 */
	@Override
	public LongMillisecondsReadOnlyInterface getMaxLong() {
		return maxLong;
	}

	/**
	 * getter of property minLat
	 * @return the minLat
	 */
	@Override
	public LatMillisecondsReadOnlyInterface getMinLat() {
		return minLat;
	}

	/**
	 * getter of property minLong
	 * @return the minLong
	 */
	@Override
	public LongMillisecondsReadOnlyInterface getMinLong() {
		return minLong;
	}

	/**
	 * getter of property origin
	 * @return the origin
	 */
	@Override
	public BoundingAreaOriginReadOnlyInterface getOrigin() {
		return origin;
	}
}
