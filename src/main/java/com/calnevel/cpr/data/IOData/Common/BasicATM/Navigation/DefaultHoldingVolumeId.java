/*
 * Identifies a holding volume by an entry point key and an exit point key. Ids are ordered by
 * entry point first, then by exit point.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

public class DefaultHoldingVolumeId implements DefaultHoldingVolumeIdReadOnlyInterface {

    private final SignificantPointKeyReadOnlyInterface entryPoint;

    private final SignificantPointKeyReadOnlyInterface exitPoint;

    public DefaultHoldingVolumeId(final SignificantPointKeyReadOnlyInterface entryPoint, final SignificantPointKeyReadOnlyInterface exitPoint) {
        super();
        this.entryPoint = entryPoint;
        this.exitPoint = exitPoint;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeIdReadOnlyInterface#getEntryPoint() */
    @Override
    public SignificantPointKeyReadOnlyInterface getEntryPoint() {
        return this.entryPoint;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeIdReadOnlyInterface#getExitPoint() */
    @Override
    public SignificantPointKeyReadOnlyInterface getExitPoint() {
        return this.exitPoint;
    }

    @Override
    public int compareTo(final DefaultHoldingVolumeIdReadOnlyInterface o) {
        int result = 0;
        final DefaultHoldingVolumeIdReadOnlyInterface comparable = o;

        // result starts at 0, so the entry point comparison always runs; o and this id's entry
        // point must be non-null.
        if (result == 0) {
            result = this.entryPoint.compareTo(comparable.getEntryPoint());
        }

        // The exit point decides only when entry points tie; e.g. with equal entries and exit keys
        // ordered A before B, the id with exit A sorts first.
        if (result == 0) {
            result = this.exitPoint.compareTo(comparable.getExitPoint());
        }
        return result;
    }

}
