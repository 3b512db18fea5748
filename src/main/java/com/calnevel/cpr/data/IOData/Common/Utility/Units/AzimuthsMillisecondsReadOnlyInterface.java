package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark This type defines an azimuth interval.
 */
public interface AzimuthsMillisecondsReadOnlyInterface extends Comparable<AzimuthsMillisecondsReadOnlyInterface>{
    /**
     * Natural order follows getValue, as AzimuthsMilliseconds implements it.
     */
    int getValue();
}
