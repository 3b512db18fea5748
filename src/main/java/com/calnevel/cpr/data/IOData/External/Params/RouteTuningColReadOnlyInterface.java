/*
 * Read-only view of the route settings wrapper, keyed by an Integer.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface RouteTuningColReadOnlyInterface extends DataWithKey<Integer> {

  public RouteTuningReadOnlyInterface getRouteParams();

}
