/*
 * Immutable ordered pair of significant points. compareTo orders pairs by the first point, then
 * the second. equals and hashCode use both points and accept null for either, and the pair (A, B)
 * differs from (B, A).
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Immutable couple of points.
 * 
 */

public class SignificantPointsCouple implements SignificantPointsCoupleReadOnlyInterface {

	private final SignificantPointReadOnlyInterface firstPoint;

	@Override
	public SignificantPointReadOnlyInterface getFirstPoint() {
		return firstPoint;
	}

	private final SignificantPointReadOnlyInterface secondPoint;

	@Override
	public SignificantPointReadOnlyInterface getSecondPoint() {
		return secondPoint;
	}

	/**
	 * Constructor.
	 * 
	 * @param firstPoint
	 * @param secondPoint
	 */
	public SignificantPointsCouple(SignificantPointReadOnlyInterface firstPoint, SignificantPointReadOnlyInterface secondPoint) {
		this.firstPoint = firstPoint;
		this.secondPoint = secondPoint;
	} // end constructor SignificantPointsCouple

	/**
	 * The second points are compared only when the first points tie. A null point throws
	 * NullPointerException here, even though equals accepts nulls.
	 */
	public int compareTo(SignificantPointsCoupleReadOnlyInterface o) {
		int result = 0;
		if (result == 0)
			result = firstPoint.compareTo(o.getFirstPoint());
		if (result == 0)
			result = secondPoint.compareTo(o.getSecondPoint());

		return (result);
	} // end method compareTo

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final SignificantPointsCouple other = (SignificantPointsCouple) obj;
		if (firstPoint == null) {
			if (other.firstPoint != null)
				return false;
		} else if (!firstPoint.equals(other.firstPoint))
			return false;
		if (secondPoint == null) {
			if (other.secondPoint != null)
				return false;
		} else if (!secondPoint.equals(other.secondPoint))
			return false;
		return true;
	} // end method equals

	/**
	 * Combines the two hashes with the 31-based scheme: with first hash h1 and second hash h2 the
	 * result is 31*(31+h1)+h2, and a null point counts as 0.
	 */
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((firstPoint == null) ? 0 : firstPoint.hashCode());
		result = PRIME * result + ((secondPoint == null) ? 0 : secondPoint.hashCode());
		return result;
	}
}
