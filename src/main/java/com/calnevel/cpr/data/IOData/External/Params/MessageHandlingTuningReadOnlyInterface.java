/*
 * Read-only message handling flags, keyed by the dummy flag boxed to Boolean.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface MessageHandlingTuningReadOnlyInterface extends DataWithKey<Boolean> {

	public boolean isCreateAPLInsteadofReferral();

	public boolean isDummyKey();

}
