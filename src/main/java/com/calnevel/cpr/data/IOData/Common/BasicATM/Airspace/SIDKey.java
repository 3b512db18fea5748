/*
 * Identifies a SID by its name together with its aerodrome. Ordering sorts by name first, then
 * aerodrome; equality accepts any SIDKeyReadOnlyInterface and matches on the name's designator and
 * the aerodrome.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class SIDKey implements SIDKeyReadOnlyInterface {

	private final SIDNameReadOnlyInterface name;
	private final AerodromeReadOnlyInterface theAerodrome;

	////////////////////////////////////////////////////////////////
	// Construction
	////////////////////////////////////////////////////////////////
	
	public SIDKey(final SIDNameReadOnlyInterface name,
			final AerodromeReadOnlyInterface theAerodrome) {
		super();
		this.name = name;
		this.theAerodrome = theAerodrome;
	}

	////////////////////////////////////////////////////////////////
	// Getters
	////////////////////////////////////////////////////////////////
	
	@Override public SIDNameReadOnlyInterface getName() {
		return name;
	}

	@Override public AerodromeReadOnlyInterface getTheAerodrome() {
		return theAerodrome;
	}

	////////////////////////////////////////////////////////////////
	// Comparison
	////////////////////////////////////////////////////////////////
	@Override public int compareTo(final SIDKeyReadOnlyInterface o) {
		int result = 0;
		final SIDKeyReadOnlyInterface comparable = o;

		if (result == 0) {
			// Name decides first: with designators "DEP1A" and "DEP2A" the result is negative and
			// the aerodromes are never compared. Both name and aerodrome must be non-null.
			result = name.compareTo(comparable.getName());
		}
		if (result == 0) {
			result = theAerodrome.compareTo(comparable.getTheAerodrome());
		}
		return result;
	}
	
	////////////////////////////////////////////////////////////////
	// Concatenation
	////////////////////////////////////////////////////////////////
	/**
	 * Describes the SID key by its name. **/
	@Override
	public String toString(){
		// The aerodrome is left out, so keys for the same name at two aerodromes print
		// identically.
		return getName().toString();
	}

	//////////////////////////////////////////////////
	// Equality
	//////////////////////////////////////////////////
	@Override
	public boolean equals(final Object obj) {
		boolean result = false;

		if (obj == this) {
			result = true;
		}
		else if (obj instanceof SIDKeyReadOnlyInterface) {
			final SIDKeyReadOnlyInterface comparable = (SIDKeyReadOnlyInterface) obj;

			// Designators are compared as strings, so a SIDName and another name implementation
			// with the same text count as equal.
			if ( getName().getDesignator().equals( comparable.getName().getDesignator() ) ) {
				if ( getTheAerodrome().equals( comparable.getTheAerodrome() ) ) {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes the designator only; consistent with equals, but same-named keys at different
		// aerodromes share a hash.
		return getName().getDesignator().hashCode();
	}

}
