package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Interface AirwayAreaDesignatorReadOnlyInterface.
 * 
 */
public interface AirwayAreaDesignatorReadOnlyInterface extends
        Comparable<AirwayAreaDesignatorReadOnlyInterface> {

    /**
     * Constant MAX_LENGTH = 10.
     */
    short MAX_LENGTH = 10;

    /**
     * Method getDesignator.
     * 
     * @return String
     */
    String getDesignator();
}
