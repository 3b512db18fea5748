/*
 * Read-only view of the SSR code tuning wrapper, keyed by a Boolean through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface SSRCodeTuningColReadOnlyInterface extends DataWithKey<Boolean> {
  public SSRCodeTuningReadOnlyInterface getSSRCodeParams();
  
}
