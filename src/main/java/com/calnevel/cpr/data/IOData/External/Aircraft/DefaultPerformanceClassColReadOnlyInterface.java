/*
 * Read-only access to the list of default performance classes held by a collection.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface DefaultPerformanceClassColReadOnlyInterface {
	public ReadOnlyList<DefaultPerformanceClassReadOnlyInterface> getPerformance();
}
