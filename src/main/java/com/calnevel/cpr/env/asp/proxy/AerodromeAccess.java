package com.calnevel.cpr.env.asp.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ModeSCapability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfigurationReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.DistantAerodromesSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AONextAerodromeGroupConfigReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AORunwayDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LocalRules.LocalRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read access to aerodrome and aerodrome group data. The current configuration, next
 * configuration, runway data, group data, group of an aerodrome, QNH, Mode S capability and
 * transition level lookups each take a StampInterface, which getStampAerodrome returns.
 * getAerodromeGroupsData takes a CollectionStampInterface instead. getAerodrome,
 * getAerodromeByFullName, getAllAerodromeName, getAerodromeGroups, getAerodromeGroup,
 * getAerodromeGroupConfiguration, getDistantAerodromeSet and getLocalRulesSet take no stamp at
 * all. getAerodromeQNH and getAerodromeModeSCapability are the only methods that declare no
 * ENVProxyException, so callers of those two get no declared exception to handle.
 */
public interface AerodromeAccess {    
    /**
     * Request the stamp of the Aerodrome data.
     * 
     * @return stamp of the Aerodrome data.
     * 
     * @exception ENVProxyException
     */
    public abstract StampInterface getStampAerodrome () throws ENVProxyException;
    
    /**
     * Request Aerodrome information from ASP.
     * 
     * @param aerodrome_name ReadOnly attribute containing the Aerodrome name.
     * @return
     * ReadOnly attribute containing all Aerodrome information.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract AerodromeReadOnlyInterface getAerodrome (final AirportNameReadOnlyInterface aerodrome_name) throws ENVProxyException;
    /**
     * Request Aerodrome information from ASP.
     * 
     * @param full_name ReadOnly attribute containing the full text Aerodrome name.
     * @return
     * ReadOnly attribute containing all Aerodrome information.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract AerodromeReadOnlyInterface getAerodromeByFullName (final AirportFullTextNameReadOnlyInterface full_name) 
    																	throws ENVProxyException;
   
    /**
     * Request the current configuration of the Aerodrome group of an Aerodrome.
     * 
     * @param AirportName ReadOnly attribute containing the Aerodrome name.
     * @param stamp ReadOnly attribute containing the Stamp.
     *  
     * @return
     * ReadOnly attribute containing the current Aerodrome group configuration.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract AerodromeGroupConfigurationReadOnlyInterface getCurrentConf
      (final AirportNameReadOnlyInterface AirportName,
      final StampInterface stamp) throws ENVProxyException;
   
    /**
     * Request the next configuration of the Aerodrome group of an Aerodrome.
     * 
     * @param AirportName ReadOnly attribute containing the Aerodrome name.
     * @param stamp ReadOnly attribute containing the Stamp.
     *  
     * @return
     * ReadOnly attribute containing the next Aerodrome group configuration.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract AONextAerodromeGroupConfigReadOnlyInterface getNextConf (final AirportNameReadOnlyInterface AirportName,
                                                                                    final StampInterface stamp)
                                                                                    throws ENVProxyException;
    /**
     * Request the data of a runway of an Aerodrome.
     * 
     * @param airport_name ReadOnly attribute containing the Aerodrome name.
     * @param runway_name ReadOnly attribute containing the runway name.
     * @param stamp ReadOnly attribute containing the Stamp.
     * 
     * @return
     * ReadOnly attribute containing the runway data.
     *  
     * @exception ENVProxyException
     * 
     */
    public abstract AORunwayDataReadOnlyInterface getRunwayData 
                                                                (final AirportNameReadOnlyInterface airport_name,
                                                                 final RunwayNameReadOnlyInterface runway_name,
                                                                 final StampInterface stamp)
                                                                 throws ENVProxyException;
    /**
     * Request Aerodrome name set from ASP.
     * 
     * @return
     * Set of AerodromeNames.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract ReadOnlyList<AirportNameReadOnlyInterface> getAllAerodromeName () throws ENVProxyException;
    
    /**
     * Request the names of all AerodromeGroups from ASP.
     *  
     * @return
     * ReadOnly List of AerodromeGroupNames.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract ReadOnlyList<AerodromeGroupNameReadOnlyInterface> getAerodromeGroups () throws ENVProxyException;
    /**
     * Request the data of an AerodromeGroup.
     *
     * @param aerodrome_group_name ReadOnly attribute containing the AerodromeGroup name.
     * @param stamp ReadOnly attribute containing the Stamp.
     *  
     * @return
     * ReadOnly attribute containing the AerodromeGroup data.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract AOAerodromeGroupDataReadOnlyInterface getAerodromeGroupData (final AerodromeGroupNameReadOnlyInterface aerodrome_group_name,
                                                                                                 final StampInterface stamp) 
                                                                                                 throws ENVProxyException;
    
    /**
     * Request the data of AerodromeGroups.
     * 
     * @param aerodrome_group_name ReadOnly attribute containing the AerodromeGroup name.
     * @param collection_stamp ReadOnly attribute containing the collection Stamp.
     *  
     * @return
     * ReadOnly List of AerodromeGroup data.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract ReadOnlyList<AOAerodromeGroupDataReadOnlyInterface> getAerodromeGroupsData 
                                                                                                    (final AerodromeGroupNameReadOnlyInterface aerodrome_group_name,
                                                                                                    final CollectionStampInterface collection_stamp) 
                                                                                                    throws ENVProxyException;
   
    /**
     * Request Aerodrome group information from ASP.
     * 
     * @param name ReadOnly attribute containing the AerodromeGroup name.
     * 
     * @return
     * ReadOnly attribute containing the Aerodrome group information.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract AerodromeGroupReadOnlyInterface getAerodromeGroup 
                        (AerodromeGroupNameReadOnlyInterface name)
                        throws ENVProxyException;
    
    /**
     * Request the data of the Aerodrome Group in which the Aerodrome is.
     * 
     * @param airport Airport name
     * @param stamp ReadOnly attribute containing the Stamp.
     * 
     * @return
     * Aerodrome Group data.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract AOAerodromeGroupDataReadOnlyInterface getAerodromeGroupOfAerodrome 
                                                                    (AirportNameReadOnlyInterface airport,
                                                                     StampInterface stamp) 
                                                                     throws ENVProxyException;
    
    /**
     * Request Aerodrome group configuration information from ASP.
     * 
     * @param AerodromeGroupName ReadOnly attribute containing a AerodromeGroup name.
     * @param configuration ReadOnly attribute containing a aerodrome configuration name.
     * 
     * @return
     * ReadOnly attribute containing the aerodrome group configuration information.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract AerodromeGroupConfigurationReadOnlyInterface getAerodromeGroupConfiguration 
        (AerodromeGroupNameReadOnlyInterface AerodromeGroupName,
         AerodromeGroupConfigNameReadOnlyInterface configuration)
         throws ENVProxyException;

    /**
     * Request effective Qnh value for one Aerodrome.
     * 
     * @param aerodrome_name ReadOnly attribute containing the Aerodrome name.
     * @param stamp ReadOnly attribute containing the Stamp.
     * 
     * @return
     * ReadOnly attribute containing the aerodrome QNH value.
     * 
     */
    public abstract PressureReadOnlyInterface getAerodromeQNH 
      (AirportNameReadOnlyInterface aerodrome_name,
       StampInterface stamp);
    
    /**
     * Request the Mode S capability of one Aerodrome.
     * 
     * @param aerodrome_name ReadOnly attribute containing the Aerodrome name.
     * @param stamp ReadOnly attribute containing the Stamp.
     * 
     * @return
     * The aerodrome Mode S capability.
     * 
     */
    public abstract ModeSCapability getAerodromeModeSCapability 
                                                                 (AirportNameReadOnlyInterface aerodrome_name,
                                                                  StampInterface stamp);
    /**
     * Request effective transition level value for one Aerodrome.
     * 
     * @param aerodrome_name ReadOnly attribute containing the Aerodrome name.
     * @param stamp ReadOnly attribute containing the Stamp.
     * 
     * @return
     * ReadOnly attribute containing the aerodrome transition level value.
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract AltitudeFLReadOnlyInterface 
      getAerodromeTransitionLevel (AirportNameReadOnlyInterface aerodrome_name,
                                   StampInterface stamp)
      throws ENVProxyException;
    
    /**
     * Request of the DistantAerodromesSet Collection of an Aerodrome.
     * 
     * @param aerodrome_name ReadOnly attribute containing the Aerodrome name.
     * @return
     * A DistantAerodromesSetReadOnlyInterface
     * 
     * @exception ENVProxyException
     * 
     */
    public abstract DistantAerodromesSetReadOnlyInterface getDistantAerodromeSet 
      (AirportNameReadOnlyInterface aerodrome_name)
      throws ENVProxyException;
    /**
     * Get the set of local rules associated with the aerodrome group.
     * 
     * @param aerodrome_group_name Aerodrome group name
     * @return
     * A set of local rules.
     */
    public abstract ReadOnlyList<LocalRuleReadOnlyInterface> getLocalRulesSet(AerodromeGroupNameReadOnlyInterface aerodrome_group_name)
    	throws ENVProxyException;    
}
