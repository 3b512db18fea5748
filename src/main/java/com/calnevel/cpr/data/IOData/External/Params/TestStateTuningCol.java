/*
 * Wraps a read-only list of test-state tuning entries, each keyed by its own context id, as keyed
 * data whose Boolean key is always true.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class TestStateTuningCol implements TestStateTuningColReadOnlyInterface{

	/**
	 * Starts as null, but the constructor always overwrites it, so after construction it holds
	 * exactly the list passed in, which may itself be null.
	 */
	private ReadOnlyList<TestStateTuningReadOnlyInterface> testStateParams = null;
	
	
	
	
	public TestStateTuningCol(ReadOnlyList<TestStateTuningReadOnlyInterface> testStateParams) {
		super();
		this.testStateParams = testStateParams;
	}




	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Params.TestStateTuningColReadOnlyInterface#getTestStateParams()
	 */
	@Override
	public ReadOnlyList<TestStateTuningReadOnlyInterface> getTestStateParams() {
		return testStateParams;
	}




	@Override
	public Boolean getKey() {
		// Boolean.valueOf(true) returns the cached Boolean.TRUE, so every instance yields the same
		// key object.
		return Boolean.valueOf(true);
	}

}
