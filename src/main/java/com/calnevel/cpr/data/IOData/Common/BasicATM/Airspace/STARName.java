/*
 * Immutable STAR name around one designator string, which alone drives ordering, equality, hashing
 * and its printed form.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.AbstractKey;

public class STARName extends AbstractKey<STARNameReadOnlyInterface> implements STARNameReadOnlyInterface{
	private final String designator;

	////////////////////////////////////////////////////////////////
	// Construction
	////////////////////////////////////////////////////////////////
	public STARName(final String designator){
		// Kept as given: no trimming and no check against MIN_LENGTH or MAX_LENGTH.
		this.designator = designator;
	}

	////////////////////////////////////////////////////////////////
	// Getters
	////////////////////////////////////////////////////////////////
	@Override public String getDesignator() {
		return designator;
	}

	////////////////////////////////////////////////////////////////
	// Comparison
	////////////////////////////////////////////////////////////////
	@Override
	public int compareTo(final STARNameReadOnlyInterface o) {
		int result = 0;
		final STARNameReadOnlyInterface comparable = o;

		if (result == 0) {
			// Case-sensitive lexicographic order, so "ARR1A" sorts before "ARR1B"; both
			// designators must be non-null.
			result = designator.compareTo(comparable.getDesignator());
		}
		return result;
	}

	//////////////////////////////////////////////////
	// Equality
	//////////////////////////////////////////////////
	@Override
	public boolean equals(final Object obj) {
		// Equal only to another STARName whose compareTo result is 0; other
		// STARNameReadOnlyInterface implementations are never equal.
		return ( this == obj )? true :
			(obj instanceof STARName)? (this.compareTo((STARName)obj) == 0 ) :
				false;
	}

	@Override
	public int hashCode() {
		return this.designator.hashCode();
	}

	//////////////////////////////////////////////////
	// Concatenation
	//////////////////////////////////////////////////

	@Override
	public String toString() {
		// The raw designator, also used by STARKey.toString.
		return designator;
	}
}
