package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

/**
 * Read only interface defining the cell of a magnetic variation grid
 */
public interface MagneticVariationCellReadOnlyInterface 
{
  /**
   * Getter of the Magnetic variation
   * @return The magnetic variation
   */
  public abstract AngleDegreesReadOnlyInterface getVariation();
  
}
