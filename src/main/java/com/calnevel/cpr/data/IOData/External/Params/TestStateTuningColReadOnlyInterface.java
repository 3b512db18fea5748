/*
 * Read-only view of the collection of test-state tuning entries, keyed by a Boolean. The list it
 * returns is a read-only list type.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface TestStateTuningColReadOnlyInterface extends DataWithKey<Boolean>{

	ReadOnlyList<TestStateTuningReadOnlyInterface> getTestStateParams();

}
