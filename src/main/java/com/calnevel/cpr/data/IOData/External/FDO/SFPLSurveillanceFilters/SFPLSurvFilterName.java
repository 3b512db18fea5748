/*
 * Holds a filter name, ordered by String comparison and equal by value.
 */
package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

public class SFPLSurvFilterName implements SFPLSurvFilterNameReadOnlyInterface {

	private final String value;

	public SFPLSurvFilterName(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {	return value; }	

	@Override
	public int compareTo(SFPLSurvFilterNameReadOnlyInterface arg) {
		int result = 0;
		// The guard is always true here, so this reduces to value.compareTo; a null value throws
		// NullPointerException.
		if (result == 0)
			result = value.compareTo(arg.getValue());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = true;
		if (this == obj) {
			ret = true;
		} else if ((obj == null) || (getClass() != obj.getClass())) {
			ret = false;
		} else {
			final SFPLSurvFilterName other = (SFPLSurvFilterName)obj;
			if ((this.value == null) ? (other.value != null) : !this.value.equals(other.value)) {
				ret = false;
			}
		}
		return ret;
	}		

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

}
