package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedSignificantPointReadOnlyInterface;

/**
 * Read only interface of the tpArea
 *
 */
public interface TPAreaReadOnlyInterface  extends DataWithKey<Boolean>
{
  /**
   * Definition of the max nb of significant points in a TP AREA
   */
  public static final short MAX_NB_SIGN_PNT_IN_TP_AREA = 100 ;
  

    /**
     * Getter of the MagneticVariationGrid
     * @return the MagneticVariationGrid
     */
    public abstract MagneticVariationGridReadOnlyInterface getMagneticVariationGrid();
    
    /**
     * Getter of the TP Area
     * @return The TP Area
     */
    public abstract ReadOnlyList<OrderedSignificantPointReadOnlyInterface> getPolygon();
    
    /**
     * Getter of isDummyKey
     * @return Whether the key is a dummy key
     */
    public Boolean isDummyKey();

    
}
