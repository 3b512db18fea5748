/*
 * Read-only access to a collection of interest volumes held as a ReadOnlyList.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface InterestVolumesColReadOnlyInterface
{
  public ReadOnlyList<InterestVolumeReadOnlyInterface> getInterestVolumes();
}
