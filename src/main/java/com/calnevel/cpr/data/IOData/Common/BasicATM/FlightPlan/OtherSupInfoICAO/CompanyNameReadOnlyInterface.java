/*
 * Read-only access to the company name string held by an implementation.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO;

public interface CompanyNameReadOnlyInterface {
	String getValue() ;
}
