package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;

/**
 * Read only interface defining the magnetic variation grid
 */
public interface MagneticVariationGridReadOnlyInterface
{
    /**
     * Definition of the max nb of cells per latitude
     */
    public static final short MAX_NB_CELLS_PER_LAT = 1000 ;

    /**
     * Definition of the max nb of cells per longitude
     */
    public static final short MAX_NB_CELLS_PER_LONG = 1000 ;

    /**
     * Definition of the max nb of cells in the grid
     */
    public static final int MAX_NB_CELLS = 1000000 ;

  

    /**
     * Getter of a MagneticVariationcells collection
     * @return the particular MagneticVariationcells collection
     */
    public abstract ReadOnlyList<MagneticVariationCellReadOnlyInterface> getMagneticVariationCells() ;
    
    /**
     * Getter of a Cell Number Per latitude
     * @return the number of cell in latitude for this grid
     */
    public abstract short getCellsNumberPerLat() ;
    
    /**
     * Getter of a Cell Number Per Longitude
     * @return the number of cell in Longitude for this grid
     */
    public abstract short getCellsNumberPerLong() ;

    /**
     * Getter of a South West Corner
     * @return the south west corner of this grid
     */
	public abstract SignificantPointReadOnlyInterface getSouthWestCorner();


    /**
     * Getter of a North East Corner
     * @return the north east corner of this grid
     */
	public abstract SignificantPointReadOnlyInterface getNorthEastCorner();

}
