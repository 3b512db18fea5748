/*
 * Represents an airline identified only by its name, which serves as its key, its ordering and its
 * hash.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineNameReadOnlyInterface;

public class Airline implements AirlineReadOnlyInterface{

	private final AirlineNameReadOnlyInterface name;
	
	
	public Airline(AirlineNameReadOnlyInterface pName) {
		super();
		this.name = pName;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AirlineReadOnlyInterface#getName()
	 */
	@Override
	public AirlineNameReadOnlyInterface getName() {
		return name;
	}
	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AirlineReadOnlyInterface#getKey()
	 */
	@Override
	public AirlineNameReadOnlyInterface getKey() {
		return getName();
	}


	/**
	 * Not an interface override; it uses the name type's own compareTo, and equals relies on it so
	 * that two airlines are equal when their names compare as 0.
	 */
	public int compareTo(AirlineReadOnlyInterface other) {
		return this.getKey().compareTo(other.getKey());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		// Any other AirlineReadOnlyInterface implementation is never equal to an Airline, even
		// with the same name.
		if (obj instanceof Airline)
			return compareTo((Airline) obj) == 0;
		else
			return false;
	}

	@Override
	public int hashCode() {
		return getKey().hashCode();
	}
}
