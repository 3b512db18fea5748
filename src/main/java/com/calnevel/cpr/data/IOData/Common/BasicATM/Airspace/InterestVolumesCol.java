/*
 * Holds a read-only list of interest volumes behind InterestVolumesColReadOnlyInterface. The
 * getter returns exactly the list reference given to the constructor, so passing null in gives
 * null out.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class InterestVolumesCol	implements InterestVolumesColReadOnlyInterface
{
  private ReadOnlyList<InterestVolumeReadOnlyInterface>	interestVolumes	= null;
  
  public InterestVolumesCol (final ReadOnlyList<InterestVolumeReadOnlyInterface> interestVolumes)
  {
    this.interestVolumes = interestVolumes;
  }

  /**	
   * @return the interestVolumes
   */
  @Override
  public ReadOnlyList<InterestVolumeReadOnlyInterface> getInterestVolumes()
  {
	  return interestVolumes;
	}
}
