package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Interface ApronNameReadOnlyInterface.
 * 
 */
public interface ApronNameReadOnlyInterface {

    /**
     * Constant MAX_LENGTH = 7.
     */
    short MAX_LENGTH = 7;

    /**
     * Method getDesignator.
     * 
     * @return String
     */
    String getDesignator();
}
