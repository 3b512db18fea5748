/*
 * Immutable description of one runway: its name, threshold position and altitude, true heading,
 * departure, arrival and combined flight rates, default and listed taxi durations, and a missed
 * approach airspace volume. The constructor stores each argument reference as given, and the
 * getters hand them back unchanged. Ordering, equality and hashing all depend on the name alone.
 * Two runways with the same name therefore compare as 0 and are equal even when every other field
 * differs.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightsRateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public class Runway	implements RunwayReadOnlyInterface
{
	private final RunwayNameReadOnlyInterface name;
	private final GeoPoint2DReadOnlyInterface thresholdPoint;
	private final AltitudeFeetReadOnlyInterface altitudeAtThreshold;
	private final AngleDegreesReadOnlyInterface trueHeading;
	/**
	 * The departure, arrival and combined rates are stored separately; this class derives none of
	 * them from the others.
	 */
	private final FlightsRateReadOnlyInterface departureRate;
	private final FlightsRateReadOnlyInterface arrivalRate;
	private final FlightsRateReadOnlyInterface combinedRate;
	/**
	 * Kept apart from the taxiDurations list; this class never chooses between the two.
	 */
	private final SPDurationMinutesReadOnlyInterface defaultTaxiDuration;
	/**
	 * The list reference given to the constructor is stored as is; nothing here reassigns it
	 * afterwards.
	 */
	private ReadOnlyList<TaxiDurationReadOnlyInterface> taxiDurations	= null;
	private final AirspaceVolumeReadOnlyInterface refMissedApproachVolume;
	
	public Runway(
		            final RunwayNameReadOnlyInterface name,
		            final GeoPoint2DReadOnlyInterface thresholdPoint,
		            final AltitudeFeetReadOnlyInterface altitudeAtThreshold,
		            final AngleDegreesReadOnlyInterface trueHeading,
                final FlightsRateReadOnlyInterface departureRate,
		            final FlightsRateReadOnlyInterface arrivalRate,
		            final FlightsRateReadOnlyInterface combinedRate,
		            final SPDurationMinutesReadOnlyInterface defaultTaxiDuration,
		            final ReadOnlyList<TaxiDurationReadOnlyInterface> taxiDurations,
                final AirspaceVolumeReadOnlyInterface refMissedApproachVolume
	             )
	{
		this.name					    = name;
		this.thresholdPoint			= thresholdPoint;
		this.altitudeAtThreshold	= altitudeAtThreshold;
		this.trueHeading			  = trueHeading;
		this.departureRate			= departureRate;
		this.arrivalRate			  = arrivalRate;
		this.combinedRate			  = combinedRate;
		this.defaultTaxiDuration	= defaultTaxiDuration;
		this.taxiDurations			= taxiDurations;
		this.refMissedApproachVolume = refMissedApproachVolume;
	}
	
	@Override
	public RunwayNameReadOnlyInterface getName()
	{
		return this.name;
	}

	@Override
	public GeoPoint2DReadOnlyInterface getThresholdPoint()
	{
		return this.thresholdPoint;
	}

	@Override
	public AltitudeFeetReadOnlyInterface getAltitudeAtThreshold()
	{
		return this.altitudeAtThreshold;
	}

	@Override
	public AngleDegreesReadOnlyInterface getTrueHeading()
	{
		return this.trueHeading;
	}

	@Override
	public FlightsRateReadOnlyInterface getDepartureRate()
	{
		return this.departureRate;
	}

	@Override
	public FlightsRateReadOnlyInterface getArrivalRate()
	{
		return this.arrivalRate;
	}
	
	@Override
  public FlightsRateReadOnlyInterface getCombinedRate()
  {
    return combinedRate;
  }

  @Override
	public SPDurationMinutesReadOnlyInterface getDefaultTaxiDuration()
	{
		return this.defaultTaxiDuration;
	}

	@Override
	public ReadOnlyList<TaxiDurationReadOnlyInterface> getTaxiDurations()
	{
		return this.taxiDurations;
	}

	@Override
	public int compareTo(final RunwayReadOnlyInterface other)
	{
		// Delegates to the name's compareTo, so a null name on this side raises
		// NullPointerException; two runways with the same name compare as 0 whatever their rates
		// or position.
		return this.name.compareTo(other.getName());
	}

  /**
   * @return the refMissedApproachVolume
   */
  @Override
  public AirspaceVolumeReadOnlyInterface getRefMissedApproachVolume()
  {
    return refMissedApproachVolume;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    boolean ret = true;

    if (this != obj)
    {
      // getClass is used rather than instanceof, so an instance of a subclass never equals a
      // Runway.
      if (obj == null || getClass() != obj.getClass())
      {
        ret = false;
      }
      else
      {
        final Runway other	= (Runway) obj;
        // The first test is true when exactly one name is null, the second when both exist but
        // differ; two null names count as equal.
        if (
            (name == null ? true : false) != (other.name == null ? true : false) == true || 
            (name != null && name.equals(other.name) == false)
           )
        {
          ret = false;
        }
      }
    }
    
    return ret;
  }

  @Override
  public int hashCode()
  {
    final int	PRIME	= 31;
    
    int result = 1;
    
    // Gives 31 plus the name hash, or 31 for a null name, so runways that are equal by name always
    // hash alike.
    result = PRIME * result + ((name == null) ? 0 : name.hashCode());
    
    return result;
  }
}
