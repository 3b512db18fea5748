package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * Read-only view of a rectangular cell, given by its south-west and north-east corners, with the
 * profiles valid inside it. The implementing class can still change the returned list.
 */
public interface MeteoCellReadOnlyInterface
{

    /**
     * Return the value of the Geographical position of the center of south-west angle of the rectangular cell
     * having the given predictions valid inside.
     */
    public GeoPoint2DReadOnlyInterface getOriginPt();

    /**
     * Return the value of the Geographical position of the center of north-east angle of the rectangular cell
     * having the given predictions valid inside.
     */
    public GeoPoint2DReadOnlyInterface getOppositePt();

    /**
     * Return the value of the _cellPrediction
     */
    public ReadOnlyList<AirMeteoProfileReadOnlyInterface> getCellPrediction();

}
