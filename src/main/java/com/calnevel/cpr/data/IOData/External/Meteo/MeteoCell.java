package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;

/** This class is a structure which contains the meteo predictions for a given square cell geographic area.*/
public class MeteoCell implements MeteoCellReadOnlyInterface
{
    /**
     * Milliseconds of arc per degree: 3600 seconds times 1000, which is 3,600,000.
     */
    private static final int DEG_TO_MILLISECOND = 1 * 3600 * 1000;
    /** Geographical position of the center of south-west angle of the rectangular cell having the given
     *  predictions valid inside.
     */
    private final GeoPoint2DReadOnlyInterface _originPt;

    /** Geographical position of the center of north-east angle of the rectangular cell having the given
     *  predictions valid inside.
     */
    private final GeoPoint2DReadOnlyInterface _oppositePt;

    /**
     * This instance contains the list of meteo predictions for the flight phases, having the following information:
     * the flight layer
     * the wind vector (direction and speed)
     * the temperature
     */
    private ArrayList<AirMeteoProfileReadOnlyInterface> _cellPrediction = null;

    /**
     * Creates a cell from its corner points and predictions.
     * @param aOriginPt Point at south-west angle of the area covered by the meteo data inside the cell.
     * @param anOppositePt Point at north-east angle of the area covered by the meteo data inside the cell.
     * @param Prediction Meteo predictions inside the cell at different flight phases.
     */
    public MeteoCell (final GeoPoint2DReadOnlyInterface aOriginPt,
                      final GeoPoint2DReadOnlyInterface anOppositePt,
                      final ArrayList<AirMeteoProfileReadOnlyInterface> Prediction)
    {
        _originPt = aOriginPt;
        _oppositePt = anOppositePt;
        // The list is shared, not copied. Changes made by the caller or through
        // getWritableCellPrediction are visible through getCellPrediction.
        _cellPrediction = Prediction;
    }

    /**
     * Corners are given in decimal degrees and converted to rounded milliseconds of arc, e.g. 45.5
     * gives 163,800,000. The product is computed in float, so it is only accurate to tens of
     * milliseconds. The int result holds 180 degrees (648,000,000) without overflow.
     */
    public MeteoCell (final float originLat_deg,
                      final float originLong_deg,
                      final float oppositeLat_deg,
                      final float oppositeLong_deg,
                      final ArrayList<AirMeteoProfileReadOnlyInterface> Prediction)
    {
        _originPt = new GeoPoint2D(new LatMilliseconds(Math.round(originLat_deg * DEG_TO_MILLISECOND)),
                                   new LongMilliseconds(Math.round(originLong_deg * DEG_TO_MILLISECOND)));
        _oppositePt = new GeoPoint2D(new LatMilliseconds(Math.round(oppositeLat_deg * DEG_TO_MILLISECOND)),
                                     new LongMilliseconds(Math.round(oppositeLong_deg * DEG_TO_MILLISECOND)));
        _cellPrediction = Prediction;
    }

    @Override
    public GeoPoint2DReadOnlyInterface getOriginPt()
    {
        return _originPt;
    }

    @Override
    public GeoPoint2DReadOnlyInterface getOppositePt()
    {
        return _oppositePt;
    }

    @Override
    public ReadOnlyList<AirMeteoProfileReadOnlyInterface> getCellPrediction()
    {
        return _cellPrediction;
    }

    /**
     * Returns the same list as getCellPrediction, so edits here change this cell's predictions
     * despite the read-only interface.
     */
    public ArrayList<AirMeteoProfileReadOnlyInterface> getWritableCellPrediction()
    {
        return _cellPrediction;
    }
}
