package com.calnevel.cpr.data.IOData.External.FDO.FDOMessages;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages.SFPLErroneousMsgTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;

// This is the data as provided by the uFIELD.
// It is used as a general purpose type (in particular in the uFIELD) and also within the IPCServiceAddressedMessage body.
// Interface details are available in the corresponding read-only interface.
public class FDOMessagePriority implements FDOMessagePriorityReadOnlyInterface {

	// ATTRIBUTES:
	private final short priority;
	private final DurationMinutesReadOnlyInterface expirationDelay; // may be NIL
	private ReadOnlyList<SFPLErroneousMsgTypeReadOnlyInterface> erroneousMsgTypes = null;

	// CONSTRUCTOR:
	
	public FDOMessagePriority(short p_priority, DurationMinutesReadOnlyInterface p_expirationDelay, ReadOnlyList<SFPLErroneousMsgTypeReadOnlyInterface> p_erroneousMsgTypes) {		
		// Nothing here ties a NIL delay to priority 0 (NON_REFERRAL_PRIORITY); the caller must
		// pass NIL for that priority, as the interface requires.
		priority = p_priority;
		expirationDelay = p_expirationDelay;
		erroneousMsgTypes = p_erroneousMsgTypes;
	}

	// QUERIES:
	
	/** 
	 *  Returns the unique key of the object.
	 *  The object can always return a key for itself.
	 */
	@Override
	public Short getKey() { return getPriority(); }	

	/**
	 * The priority doubles as the key, boxed to Short by getKey, so two entries with equal
	 * priority count as one in a keyed collection.
	 */
	@Override
	public short getPriority() { return priority; }
	
	@Override
	public DurationMinutesReadOnlyInterface getExpirationDelay() { return expirationDelay; }

	@Override
	public ReadOnlyList<SFPLErroneousMsgTypeReadOnlyInterface> getErroneousMsgTypes() { return erroneousMsgTypes; }
		
}
