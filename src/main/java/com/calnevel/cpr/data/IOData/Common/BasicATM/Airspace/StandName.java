/*
 * Immutable stand name whose designator string alone drives equality, hashing and ordering.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class StandName implements StandNameReadOnlyInterface {

	private final String designator;
	
	public StandName(final String desig){
		this.designator = desig;
	}

	@Override
	public String getDesignator() {
		return designator;
	}

	@Override
	public boolean equals(final Object obj) {
		// Only another StandName with the same designator text is equal; other
		// StandNameReadOnlyInterface implementations never are.
		return ( this == obj )? true : ( obj instanceof StandName )? ((StandName)obj).getDesignator().equals(this.designator) : false;
	}

	@Override
	public int hashCode() {
		return this.designator.hashCode();
	}

	@Override
	public int compareTo(final StandNameReadOnlyInterface o) {
		int result = 0;
		final StandNameReadOnlyInterface comparable = o;

		if (result == 0) {
			// Case-sensitive lexicographic order of designators, both non-null.
			result = designator.compareTo(comparable.getDesignator());
		}
		return result;
	}
	
}
