/*
 * Value key made of an airway name, two significant points and a flight level, so it can be used
 * as a hash-map key. equals and hashCode look at the same four fields. Any field may be null. Two
 * keys match only when each field is null in both keys or equal by its own equals.
 */
package com.calnevel.cpr.env.asp.servicemapping;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;

/**
 * Key identifying an airway segment between two points at a given level.
 */
public class AirwaysKey
{
	private final AirwayNameReadOnlyInterface airwayId;
	private final SignificantPointKeyReadOnlyInterface point1;
	private final SignificantPointKeyReadOnlyInterface point2;
	private final AltitudeFLReadOnlyInterface level;

	/**
	 * Create an instance of AirwaysKey
	 * @param airwayId The AirwayName
	 * @param point1 The FirstPoint
	 * @param point2 The SecondPoint
	 * @param level The level
	 */
	public AirwaysKey(
		AirwayNameReadOnlyInterface airwayId,
		SignificantPointKeyReadOnlyInterface point1,
		SignificantPointKeyReadOnlyInterface point2,
		AltitudeFLReadOnlyInterface level)
	{
		this.airwayId = airwayId;
		this.point1 = point1;
		this.point2 = point2;		
		this.level = level;		
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		boolean result = false;
		
		if (o == this)
		{
			result = true;
		}
		else if ((o != null) && (o instanceof AirwaysKey))
		{
			AirwaysKey otherKey = (AirwaysKey) o;
			
			// Each later field check is joined with &=, so one mismatch keeps the result false
			// whatever the other fields hold.
			if (airwayId == null)
				result = (otherKey.airwayId == null);
			else
				result = airwayId.equals(otherKey.airwayId);
			if (point1 == null)
				result &= (otherKey.point1 == null);
			else
				result &= point1.equals(otherKey.point1);
			if (point2 == null)
				result &= (otherKey.point2 == null);
			else
				result &= point2.equals(otherKey.point2);
			if (level == null)
				result &= (otherKey.level == null);
			else
				result &= level.equals(otherKey.level);
		}
		else
			result = false;
		
		return result;
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int prime = 31;
		int result = 1;
		
		// A null field is left out of the hash rather than mixed in. With only airwayId set and
		// hashing to h, the result is 31*1+h = 31+h. Equal keys have nulls in the same places, so
		// they still hash alike.
		if (airwayId != null)
			result = prime * result + airwayId.hashCode();
		if (point1 != null)
			result = prime * result + point1.hashCode();
		if (point2 != null)
			result = prime * result + point2.hashCode();
		if (level != null)
			result = prime * result + level.hashCode();
		
		return result;
	}
}
