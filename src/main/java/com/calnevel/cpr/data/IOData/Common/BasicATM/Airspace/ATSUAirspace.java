/*
 * Holds one ATSU's airspace: its name, its control and interest volume lists and its area of
 * interest, all set once by the constructor. The name is the sole identity: getKey returns it, and
 * compareTo, equals and hashCode use only it. Two instances with the same name but different
 * volumes therefore count as the same entry in sorted or hashed collections.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;

public class ATSUAirspace implements ATSUAirspaceReadOnlyInterface {

	private final ATSUNameReadOnlyInterface name;
	private ReadOnlyList<ControlVolumeReadOnlyInterface> controlVolumes = null;
	private ReadOnlyList<InterestVolumeReadOnlyInterface> interestVolumes = null;
	private final ATSUAOIReadOnlyInterface aOI;

	public ATSUAirspace(final ATSUNameReadOnlyInterface name,
			final ReadOnlyList<ControlVolumeReadOnlyInterface> controlVolumes,
			final ReadOnlyList<InterestVolumeReadOnlyInterface> interestVolumes, final ATSUAOIReadOnlyInterface aOI) {
		super();
		this.name = name;
		this.controlVolumes = controlVolumes;
		this.interestVolumes = interestVolumes;
		this.aOI = aOI;
	}

	@Override
	public ATSUNameReadOnlyInterface getName() {
		return name;
	}

	@Override
	public ReadOnlyList<ControlVolumeReadOnlyInterface> getControlVolumes() {
		return controlVolumes;
	}

	@Override
	public ReadOnlyList<InterestVolumeReadOnlyInterface> getInterestVolumes() {
		return interestVolumes;
	}

	@Override
	public ATSUAOIReadOnlyInterface getAOI() {
		return aOI;
	}

	@Override
	public ATSUNameReadOnlyInterface getKey() {
		return getName();
	}

	@Override
	public int compareTo(ATSUAirspaceReadOnlyInterface o) {
		//
		// Comparison of ...
		//
		
		// ... the ATSU name
		return getKey().compareTo(o.getKey());
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = true;

		if (this == obj) {
			ret = true;
		} else {
			// Requires the exact same runtime class, so a subclass instance with the same name is
			// never equal.
			if (obj == null || this.getClass() != obj.getClass()) {
				ret = false;
			} else {
				ATSUAirspace other = (ATSUAirspace) obj;
				// Both names null counts as equal; one null and one not counts as different.
				if ((this.name == null) != (other.name == null)
						|| (this.name != null && !this.name.equals(other.name))) {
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
		// Gives 31 * 1 + the name's hash, or 31 when the name is null, so equal objects hash
		// alike.
		result = PRIME * result + ((this.name == null) ? 0 : this.name.hashCode());
		return result;
	}

}
