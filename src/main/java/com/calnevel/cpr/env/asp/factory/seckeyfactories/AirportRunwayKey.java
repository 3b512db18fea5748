package com.calnevel.cpr.env.asp.factory.seckeyfactories;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;

/**
 * This class is used as secondary key for the predefined runway service proxy.
 * the sec key type is AirportName::RunwayName.
 */

public class AirportRunwayKey implements DataWithKey<AirportRunwayKey>,
		Comparable<AirportRunwayKey>
{
	/**
	 * A constant used to calculate the hash code.
	 */
	private final static int HASH_FACTOR = 37;

	/**
	 * The name of the airport.
	 */
	private final AirportNameReadOnlyInterface airportName;

	/**
	 * The name of the runway.
	 */
	private final RunwayNameReadOnlyInterface runwayName;

	/**
	 * Constructor. Defined with two parameters: the name of the airport, the
	 * name of the runway.
	 */
	public AirportRunwayKey(AirportNameReadOnlyInterface airportName,
			RunwayNameReadOnlyInterface runwayName)
	{
		// Both names are kept as given and never reassigned. The order and hash of this key stay
		// fixed as long as the name objects do not change.
		this.airportName = airportName;
		this.runwayName = runwayName;
	}

	/**
	 * Operation used to retrieve the proxy secondary key.
	 * 
	 * @return the proxy secondary key.
	 */
	@Override
	public AirportRunwayKey getKey()
	{
		// The object is its own key, so it is indexed by the airport and runway pair.
		return this;
	}

	/**
	 * Compare this object with another one, first by airport name, then by
	 * runway designator.
	 * 
	 * @return ZERO if the 2 objects are equals ; STRICTLY POSITIVE if this
	 *         object is greater than the given object ; OR STRICTLY NEGATIVE if
	 *         this object is lower than the given object.
	 */
	@Override
	public int compareTo(AirportRunwayKey o)
	{
		// Initialisation.
		int result = 0;

		// Compare the airport names.
		if (result == 0)
		{
			// The airport name decides first; the runway designator only breaks ties. A null
			// airport or runway name on either side ends in NullPointerException.
			result = airportName.compareTo(o.airportName);
		}

		// Compare the runway names.
		if (result == 0)
		{
			// Only the designator is compared, so two runway names with equal designators make
			// equal keys.
			result =
					runwayName
							.getDesignator()
							.compareTo(o.runwayName.getDesignator());
		}

		return result;
	}

	/**
	 * Compares two AirportRunwayKey.
	 * 
	 * @param obj
	 *            the object to compare with.
	 * @return the result of the comparison.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Init.
		boolean result = false;

		if (this == obj)
		{
			result = true;
		}
		else
		{
			if (obj instanceof AirportRunwayKey)
			{
				// Equality follows compareTo, so equals agrees with the ordering.
				result = (this.compareTo((AirportRunwayKey) obj) == 0);
			}
		}

		return result;
	}

	/**
	 * Operation calculating the hashcode of the object.
	 * 
	 * @return the hashcode of the object.
	 */
	@Override
	public int hashCode()
	{
		// Hash calculus.
		int value;

		// With an airport hash of 10 and a runway hash of 3 this gives 10 + 37 * 3 = 121. Large
		// values wrap silently under int overflow.
		value =
				getAirportName().hashCode()
						+ (HASH_FACTOR * getRunwayName().hashCode());

		return value;
	}

	/**
	 * Getter of the name of the airport.
	 * 
	 * @return the name of the airport
	 */
	public AirportNameReadOnlyInterface getAirportName()
	{
		return airportName;
	}

	/**
	 * Accessor to the name of runway.
	 * 
	 * @return the name of the runway
	 */
	public RunwayNameReadOnlyInterface getRunwayName()
	{
		return runwayName;
	}
}
