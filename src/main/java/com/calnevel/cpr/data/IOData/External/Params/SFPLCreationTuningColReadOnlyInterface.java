/*
 * Read-only view of the SFPL creation settings wrapper, keyed by an Integer.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface SFPLCreationTuningColReadOnlyInterface extends DataWithKey<Integer> {

  public SFPLCreationTuningReadOnlyInterface getCreationParams();

}
