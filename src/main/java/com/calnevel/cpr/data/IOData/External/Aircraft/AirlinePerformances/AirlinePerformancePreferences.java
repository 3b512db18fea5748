/*
 * Bundles the cruise, climb and descent preferences of one airline and aircraft type under an
 * AirlinePreferenceKey, which serves both as its DataWithKey key and as its sort order. The
 * constructor stores the four given references as-is in final fields, with no checks or copies, so
 * an instance never changes which objects it points to.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

public class AirlinePerformancePreferences implements
		AirlinePerformancePreferencesReadOnlyInterface {

	/**
	 * The key object: getKey returns it and compareTo orders by it, so it must be non-null for
	 * sorting to work.
	 */
	private final AirlinePreferenceKeyReadOnlyInterface aircraftAndOperator;
	private final CruisePreferenceReadOnlyInterface cruise;
	private final ClimbPreferenceReadOnlyInterface climb;
	private final DescentPreferenceReadOnlyInterface descent;

	/**
	 * the constructor
	 * 
	 * @param aAircraftAndOperator
	 * @param aCruise
	 * @param aClimb
	 * @param aDescent
	 */
	public AirlinePerformancePreferences(
			AirlinePreferenceKeyReadOnlyInterface aAircraftAndOperator,
			CruisePreferenceReadOnlyInterface aCruise,
			ClimbPreferenceReadOnlyInterface aClimb,
			DescentPreferenceReadOnlyInterface aDescent) {
		super();
		aircraftAndOperator = aAircraftAndOperator;
		cruise = aCruise;
		climb = aClimb;
		descent = aDescent;
	}

	@Override
	public AirlinePreferenceKeyReadOnlyInterface getKey() {
		// getKey and getAircraftAndOperator return the same object, so keyed lookups and sorting
		// rely on one identity.
		return getAircraftAndOperator();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesReadOnlyInterface#getAircraftAndOperator()
	 */
	@Override
	public AirlinePreferenceKeyReadOnlyInterface getAircraftAndOperator() {
		return aircraftAndOperator;
	}

	/*
	 * (non-Javadoc) ordering is taken from the aircraft and operator key
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */

	@Override
	public int compareTo(AirlinePerformancePreferencesReadOnlyInterface o) {
		// Delegates entirely to the key, so two preferences for the same airline and aircraft type
		// compare as 0 even if their cruise, climb or descent data differ. A null argument throws
		// NullPointerException at getAircraftAndOperator.
		AirlinePerformancePreferencesReadOnlyInterface comparable = o;
		return aircraftAndOperator.compareTo(comparable
				.getAircraftAndOperator());
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesReadOnlyInterface#getCruise()
	 */
	@Override
	public CruisePreferenceReadOnlyInterface getCruise() {
		return cruise;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesReadOnlyInterface#getClimb()
	 */
	@Override
	public ClimbPreferenceReadOnlyInterface getClimb() {
		return climb;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesReadOnlyInterface#getDescent()
	 */
	@Override
	public DescentPreferenceReadOnlyInterface getDescent() {
		return descent;
	}

}
