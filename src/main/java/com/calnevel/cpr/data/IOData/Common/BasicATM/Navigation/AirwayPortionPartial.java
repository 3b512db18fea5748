/*
 * Holds a stretch of an airway as three references, set once in the constructor: the airway's
 * unique id and the names of its first and last points. Ordering compares the airway id, then the
 * first point, then the last point, and stops at the first difference. Equality and hashing are
 * built on the same triple, so instances can act as keys in sorted or hashed collections.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;

/**
 * Fully immutable
 * 
 **/
public class AirwayPortionPartial implements AirwayPortionPartialReadOnlyInterface {

	private final AirwayUniqueIdReadOnlyInterface airway;
	private final SignificantPointNameReadOnlyInterface firstPoint;
	private final SignificantPointNameReadOnlyInterface lastPoint;

	public AirwayPortionPartial(AirwayUniqueIdReadOnlyInterface airway, SignificantPointNameReadOnlyInterface firstPoint, SignificantPointNameReadOnlyInterface lastPoint) {
		super();
		this.airway = airway;
		this.firstPoint = firstPoint;
		this.lastPoint = lastPoint;
	}

	@Override
	public AirwayUniqueIdReadOnlyInterface getAirway() {
		return airway;
	}

	@Override
	public SignificantPointNameReadOnlyInterface getFirstPoint() {
		return firstPoint;
	}

	@Override
	public SignificantPointNameReadOnlyInterface getLastPoint() {
		return lastPoint;
	}

	@Override
	public int compareTo(AirwayPortionPartialReadOnlyInterface o) {
		// Each later field is compared only when all earlier ones tie. For example, two portions
		// on the same airway that start at different points are ordered by their first-point
		// names, and the last point is never consulted.
		int result = 0;
		AirwayPortionPartialReadOnlyInterface comparable = o;
		if (result == 0) {
			result = airway.compareTo(comparable.getAirway());
		}
		if (result == 0) {
			result = firstPoint.compareTo(comparable.getFirstPoint());
		}
		if (result == 0) {
			result = lastPoint.compareTo(comparable.getLastPoint());
		}
		return result;
	}

	@Override
	public boolean equals(Object o) {
		// Equality calls the other object's compareTo, so another implementation of the interface
		// can count as equal when its comparison reports a tie.
		return (o == this)
				? true
				: ((o == null) || !(o instanceof AirwayPortionPartialReadOnlyInterface))
						? false
						: (((AirwayPortionPartialReadOnlyInterface) o).compareTo(this) == 0);
	}

	@Override
	public int hashCode() {
		// Joins the three component hash codes as decimal strings and hashes the resulting text.
		// For example, 1, 23, 4 and 12, 3, 4 both give the string "1234" and so the same hash.
		return (String.valueOf(airway.hashCode()) + String.valueOf(firstPoint.hashCode()) + String.valueOf(lastPoint.hashCode())).hashCode();
	}

}
