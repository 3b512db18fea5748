package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Interface FlowNameReadOnlyInterface.
 * 
 */
public interface FlowNameReadOnlyInterface {

    /**
     * Constant MAX_LENGTH = 16.
     */
    short MAX_LENGTH = 16;

    /**
     * Method getValue.
     * 
     * @return String
     */
    String getValue();
}
