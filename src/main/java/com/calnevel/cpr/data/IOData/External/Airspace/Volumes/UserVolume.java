package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.UserVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * This class defines the user defined volume attributes
 */
public class UserVolume implements UserVolumeReadOnlyInterface
{

  private final UserVolumeNameReadOnlyInterface name;
  private final String category;
  private final AirspaceVolumeReadOnlyInterface airspaceVolume;
  private final ATSUReadOnlyInterface associatedATSU;
  
    /**
     * Constructor
     */
    public UserVolume(UserVolumeNameReadOnlyInterface nameParam,
                      String categoryParam,
                      AirspaceVolumeReadOnlyInterface airspaceVolumeParam,
                      ATSUReadOnlyInterface associatedATSUParam)
    {
      this.name = nameParam;
      this.category = categoryParam;
      this.airspaceVolume = airspaceVolumeParam;
      this.associatedATSU = associatedATSUParam;
      
    }
  
    /**
     * Getter of the UserVolume name
     * @return The name of this user defined volume
     */
    public UserVolumeNameReadOnlyInterface getName()
    {
        return name;
    }
    
    
    /**
     * Getter of the UserVolume category
     * @return The category of this user defined volume
     */
    public String getCategory()
    {
        return category;
    }
    
    /**
     * Getter of the UserVolume Airspace Volume
     */
    public AirspaceVolumeReadOnlyInterface getAirspaceVolume()
    {
        return airspaceVolume;
    }
    
    
    /**
     * Getter of the UserVolume Associated ATSU
     */
    public ATSUReadOnlyInterface getAssociatedATSU()
    {
      return associatedATSU;
    }


    /**
     * The key is the airspace volume alone. The name, category and ATSU play no part in it.
     */
    @Override
    public AirspaceVolumeReadOnlyInterface getKey()
    {
      return getAirspaceVolume();
    }

    /**
     * The ordering follows the airspace volumes only, matching getKey. Two user volumes with the
     * same airspace volume compare as 0 even if their names differ.
     */
    @Override
    public int compareTo (UserVolumeReadOnlyInterface o)
    {
        UserVolumeReadOnlyInterface comparable = o;
        // This line throws a NullPointerException if this volume's airspace volume is null. It
        // does the same if o is null.
        return airspaceVolume.compareTo(comparable.getAirspaceVolume());
    }
    

}
