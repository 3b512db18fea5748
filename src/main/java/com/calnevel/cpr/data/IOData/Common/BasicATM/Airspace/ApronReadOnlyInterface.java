/*
 * Read-only view of an apron: its name, its stands and the airport it belongs to, with a stated
 * maximum of 100 stands per apron.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Interface ApronReadOnlyInterface.
 * 
 */
public interface ApronReadOnlyInterface {

    /**
     * Constant MAX_STANDS_PER_APRON = 100.
     */
    public final static short MAX_STANDS_PER_APRON = 100;

    /**
     * Method getName.
     * 
     * @return ApronNameReadOnlyInterface
     */
    ApronNameReadOnlyInterface getName();

    /**
     * Method getStands.
     * 
     * @return ReadOnlyList<StandReadOnlyInterface>
     */
    ReadOnlyList<StandReadOnlyInterface> getStands();

    /**
     * Gives the identifier of the airport that this apron belongs to.
     */
    AirportUIDReadOnlyInterface getAirportUID();
}
