package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Interface HoldingAreaNameReadOnlyInterface.
 * 
 */
public interface HoldingAreaNameReadOnlyInterface extends
        Comparable<HoldingAreaNameReadOnlyInterface> {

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
