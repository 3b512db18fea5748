package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;

/**
 * This class defines the physical attributes of a MagneticVariation database
 */
public class MagneticVariationGrid implements MagneticVariationGridReadOnlyInterface
{
    /**
     * Instance of an MagneticVariationCell collection
     */
  private ReadOnlyList<MagneticVariationCellReadOnlyInterface> magneticVariationCells = null;

    /**
     * Instance of number of cells per latitude
     */
  private final short cellsNumberPerLat;

    /**
     * Instance of number of cells per Longitude
     */
  private final short cellsNumberPerLong;
  
  /**
   * These two corners bound the area the cells cover. The constructor takes the north-east corner
   * first, the reverse of the order declared here, so swapped arguments still compile.
   */
  private final SignificantPointReadOnlyInterface southWestCorner;
  private final SignificantPointReadOnlyInterface northEastCorner; 
  
    /**
     * Constructor
     */
    public MagneticVariationGrid(short cellsNumberPerLatParam, short cellsNumberPerLongParam,
                                 ReadOnlyList<MagneticVariationCellReadOnlyInterface> magneticVariationCellsParam,
                                 SignificantPointReadOnlyInterface northEastCornerParam,
                                 SignificantPointReadOnlyInterface southWestCornerParam)
    {
      // The counts are stored as given. Nothing here checks them against the cell list size or the
      // MAX_NB_CELLS_PER_LAT and MAX_NB_CELLS_PER_LONG limits. At those limits, 1000 x 1000 equals
      // MAX_NB_CELLS, 1000000, which still fits a short per axis.
      this.cellsNumberPerLat = cellsNumberPerLatParam;
      this.cellsNumberPerLong = cellsNumberPerLongParam;
      this.magneticVariationCells = magneticVariationCellsParam;
      this.northEastCorner = northEastCornerParam;
      this.southWestCorner = southWestCornerParam;
    }

    
    // Getters
    //********
    
    /**
     * Getter of the magnetic variation cells
     * @return The magnetic variation Cell Collection
     */
    public ReadOnlyList<MagneticVariationCellReadOnlyInterface> getMagneticVariationCells()
    {
        // The same list object given to the constructor is returned, not a copy.
        return magneticVariationCells;
    }
    
    /**
     * Getter of the number of Cell Per latitude
     * @return The cell number per latitude
     */
    public short getCellsNumberPerLat()
    {
        return cellsNumberPerLat;
    }
    
    /**
     * Getter of the number of Cell Per Longitude
     * @return The cell number per longitude
     */
    public short getCellsNumberPerLong()
    {
        return cellsNumberPerLong;
    }

    public SignificantPointReadOnlyInterface getSouthWestCorner() 
    {
       return southWestCorner;
    }


    public SignificantPointReadOnlyInterface getNorthEastCorner() 
    {
        return northEastCorner;
    }
   
    

}
