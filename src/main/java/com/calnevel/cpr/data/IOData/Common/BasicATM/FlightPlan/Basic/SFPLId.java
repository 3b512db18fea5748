/*
 * Bundles four identifying parts: a stamped local id, an IOP id, an IFPL id and a flight key. Each
 * is stored by reference and returned unchanged. There is no equals or hashCode, so two SFPLId
 * objects match only when they are the same object.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.IFPLIdentifierReadOnlyInterface;

public class SFPLId implements SFPLIdReadOnlyInterface {

    private final StampedLocalUIDReadOnlyInterface localId;
    private final IOPUIDReadOnlyInterface iOPId;
    private final IFPLIdentifierReadOnlyInterface iFPLId;
    private final FlightKeyReadOnlyInterface key;

    /**
     * The capitalised parameter names differ from the fields, so the first three assignments need
     * no this. prefix; nothing is checked for null.
     */
    public SFPLId(final StampedLocalUIDReadOnlyInterface LocalId,
                  final IOPUIDReadOnlyInterface IOPId,
                  final IFPLIdentifierReadOnlyInterface IFPLId,
                  final FlightKeyReadOnlyInterface key) {
        localId = LocalId;
        iOPId = IOPId;
        iFPLId = IFPLId;
        this.key = key;
    }

    @Override
    public StampedLocalUIDReadOnlyInterface getLocalId() {
        return localId;
    }

    @Override
    public IOPUIDReadOnlyInterface getIOPId() {
        return iOPId;
    }

    @Override
    public IFPLIdentifierReadOnlyInterface getIFPLId() {
        return iFPLId;
    }

    @Override
    public FlightKeyReadOnlyInterface getKey() {
        return key;
    }

}
