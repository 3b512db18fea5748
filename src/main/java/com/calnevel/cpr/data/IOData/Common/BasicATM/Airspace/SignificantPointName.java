/*
 * Holds one designator string and bases ordering, equality and hashing on it alone, so names work
 * as keys in sorted and hashed collections and match any object exposing the same read-only
 * interface.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.AbstractKey;

/**
 * Significant point name value, keyed on its designator string.
 */
public class SignificantPointName
extends AbstractKey<SignificantPointNameReadOnlyInterface> 
implements SignificantPointNameReadOnlyInterface{

	private final String designator;
	
	/**
	 * The designator is kept as given and must not be null, since compareTo, equals and hashCode
	 * all call methods on it.
	 */
	public SignificantPointName(final String desig){
		this.designator = desig;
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
	public int compareTo(final SignificantPointNameReadOnlyInterface o) {
		// For example, "Z" sorts before "a" because uppercase letters have lower character codes.
		int result = 0;
		final SignificantPointNameReadOnlyInterface comparable = o;

		if (result == 0) {
			// Case-sensitive lexicographic order of designators.
			result = designator.compareTo(comparable.getDesignator());
		}
		return result;
	}
	
	@Override
	public boolean equals(final Object obj) {
		boolean result = false;

		if (obj == this) {
			result = true;
		}
		else if ( ( obj != null) && (obj instanceof SignificantPointNameReadOnlyInterface) ) {

			final SignificantPointNameReadOnlyInterface comparable = (SignificantPointNameReadOnlyInterface) obj;
			// Any implementation of the interface with the same designator counts as equal, not
			// only instances of this class.
			result = this.getDesignator().equals(comparable.getDesignator());
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes the same string that equals compares, so equal names hash alike.
		return this.getDesignator().hashCode();
	}

}
