package com.calnevel.cpr.data.IOData.External.FDO.FDOMessages;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

// Frontend, to be used as an IPCServiceAddressedMessage body. 
public class FDOMessagePrioritiesCol implements FDOMessagePrioritiesColReadOnlyInterface {

	// ATTRIBUTES:
	private ReadOnlyList<FDOMessagePriorityReadOnlyInterface> priorities = null;

	// CONSTRUCTOR:
	public FDOMessagePrioritiesCol(ReadOnlyList<FDOMessagePriorityReadOnlyInterface> p_priorities) {		
		// Stored as given, with no check here; the caller must already keep the unique-priority
		// and #0-first rules stated in the read-only interface.
		priorities = p_priorities;
	}

	// QUERIES:
	@Override
	public ReadOnlyList<FDOMessagePriorityReadOnlyInterface> getPriorities() {	return priorities; }

	/** 
	 *  Returns the unique key of the object.
	 *  The object can always return a key for itself.
	 */
	@Override
	public Boolean getKey() { return Boolean.TRUE; }		
	
}
