/*
 * Read-only view of an SFPL id, giving access to its stamped local id, IOP id, IFPL id and flight
 * key.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.IFPLIdentifierReadOnlyInterface;

public interface SFPLIdReadOnlyInterface
{

    StampedLocalUIDReadOnlyInterface getLocalId();

    IOPUIDReadOnlyInterface getIOPId();

    IFPLIdentifierReadOnlyInterface getIFPLId();

    FlightKeyReadOnlyInterface getKey();
}
