/*
 * Holds an apron as its name, its list of stands and the identifier of its airport, all set at
 * construction and returned unchanged by the getters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Class Apron.
 * 
 */
public class Apron implements ApronReadOnlyInterface {

    /**
     * Field name.
     */
    private final ApronNameReadOnlyInterface name;

    /**
     * Field stands.
     */
    private ReadOnlyList<StandReadOnlyInterface> stands = null;

    /**
     * Stored from the constructor's third argument and exposed through getAirportUID.
     */
    private final AirportUIDReadOnlyInterface theAerodromeId;

    /**
     * Constructor for Apron.
     * 
     * @param name
     *            ApronNameReadOnlyInterface
     * @param stands
     *            ReadOnlyList<StandReadOnlyInterface>
     */
    public Apron(ApronNameReadOnlyInterface name, ReadOnlyList<StandReadOnlyInterface> stands,
            AirportUIDReadOnlyInterface theAerodromeId) {
        // No argument is checked or copied, so null values and the caller's list reference come
        // back from the getters exactly as given.
        this.name = name;
        this.stands = stands;
        this.theAerodromeId = theAerodromeId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ApronReadOnlyInterface
     * #getName()
     */
    @Override
    public ApronNameReadOnlyInterface getName() {
        return this.name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ApronReadOnlyInterface
     * #getStands()
     */
    @Override
    public ReadOnlyList<StandReadOnlyInterface> getStands() {
        return stands;
    }

    /**
     * Returns the airport identifier passed to the constructor as theAerodromeId.
     */
    @Override
    public AirportUIDReadOnlyInterface getAirportUID() {
        return theAerodromeId;
    }

}
