package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Read only interface of the user defined volumes
 */
public interface UserVolumesColReadOnlyInterface 
{

  /**
   * Getter of the user volumes
   * @return The user defined volumes
   */
  public abstract ReadOnlyList<UserVolumeReadOnlyInterface> getUserVolumes();
}
