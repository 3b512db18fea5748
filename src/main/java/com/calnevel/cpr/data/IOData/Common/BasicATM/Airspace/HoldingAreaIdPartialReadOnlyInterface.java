package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Interface HoldingAreaIdPartialReadOnlyInterface.
 * 
 */
public interface HoldingAreaIdPartialReadOnlyInterface extends
        Comparable<HoldingAreaIdPartialReadOnlyInterface> {

    /**
     * Method getEntryPoint.
     * 
     * @return SignificantPointNameReadOnlyInterface
     */
    SignificantPointNameReadOnlyInterface getEntryPoint();

    /**
     * Method getName.
     * 
     * @return HoldingAreaNameReadOnlyInterface
     */
    HoldingAreaNameReadOnlyInterface getName();
}
