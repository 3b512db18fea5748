/*
 * Immutable SID name wrapping one designator string that drives comparison, equality, hashing and
 * its string form.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.AbstractKey;

public class SIDName extends AbstractKey<SIDNameReadOnlyInterface> implements SIDNameReadOnlyInterface{
	private final String designator;

	////////////////////////////////////////////////////////////////
	// Construction
	////////////////////////////////////////////////////////////////
	public SIDName(final String designator){
		// Stored as given, with no trimming and no check against MIN_LENGTH or MAX_LENGTH.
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
	public int compareTo(final SIDNameReadOnlyInterface o) {
		int result = 0;
		final SIDNameReadOnlyInterface comparable = o;

		if (result == 0) {
			// Case-sensitive lexicographic order of the designators; both must be non-null.
			result = designator.compareTo(comparable.getDesignator());
		}
		return result;
	}

	//////////////////////////////////////////////////
	// Equality
	//////////////////////////////////////////////////
	@Override
	public boolean equals(final Object obj) {
		// Only another SIDName can be equal, when compareTo gives 0, that is when the designators
		// match exactly; other name implementations never are.
		return ( this == obj )? true :
			(obj instanceof SIDName)? (this.compareTo((SIDName)obj) == 0 ) :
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
		// Returns the bare designator, which is also what SIDKey.toString shows.
		return designator;
	}
}
