/*
 * Exposes one constraint parameter set, keyed by Integer while the set uses Boolean.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface ConstraintTuningColReadOnlyInterface
	extends DataWithKey<Integer> {
	
	public ConstraintTuningReadOnlyInterface getConstraintParams();
}
