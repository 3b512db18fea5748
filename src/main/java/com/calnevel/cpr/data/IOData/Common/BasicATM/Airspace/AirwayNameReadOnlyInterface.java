package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Interface AirwayNameReadOnlyInterface.
 * 
 */
public interface AirwayNameReadOnlyInterface extends
        Comparable<AirwayNameReadOnlyInterface> {

    /**
     * Constant MIN_LENGTH = 2.
     */
    short MIN_LENGTH = 2;

    /**
     * Constant MAX_LENGTH = 7.
     */
    short MAX_LENGTH = 7;

    /**
     * Method getName.
     * 
     * @return String
     */
    String getName();
}
