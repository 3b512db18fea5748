package com.calnevel.cpr.env.meteo.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Pressure;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfileCoupleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfileReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoCellReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoDefaultValues;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoTuningColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Map;

/**
 * These methods allow the user to get meteo information.
 */
public interface MeteoDataAccess {

  /**
   * Return the meteo data with the given id.
   * 
   * @param pMeteoDataId
   *          id of the meteo data.
   * @param pMeteoStamp
   *          collection stamp related to the meteo data required.
   * @return a read only interface to the meteo data.
   * @throws ENVProxyException
   *           thrown if cannot access the queried data.
   */
  public MeteoDataReadOnlyInterface getMeteoData(
    short pMeteoDataId, 
    CollectionStampInterface pMeteoStamp) 
  throws ENVProxyException;

  /**
   * Return the meteo profile for the given location, altitude and time.
   * 
   * @param pEntryPoint
   *          entry point.
   * @param pEntryAltitude
   *          altitude at this point.
   * @param pTimeForPowerSetting
   *          time of the result.
   * @param pMeteoStamp
   *          collection stamp related to the meteo data required.
   * @return a read only interface to the meteo profile.
   * @throws ENVProxyException
   *           thrown if cannot access the queried data.
   */
  public AirMeteoProfileReadOnlyInterface getMeteoDataOnPoint(
    PointReadOnlyInterface pEntryPoint, 
    AltitudeWithUnitReadOnlyInterface pEntryAltitude, 
    DateTimeReadOnlyInterface pTimeForPowerSetting, 
    CollectionStampInterface pMeteoStamp) 
  throws ENVProxyException;


  /**
   * Return the meteo cell for the given location and time.
   * 
   * @param pPoint
   *          entry point.
   * @param pTime
   *          time of the result.
   * @param pMeteoStamp
   *          collection stamp related to the meteo data required.
   * @return a read only interface to the meteo cell.
   * @throws ENVProxyException
   *           thrown if cannot access the queried data.
   */
  public MeteoCellReadOnlyInterface getMeteoCell(
     PointReadOnlyInterface pPoint,
     DateTimeReadOnlyInterface pTime,
     CollectionStampInterface pMeteoStamp) 
   throws ENVProxyException;
  
  /**
   * The same as {@link #getMeteoDataOnPoint(PointReadOnlyInterface, AltitudeWithUnitReadOnlyInterface, DateTimeReadOnlyInterface, CollectionStampInterface)}
   * but this will return a couple of profiles: the one on the point and the one on the ground.
   *  
   * @param pPoint
   *          entry point.
   * @param pAltitude
   *          altitude at this point.
   * @param pTime
   *          time of the result.
   * @param pMeteoStamp
   *          collection stamp related to the meteo data required.
   * @return a couple of meteo profiles.
   * @throws ENVProxyException
   *           thrown if cannot access the queried data.
   */
  public AirMeteoProfileCoupleReadOnlyInterface getMeteoDataOnPointAndGround(
    PointReadOnlyInterface pPoint,
    AltitudeWithUnitReadOnlyInterface pAltitude,
    DateTimeReadOnlyInterface pTime,
    CollectionStampInterface pMeteoStamp) 
  throws ENVProxyException;
  
  /**
   * Returns the meteo tuning collection.
   * 
   * @return a read only interface to the meteo tuning collection.
   */
  public MeteoTuningColReadOnlyInterface getMeteoTuningCol();
  
  /**
   * Get the collection stamp attached to the meteo data.
   * 
   * @return the collection stamp of these data.
   */
  public CollectionStampReadOnlyInterface getStampMeteo();
  
  /**
   * Get the meteo default values by pressure.
   * 
   * @return a map of the meteo default values keyed by pressure.
   */
  public Map<Pressure, MeteoDefaultValues> getMeteoDefaultValues();
}
