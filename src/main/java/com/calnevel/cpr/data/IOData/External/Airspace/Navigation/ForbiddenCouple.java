/*
 * Wraps one significant-point couple so that its key, ordering, equality and hash all come from
 * that couple alone.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsCoupleReadOnlyInterface;

public class ForbiddenCouple implements ForbiddenCoupleReadOnlyInterface {
	/** The couple (associated to the forbidden interval). */
	private final SignificantPointsCoupleReadOnlyInterface theCouple;

	/** Constructor.
	 * @param theCouple */
	public ForbiddenCouple(SignificantPointsCoupleReadOnlyInterface theCouple) {
		this.theCouple = theCouple;
	}

	/** Returns the (ordered) couple. 
	 * @return SignificantPointsCoupleReadOnlyInterface */
	@Override
	public SignificantPointsCoupleReadOnlyInterface getTheCouple() {
		return theCouple;
	}

	@Override
	public SignificantPointsCoupleReadOnlyInterface getKey() {
		return theCouple;
	}

	@Override
	public int compareTo(ForbiddenCoupleReadOnlyInterface o) {
		int result = 0;
		ForbiddenCoupleReadOnlyInterface comparable = o;

		result = theCouple.compareTo(comparable.getTheCouple());

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Equal only when obj is a ForbiddenCouple whose couple compares as 0. Null and other
		// implementations of the interface are never equal.
		return (this == obj) ? true : ((obj instanceof ForbiddenCouple) ? (compareTo((ForbiddenCouple) obj) == 0)
				: false);

	}

	@Override
	public int hashCode() {
		// Hashes the couple through getKey, the same value compareTo and equals use.
		return getKey().hashCode();
	}

}
