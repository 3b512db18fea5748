/*
 * Represents an aircraft class as one reference ICAO type designator plus a read-only list of
 * synonym designators. Identity rests on the reference designator alone: getKey returns it,
 * compareTo orders by it, equals accepts only another AircraftClass whose reference compares as
 * zero, and hashCode uses it. The synonyms play no part in any of these.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

public class AircraftClass implements AircraftClassReadOnlyInterface {

	/**
	 * Stored as given; the constructor neither copies nor checks the list.
	 */
	private final ReadOnlyList<ICAOAircraftTypeDesignatorReadOnlyInterface> synonymACTypes;
	private final ICAOAircraftTypeDesignatorReadOnlyInterface referenceACtype;
	
	public AircraftClass(ICAOAircraftTypeDesignatorReadOnlyInterface referenceACtype,
			ReadOnlyList<ICAOAircraftTypeDesignatorReadOnlyInterface> synonymACTypes) {
		super();
		this.synonymACTypes = synonymACTypes;
		this.referenceACtype = referenceACtype;
	}

	@Override
	public ReadOnlyList<ICAOAircraftTypeDesignatorReadOnlyInterface> getSynonymACTypes() {
		return synonymACTypes;
	}

	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getReferenceACType() {
		return referenceACtype;
	}

	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getKey() {		
		return getReferenceACType();
	}

	@Override
	public int compareTo(AircraftClassReadOnlyInterface other) {
		// Delegates to the designator's own ordering, so two classes with different synonym lists
		// but the same reference compare as 0.
		return this.referenceACtype.compareTo(other.getReferenceACType());
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof AircraftClass)
			return compareTo((AircraftClass) obj) == 0;
		else
			return false;
	}

	@Override
	public int hashCode() {
		return getKey().hashCode();
	}
}
