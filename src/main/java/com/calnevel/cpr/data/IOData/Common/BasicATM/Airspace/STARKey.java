/*
 * Identifies a STAR by its name together with its aerodrome. Ordering sorts by name first, then
 * aerodrome; equality accepts any STARKeyReadOnlyInterface and matches on the name's designator
 * and the aerodrome.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class STARKey implements STARKeyReadOnlyInterface{

	private final STARNameReadOnlyInterface name;
	private final AerodromeReadOnlyInterface theAerodrome;

	////////////////////////////////////////////////////////////////
	// Construction
	////////////////////////////////////////////////////////////////
	
	public STARKey(final STARNameReadOnlyInterface name,
			final AerodromeReadOnlyInterface theAerodrome) {
		super();
		this.name = name;
		this.theAerodrome = theAerodrome;
	}

	////////////////////////////////////////////////////////////////
	// Getters
	////////////////////////////////////////////////////////////////
	
	@Override public STARNameReadOnlyInterface getName() {
		return name;
	}

	@Override public AerodromeReadOnlyInterface getTheAerodrome() {
		return theAerodrome;
	}

	////////////////////////////////////////////////////////////////
	// Comparison
	////////////////////////////////////////////////////////////////
	@Override public int compareTo(final STARKeyReadOnlyInterface o) {
		int result = 0;
		final STARKeyReadOnlyInterface comparable = o;

		if (result == 0) {
			// Name decides first: designators "ARR1A" and "ARR1B" give a negative result without
			// consulting the aerodromes; both fields must be non-null.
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
	 * Describes the STAR key by its name. **/
	@Override
	public String toString(){
		// The aerodrome is left out, so one name at two aerodromes prints the same.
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
		else if (obj != null && obj instanceof STARKeyReadOnlyInterface) {
			final STARKeyReadOnlyInterface comparable = (STARKeyReadOnlyInterface) obj;

			// Designator strings are compared rather than name objects, so any name implementation
			// with the same text matches.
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
		// Built from the designator alone, so equal keys hash alike while same-named keys at
		// different aerodromes collide.
		return getName().getDesignator().hashCode();
	}
}
