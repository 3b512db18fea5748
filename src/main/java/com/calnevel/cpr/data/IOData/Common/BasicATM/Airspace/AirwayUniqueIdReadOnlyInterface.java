package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Interface AirwayUniqueIdReadOnlyInterface.
 * 
 */
public interface AirwayUniqueIdReadOnlyInterface extends
        Comparable<AirwayUniqueIdReadOnlyInterface> {

    /**
     * Method getTheName.
     * 
     * @return AirwayNameReadOnlyInterface
     */
    AirwayNameReadOnlyInterface getTheName();

    /**
     * Method getArea.
     * 
     * @return AirwayAreaDesignatorReadOnlyInterface
     */
    AirwayAreaDesignatorReadOnlyInterface getArea();

}
