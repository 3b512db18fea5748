/*
 * Read-only view of the life-cycle tuning wrapper, keyed by an Integer through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface SFPLLifeCycleTuningColReadOnlyInterface extends DataWithKey<Integer>
{
	public SFPLLifeCycleTuningReadOnlyInterface getLifeCycleParams();
}
