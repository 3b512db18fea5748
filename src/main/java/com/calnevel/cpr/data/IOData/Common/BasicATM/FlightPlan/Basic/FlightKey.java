/*
 * Groups six values, fixed at construction, into one flight key: callsign, EOBD, EOBT, ADEP, ADES
 * and a what-if context id. The constructor stores each reference as given, and the getters hand
 * the same references back. No equals or hashCode is declared, so two keys with identical contents
 * are equal only when they are the same object.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.CallsignReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;

public class FlightKey implements FlightKeyReadOnlyInterface {

    private final CallsignReadOnlyInterface theCallsign;

    /**
     * EOBD and EOBT are held as separate date and HHMM values, not as one timestamp.
     */
    private final DateReadOnlyInterface eOBD;
    private final HHMMReadOnlyInterface eOBT;
    private final AirportNameReadOnlyInterface aDEP;
    private final AirportNameReadOnlyInterface aDES;
    private final WhatIfContextIdReadOnlyInterface whatIfContext;

    /**
     * The parameters start upper-case while the fields start lower-case, so most assignments need
     * no this. prefix; no argument is checked for null.
     */
    public FlightKey(final CallsignReadOnlyInterface theCallsign,
                     final DateReadOnlyInterface EOBD,
                     final HHMMReadOnlyInterface EOBT,
                     final AirportNameReadOnlyInterface ADEP,
                     final AirportNameReadOnlyInterface ADES,
                     final WhatIfContextIdReadOnlyInterface whatIfContext) {
        this.theCallsign = theCallsign;
        eOBD = EOBD;
        eOBT = EOBT;
        aDEP = ADEP;
        aDES = ADES;
        this.whatIfContext = whatIfContext;
    }

    @Override
    public CallsignReadOnlyInterface getTheCallsign() {
        return theCallsign;
    }

    @Override
    public DateReadOnlyInterface getEOBD() {
        return eOBD;
    }

    @Override
    public HHMMReadOnlyInterface getEOBT() {
        return eOBT;
    }

    @Override
    public AirportNameReadOnlyInterface getADEP() {
        return aDEP;
    }

    @Override
    public AirportNameReadOnlyInterface getADES() {
        return aDES;
    }

    @Override
    public WhatIfContextIdReadOnlyInterface getWhatIfContext() {
        return whatIfContext;
    }

}
