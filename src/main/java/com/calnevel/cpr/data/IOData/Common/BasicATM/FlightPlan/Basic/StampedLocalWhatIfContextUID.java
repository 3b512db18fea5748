/*
 * Pairs a local what-if context key with a technical stamp in one immutable holder. The
 * constructor stores both references as given, with no checks, and each getter returns its
 * reference unchanged, so a null passed in comes back out as null.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public class StampedLocalWhatIfContextUID implements StampedLocalWhatIfContextUIDReadOnlyInterface {
	private final LocalWhatIfContextUIDReadOnlyInterface uniqueKey ;
	private final StampReadOnlyInterface techStamp ;
	
	public StampedLocalWhatIfContextUID(final LocalWhatIfContextUIDReadOnlyInterface uniqueKey,
					final StampReadOnlyInterface techStamp) {
		super() ;
		this.uniqueKey = uniqueKey ;
		this.techStamp = techStamp ;
	}

	@Override
	public LocalWhatIfContextUIDReadOnlyInterface getUniqueKey() {
		return uniqueKey ;
	}

	@Override
	public StampReadOnlyInterface getTechStamp() {
		return techStamp ;
	}
}
