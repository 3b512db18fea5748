/*
 * Read-only view of a what-if context id, giving its stamped local part and its IOP part.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public interface WhatIfContextIdReadOnlyInterface {
	  StampedLocalWhatIfContextUIDReadOnlyInterface getLocalId() ;
	  IOPWhatIfContextUIDReadOnlyInterface getIOPId() ;
}
