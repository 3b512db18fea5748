package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

/**
 * This class is the root of the meteo data structure.
 *  This class contains all the meteo data for the next few hours of forecast.
 */
public class MeteoData implements MeteoDataReadOnlyInterface
{
    /**
     * This variable contains the ID of the period covered by this Meteo
     * data packet. It is used as the key of the item.
     */
    private final short _periodId;

    /**
     * Technical stamp info of the data
     */
    private final StampReadOnlyInterface _techStamp;

    /**
     * This member contains a list of meteo predictions.
     */
    private ReadOnlyList<MeteoPredictionReadOnlyInterface> _theMeteoPrediction = null;

    /**
     * This is the creator for the MeteoData class which takes
     * the arguments.
     */
    public MeteoData (final short periodId, final StampReadOnlyInterface techStamp, final ReadOnlyList<MeteoPredictionReadOnlyInterface> theMeteoPrediction)
    {
        // The prediction list is kept by reference, with no copy and no null check.
        _periodId = periodId;
        _techStamp = techStamp;
        _theMeteoPrediction = theMeteoPrediction;
    }

    /**
     * Get the key of the item
     */
    @Override
    public Short getKey()
    {
        // The period id, boxed to Short, is the item key. Two packets for the same period share a
        // key.
        return (getPeriodId());
    }

    /**
     * Accessor for periodId field.
     */
    @Override
    public Short getPeriodId()
    {
        return _periodId;
    }

    /**
     * Builds a DCPS stamp from the techStamp field.
     */
    public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp()
    {
        // Builds a new proxy stamp on every call from the item and collection versions of
        // techStamp. It throws NullPointerException if techStamp is null.
        return new Stamp(getTechStamp().getItemVersion(), getTechStamp().getCollectionVersion());
    }

    /**
     * Accessor for techStamp field.
     */
    @Override
    public StampReadOnlyInterface getTechStamp()
    {
        return _techStamp;
    }

    /**
     * Accessor for theMeteoPrediction field.
     */
    @Override
    public ReadOnlyList<MeteoPredictionReadOnlyInterface> getTheMeteoPrediction()
    {
        return _theMeteoPrediction;
    }

}
