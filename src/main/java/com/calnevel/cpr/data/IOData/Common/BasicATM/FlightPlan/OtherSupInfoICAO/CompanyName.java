/*
 * Immutable wrapper around a company name string; the value is stored as given, with no length or
 * null check, and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO;

public class CompanyName implements CompanyNameReadOnlyInterface {
	private final String value ;
	
	public CompanyName(final String value) {
		this.value = value ;
	}

	@Override
	public String getValue() {
		return this.value ;
	}
}
