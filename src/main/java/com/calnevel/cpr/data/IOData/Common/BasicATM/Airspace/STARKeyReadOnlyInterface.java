package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Read-only STAR key: a STAR name plus its aerodrome, naturally ordered.
 */
public interface STARKeyReadOnlyInterface extends Comparable<STARKeyReadOnlyInterface> {

	STARNameReadOnlyInterface getName();
	AerodromeReadOnlyInterface getTheAerodrome();
	
}
