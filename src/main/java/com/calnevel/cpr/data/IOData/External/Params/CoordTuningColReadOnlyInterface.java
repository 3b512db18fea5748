/*
 * Read-only holder of one CoordTuningReadOnlyInterface, keyed by Boolean through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface CoordTuningColReadOnlyInterface
	extends DataWithKey<Boolean> {
	
	public CoordTuningReadOnlyInterface getCoordParams();
}
