/*
 * Holds a TP area's magnetic variation grid, its ordered polygon points and a Boolean flag, all
 * set once in the constructor and returned by the getters as given; the flag also serves as the
 * area's key.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedSignificantPointReadOnlyInterface;

/**
 * Implementation class of the read only interface
 *
 */
public class TPArea implements TPAreaReadOnlyInterface
{   
  private final MagneticVariationGridReadOnlyInterface magneticVariationGrid;
  private ReadOnlyList<OrderedSignificantPointReadOnlyInterface> polygon = null;
  /**
   * getKey and isDummyKey both return this one boxed Boolean, so the key holds only the dummy
   * marker and can be null if the constructor is given null.
   */
  private final Boolean dummyKey;
  
    /**
     * Constructor
     */
    public TPArea(Boolean dummyKeyParam,
                  MagneticVariationGridReadOnlyInterface magneticVariationGridParam,
                  ReadOnlyList<OrderedSignificantPointReadOnlyInterface> polygonParam)
    {
      this.dummyKey = dummyKeyParam;
      this.magneticVariationGrid = magneticVariationGridParam;
      this.polygon = polygonParam;
    }

    @Override
    public MagneticVariationGridReadOnlyInterface getMagneticVariationGrid()
    {
        return magneticVariationGrid;
    }


    @Override
    public ReadOnlyList<OrderedSignificantPointReadOnlyInterface> getPolygon()
    {
        return polygon;
    }

    @Override
    public Boolean getKey()
    {
      return dummyKey;
    }

    @Override
    public Boolean isDummyKey()
    {
      return dummyKey;
    }
    
    

}
