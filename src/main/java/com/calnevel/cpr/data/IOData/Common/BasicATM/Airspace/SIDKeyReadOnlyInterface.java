package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Read-only SID key: a SID name plus its aerodrome, naturally ordered.
 */
public interface SIDKeyReadOnlyInterface extends Comparable<SIDKeyReadOnlyInterface>{

	SIDNameReadOnlyInterface getName();
	AerodromeReadOnlyInterface getTheAerodrome();
	
}
