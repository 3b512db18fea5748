/*
 * Immutable runway designator; equality, hashing and ordering all come from the designator string
 * alone.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class RunwayName implements RunwayNameReadOnlyInterface{
	
	private final String designator;
	
	////////////////////////////////////////////////////////////////
	// Construction
	////////////////////////////////////////////////////////////////
	public RunwayName(final String designator){
		this.designator = designator;
	}

	////////////////////////////////////////////////////////////////
	// Getters
	////////////////////////////////////////////////////////////////
	@Override public String getDesignator() {
		return designator;
	}

	////////////////////////////////////////////////////////////////
	// Equality
	////////////////////////////////////////////////////////////////
	@Override public boolean equals(final Object o ){
		// Only another RunwayName with the same non-null designator is equal; a null designator
		// matches nothing but the same instance.
		boolean result = (o==this) ||
				(o instanceof RunwayName) && (designator != null && designator.equals(((RunwayName)o).getDesignator()));
		return result;
	}
	@Override public int hashCode() {
		// Needs a non-null designator; equal names share a designator, so they share a hash.
		return this.getDesignator().hashCode();
	}

	////////////////////////////////////////////////////////////////
	// Comparison
	////////////////////////////////////////////////////////////////
	@Override
	public int compareTo(final RunwayNameReadOnlyInterface o) {
		int result = 0;
		final RunwayNameReadOnlyInterface comparable = o;

		if (result == 0) {
			// Plain lexicographic, case-sensitive String order: "08L" against "26R" is negative
			// because '0' sorts before '2'.
			result = designator.compareTo(comparable.getDesignator());
		}
		return result;
	}
}
