/*
 * Holds a read-only list of default performance classes and returns that same list reference from
 * getPerformance, without copying or validating it.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class DefaultPerformanceClassCol implements DefaultPerformanceClassColReadOnlyInterface {
	
	private ReadOnlyList<DefaultPerformanceClassReadOnlyInterface> performance = null;
	
	public DefaultPerformanceClassCol(ReadOnlyList<DefaultPerformanceClassReadOnlyInterface> performance) {
		this.performance = performance;
	}

	@Override
	public ReadOnlyList<DefaultPerformanceClassReadOnlyInterface> getPerformance() {
		return performance;
	}

}
