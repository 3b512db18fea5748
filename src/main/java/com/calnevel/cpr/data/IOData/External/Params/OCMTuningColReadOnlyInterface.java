/*
 * Keyed wrapper around one OCM parameter set; the implementation's key is always TRUE.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface OCMTuningColReadOnlyInterface extends DataWithKey<Boolean> {

	public OCMTuningReadOnlyInterface getOCMParams();

}
