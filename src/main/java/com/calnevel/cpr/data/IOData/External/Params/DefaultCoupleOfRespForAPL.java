/*
 * Table row with final fields that ties a COP and a flight-level range to a couple of
 * responsibilities, identified by a Long. The constructor stores each reference as given, without
 * null checks or copies, and the getters hand them back unchanged. The identifier doubles as the
 * DataWithKey key, so getIdentifier and getKey return the same object.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;

/**
 * Entry linking a COP and FL range to a couple of responsibilities
 */
public class DefaultCoupleOfRespForAPL implements DefaultCoupleOfRespForAPLReadOnlyInterface {

    //Object fields
    private final FlightLevelRangeReadOnlyInterface theFLRange; //FL range
    private final CoupleOfRespsReadOnlyInterface theCoupleOfResponsibilities; //couple of responsibilities
    private final PredefinedPointReadOnlyInterface theCOP; //COP
    /**
     * Boxed Long with no check on construction, so it may be null; getKey then returns null too.
     */
    private final Long identifier; //identifier

    /**
     * Constructor for a given couple of responsibilities
     */
    public DefaultCoupleOfRespForAPL(Long identifier, FlightLevelRangeReadOnlyInterface theFLRange,
                                     CoupleOfRespsReadOnlyInterface thePairOfResponsibilities,
                                     PredefinedPointReadOnlyInterface theCOP) {
        this.identifier = identifier;
        this.theFLRange = theFLRange;
        // The parameter is named thePairOfResponsibilities but fills theCoupleOfResponsibilities;
        // both names refer to the same value.
        this.theCoupleOfResponsibilities = thePairOfResponsibilities;
        this.theCOP = theCOP;
    }

    //Accessors
    @Override
    public Long getIdentifier() {
        return identifier;
    }

    @Override
    public FlightLevelRangeReadOnlyInterface getTheFLRange() {
        return theFLRange;
    }

    @Override
    public CoupleOfRespsReadOnlyInterface getTheCoupleOfResponsibilities() {
        return theCoupleOfResponsibilities;
    }

    @Override
    public PredefinedPointReadOnlyInterface getTheCOP() {
        return theCOP;
    }

    @Override
    public Long getKey() {
        return identifier;
    }

}
