/*
 * Read-only view of a flight key, with one getter per stored part: callsign, EOBD, EOBT, ADEP,
 * ADES and what-if context. FlightKey implements it by returning its fields unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.CallsignReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;

public interface FlightKeyReadOnlyInterface
{
    CallsignReadOnlyInterface getTheCallsign();
    DateReadOnlyInterface getEOBD();
    HHMMReadOnlyInterface getEOBT();
    AirportNameReadOnlyInterface getADEP();
    AirportNameReadOnlyInterface getADES();
    WhatIfContextIdReadOnlyInterface getWhatIfContext();
}
