/*
 * Read-only view of the wrapper around the trajectory prediction tuning, keyed by an Integer.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface TPTuningColReadOnlyInterface extends DataWithKey<Integer>{


	TPTuningReadOnlyInterface getTPParams();

}
