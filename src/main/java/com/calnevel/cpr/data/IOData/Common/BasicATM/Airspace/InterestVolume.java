/*
 * Immutable wrapper around one airspace volume, which is both its key and its only state. getKey
 * returns the volume and compareTo orders by comparing those keys. equals and hashCode also look
 * only at the volume, so two instances with equal volumes are interchangeable in sets, maps and
 * sorted collections.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class InterestVolume implements InterestVolumeReadOnlyInterface	
{
  private final AirspaceVolumeReadOnlyInterface airspaceVolume;
  
  public InterestVolume(final AirspaceVolumeReadOnlyInterface airspaceVolume)
  {
    this.airspaceVolume = airspaceVolume;
  }
    
  /**
   * @return the airspaceVolume
   */
  @Override
  public AirspaceVolumeReadOnlyInterface getAirspaceVolume()
  {
    return airspaceVolume;
  }

  /* (non-Javadoc)
   * @see com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey()
   */
  @Override
  public AirspaceVolumeReadOnlyInterface getKey()
  {
    return getAirspaceVolume();
  }

  /* (non-Javadoc)
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public	int	compareTo(final InterestVolumeReadOnlyInterface o)
  {
    // Delegates to the volume's own compareTo, so a null volume on this side raises
    // NullPointerException.
    return getKey().compareTo(o.getKey());
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj)
  {
    boolean ret = true;
    if (this != obj)
    {
      if (obj == null || getClass() != obj.getClass())
      {
        ret = false;
      }
      else
      {
        final InterestVolume other	= (InterestVolume) obj;
        // The first test is true when exactly one volume is null, the second when both exist but
        // differ; two null volumes count as equal.
        if (
            (airspaceVolume == null ? true : false) != (other.airspaceVolume == null ? true : false) ||
            (airspaceVolume != null && !airspaceVolume.equals(other.airspaceVolume))
           )
        {
          ret = false;
        }
      }
    }
    return ret;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    final int PRIME	= 31;
    int result = 1;
    // Yields 31 plus the volume's hash, or 31 when it is null, so instances that are equal always
    // hash alike.
    result = PRIME * result + ((airspaceVolume == null) ? 0 : airspaceVolume.hashCode());
    return result;
  }
}
