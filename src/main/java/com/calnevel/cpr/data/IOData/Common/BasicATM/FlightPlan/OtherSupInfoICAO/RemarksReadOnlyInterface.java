package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO;

/** Remarks data
 */
public interface RemarksReadOnlyInterface {
	// Maximum length of the remarks value
	short MAX_LENGTH = 200 ;
	
	/**
	 * MAX_LENGTH is implicitly static and final. getValue itself does not enforce it.
	 */
	String getValue() ;
}
