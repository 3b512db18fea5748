/*
 * Read-only view of an interest volume, keyed and ordered by its airspace volume.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface InterestVolumeReadOnlyInterface extends DataWithKey<AirspaceVolumeReadOnlyInterface>, 
  Comparable<InterestVolumeReadOnlyInterface>
{
  public AirspaceVolumeReadOnlyInterface getAirspaceVolume();
}
