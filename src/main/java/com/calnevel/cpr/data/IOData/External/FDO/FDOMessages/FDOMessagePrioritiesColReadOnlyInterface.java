package com.calnevel.cpr.data.IOData.External.FDO.FDOMessages;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

// Frontend
// Also used in external IPC messages.
public interface FDOMessagePrioritiesColReadOnlyInterface extends DataWithKey<Boolean> {

	// CONSTANTS:
	// Available in the uFIELD
	short MAX_SFPL_ERRONEOUS_MSG_TYPES = 75;
	
	// QUERIES:
	ReadOnlyList<FDOMessagePriorityReadOnlyInterface> getPriorities();
		// It is ensured that every priority appears only once in the collection.
		// If there is an entry for the #0 priority, then
		// 		- it has to be the first element of the collection,
		// 		- it has a NIL expiration delay (if any).
	
}
