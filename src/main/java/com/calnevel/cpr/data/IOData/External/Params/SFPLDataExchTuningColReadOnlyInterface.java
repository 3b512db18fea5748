/*
 * Read-only view of the data-exchange settings wrapper, keyed by a Boolean rather than an Integer.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface SFPLDataExchTuningColReadOnlyInterface extends DataWithKey<Boolean> {

  public SFPLDataExchTuningReadOnlyInterface getDataExchParams();

}
