package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

/**
 * This class defines the physical attributes of a Cell in a MagneticVariation database
 */
public class MagneticVariationCell implements MagneticVariationCellReadOnlyInterface
{
    /**
     * Magnetic variation angle of this cell
     */
  private final AngleDegreesReadOnlyInterface variation;

    /**
     * Constructor
     */
    public MagneticVariationCell(AngleDegreesReadOnlyInterface var)
    {
      // The angle is kept as the very object passed in, with no copy or null check, so the cell
      // shares it with the caller.
      variation = var;
    }
    
    // Getters
    //********
    
    /**
     * Getter of the MagneticVariation angle
     * @return The magnetic variation angle
     */
    public AngleDegreesReadOnlyInterface getVariation()
    {
        return variation;
    }

}
