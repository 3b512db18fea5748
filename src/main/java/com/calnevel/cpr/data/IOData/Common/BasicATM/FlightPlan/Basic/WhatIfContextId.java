/*
 * Combines a stamped local what-if context id with an IOP what-if context id into one immutable
 * value. Both references are stored as passed, and each getter returns its own reference
 * untouched, null included.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public class WhatIfContextId implements WhatIfContextIdReadOnlyInterface {
	private final StampedLocalWhatIfContextUIDReadOnlyInterface localId ;
	private final IOPWhatIfContextUIDReadOnlyInterface iOPId ;
	
	public WhatIfContextId(final StampedLocalWhatIfContextUIDReadOnlyInterface localId,
			final IOPWhatIfContextUIDReadOnlyInterface iOPId) {
		super() ;
		this.localId = localId ;
		this.iOPId = iOPId ;
	}

	@Override
	  public  StampedLocalWhatIfContextUIDReadOnlyInterface getLocalId() {
	    return this.localId ;
	  }
	@Override
    public  IOPWhatIfContextUIDReadOnlyInterface getIOPId() {
	    return this.iOPId ;
	  }
}
