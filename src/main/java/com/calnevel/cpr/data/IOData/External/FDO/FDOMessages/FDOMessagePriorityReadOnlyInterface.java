/*
 * Read-only view of one message priority entry, keyed by its priority number through
 * DataWithKey<Short>, carrying an optional expiration delay and a list of erroneous message types.
 */
package com.calnevel.cpr.data.IOData.External.FDO.FDOMessages;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages.SFPLErroneousMsgTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;

public interface FDOMessagePriorityReadOnlyInterface extends DataWithKey<Short> {

	// CONSTANTS
	short NON_REFERRAL_PRIORITY = (short)0;

	// QUERIES:
	short getPriority();

	/**
	 * Callers must handle a NIL result; NON_REFERRAL_PRIORITY is the 0 value meant below.
	 */
	DurationMinutesReadOnlyInterface getExpirationDelay();
		// If getPriority() = 0, this is NIL.

	ReadOnlyList<SFPLErroneousMsgTypeReadOnlyInterface> getErroneousMsgTypes();
	
}
