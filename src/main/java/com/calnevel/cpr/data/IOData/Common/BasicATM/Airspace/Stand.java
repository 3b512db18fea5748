/*
 * Immutable aircraft stand: name, position, pushback need, de-icing taxi duration and owning
 * aerodrome id. Its natural order chains these fields, but it defines no equals or hashCode, so
 * stands that compare as 0 still differ under equals.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public class Stand implements StandReadOnlyInterface{
	
	private final StandNameReadOnlyInterface name;
	private final GeoPoint2DReadOnlyInterface position;
	private final boolean requiresPushBack;
	/**
	 * Stand's taxiTime which is specifically used for the De-Icing operations
	 */
	private final SPDurationMinutesReadOnlyInterface deIcingTaxiDuration;
	private final AirportUIDReadOnlyInterface theAerodromeId;

	public Stand(
			final StandNameReadOnlyInterface name, 
			final GeoPoint2DReadOnlyInterface position, 
			final boolean requiresPushBack,
			final SPDurationMinutesReadOnlyInterface deIcingtaxiDuration,
			final AirportUIDReadOnlyInterface theAerodromeId) {
		this.name = name;
		this.position = position;
		this.requiresPushBack = requiresPushBack;
		this.deIcingTaxiDuration = deIcingtaxiDuration;
		this.theAerodromeId = theAerodromeId;
	}

	@Override public StandNameReadOnlyInterface getName() {
		return name;
	}

	@Override public GeoPoint2DReadOnlyInterface getPosition() {
		return position;
	}
	
	@Override public boolean isRequiresPushBack() {
		return requiresPushBack;
	}

	@Override public SPDurationMinutesReadOnlyInterface getDeIcingTaxiDuration() {
		return deIcingTaxiDuration;
	}

	@Override
	public int compareTo(final StandReadOnlyInterface o) {
		// Every field is consulted in turn and must be non-null on both sides: name, aerodrome id,
		// position, pushback flag, then de-icing taxi duration value.
		int result = 0;
		final StandReadOnlyInterface comparable = o;

		if (result == 0) {
			result = name.compareTo(comparable.getName());
		}
		if (result == 0) {
			result = theAerodromeId.compareTo(comparable.getAirportUID());
		}
		if (result == 0) {
			result = position.compareTo(comparable.getPosition());
		}
		if (result == 0) {
			// false sorts before true: a stand needing pushback against one that doesn't gives 1,
			// the reverse -1.
			result = (requiresPushBack == comparable.isRequiresPushBack()) ?0 : (requiresPushBack)?1 : -1;
		}
		if (result == 0) {
			// Compares the duration values rather than the duration objects.
			result = deIcingTaxiDuration.getValue().compareTo(comparable.getDeIcingTaxiDuration().getValue());
		}
		
		return result;
	}
	
	/**
	 * get the stand airport UID
	 */
	@Override
	public AirportUIDReadOnlyInterface getAirportUID() {
		// The same id compareTo orders by, second after the name.
		return theAerodromeId;
	}
}
