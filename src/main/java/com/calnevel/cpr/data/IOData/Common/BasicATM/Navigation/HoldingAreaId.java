/*
 * Identifies a holding area by its name plus an entry point. compareTo orders by name, then by
 * entry point. equals and hashCode use both fields and treat null fields explicitly.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaNameReadOnlyInterface;

/**
 * Implementation for HoldingAreaId. 
 */
public class HoldingAreaId implements HoldingAreaIdReadOnlyInterface {

	private final HoldingAreaNameReadOnlyInterface name;
	private final SignificantPointReadOnlyInterface entryPoint;


	public HoldingAreaId(HoldingAreaNameReadOnlyInterface name, SignificantPointReadOnlyInterface entryPoint) {
		this.name = name;
		this.entryPoint = entryPoint;
	}

	@Override
	public HoldingAreaNameReadOnlyInterface getName() {
		return this.name;
	}

	@Override
	public SignificantPointReadOnlyInterface getEntryPoint() {
		return this.entryPoint;
	}

	@Override
	public int compareTo(HoldingAreaIdReadOnlyInterface o) {
		int result = 0;
		// Name is the primary key, and entry point only breaks ties. Both fields must be non-null
		// here, since they are dereferenced directly.
		result = this.name.compareTo(o.getName());
		if (result == 0) {
			result = this.entryPoint.compareTo(o.getEntryPoint());
		}
		
		return result;
	}

	@Override
	public boolean equals(Object obj) {

		boolean ret = true;
		if (this != obj) {

			// An exact class match is required, so an instance of a subclass is never equal to a
			// HoldingAreaId.
			if (obj == null || (getClass() != obj.getClass())) {
				ret = false;
			} else {

				HoldingAreaId other = (HoldingAreaId) obj;

				// Two null names count as matching. A null paired with a non-null name does not.
				if ((this.name == null ? true : false) != (other.name == null ? true : false)
						|| (this.name != null && !this.name.equals(other.name))) {
					ret = false;
				}
				if ((this.entryPoint == null ? true : false) != (other.entryPoint == null ? true : false)
						|| (this.entryPoint != null && !this.entryPoint.equals(other.entryPoint))) {
					ret = false;
				}

			}
		}

		return ret;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;

		int result = 1;

		// The standard 31-multiplier combination is used. With both fields null the result is 31 ×
		// (31 × 1 + 0) + 0 = 961.
		result = PRIME * result + ((this.name == null) ? 0 : this.name.hashCode());
		result = PRIME * result + ((this.entryPoint == null) ? 0 : this.entryPoint.hashCode());

		return result;
	}

}
