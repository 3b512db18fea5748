package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * This class defines the collection of user defined volumes
 */
public class UserVolumesCol implements UserVolumesColReadOnlyInterface
{
    /**
     * Instance of a UserVolume collection
     */
  private ReadOnlyList<UserVolumeReadOnlyInterface> userVolumes = null;

    /**
     * Constructor
     */
    public UserVolumesCol(ReadOnlyList<UserVolumeReadOnlyInterface> userVolumesParam)
    {
      // The list is stored as given, with no null check or copy, and is shared with the caller.
      userVolumes = userVolumesParam;
    }
    
    /**
     * Getter of the user Volumes
     * @return The user defined volumes
     */
    public ReadOnlyList<UserVolumeReadOnlyInterface> getUserVolumes()
    {
        return userVolumes;
    }

}
