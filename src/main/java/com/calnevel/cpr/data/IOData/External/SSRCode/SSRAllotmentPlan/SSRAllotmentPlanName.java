/*
 * Value type around a plan name string, with equality, hashing and ordering based on that string
 * alone.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public class SSRAllotmentPlanName implements SSRAllotmentPlanNameReadOnlyInterface {
	private final String name;
	
	public SSRAllotmentPlanName(String pName) {
		name = pName;
	}
	
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Orders by String.compareTo on the two names; a null name on either side throws
	 * NullPointerException, while equals and hashCode accept null.
	 */
	public int compareTo(SSRAllotmentPlanNameReadOnlyInterface o) {
		return name.compareTo(o.getName());
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret;
		if (this == obj) {
			ret = true;
		} else if (obj == null || getClass() != obj.getClass()) {
			ret = false;
		} else {
			SSRAllotmentPlanName other = (SSRAllotmentPlanName) obj;
			if (!(name == null ? other.name == null : name.equals(other.name)))
				ret = false;
			else
				ret = true;
		}
		return ret;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Yields 31 plus the name's hash, or 31 when the name is null.
		result = PRIME + (( name == null ) ? 0 : name.hashCode() );
		return result;
	}	
}
