package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Interface AirspaceVolumeNameReadOnlyInterface.
 * 
 */
public interface AirspaceVolumeNameReadOnlyInterface extends java.lang.Comparable<AirspaceVolumeNameReadOnlyInterface> {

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
