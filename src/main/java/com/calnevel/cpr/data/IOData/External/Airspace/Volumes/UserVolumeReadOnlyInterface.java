package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.UserVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Read only interface of the user defined volume
 */
public interface UserVolumeReadOnlyInterface  extends DataWithKey<AirspaceVolumeReadOnlyInterface> , Comparable<UserVolumeReadOnlyInterface>
{
  /**
   * Definition of the MAX number of user defined volume
   */
    public static final short MAX_USER_DEFINED_VOLUMES = 100 ;

    /**
     * Definition of the max length of the constant field
     */
    public static final short MAX_LENGTH = 10 ;
    
    
    /**
     * Getter of the UserVolume name
     * @return the name of the user defined volume
     */
    public abstract UserVolumeNameReadOnlyInterface getName();
    

    /**
     * Getter of the UserVolume category
     * @return the category of the user defined volume
     */
    public abstract String getCategory();

    /**
     * Getter of the UserVolume airspace volume
     * @return the airspace volume of the user defined volume
     */
    public abstract AirspaceVolumeReadOnlyInterface getAirspaceVolume();
    
    
    /**
     * Getter of the UserVolume associatedATSU
     * @return the associated ATSU of the user defined volume
     */
    public abstract ATSUReadOnlyInterface getAssociatedATSU();

}
