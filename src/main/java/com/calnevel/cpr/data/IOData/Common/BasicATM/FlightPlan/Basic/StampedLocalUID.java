/*
 * Pairs a local unique key with a functional stamp and a technical stamp, all fixed at
 * construction and returned as stored. Without equals or hashCode, two instances holding the same
 * key and stamps still count as different objects in collections.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FunctionalStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public class StampedLocalUID implements StampedLocalUIDReadOnlyInterface {

    private final LocalUIDReadOnlyInterface uniqueKey;
    private final FunctionalStampReadOnlyInterface funcStamp;
    private final StampReadOnlyInterface techStamp;

    /**
     * No argument is checked, so nulls pass straight through to the getters.
     */
    public StampedLocalUID(final LocalUIDReadOnlyInterface uniqueKey,
            final FunctionalStampReadOnlyInterface funcStamp,
            final StampReadOnlyInterface techStamp) {
        this.uniqueKey = uniqueKey;
        this.funcStamp = funcStamp;
        this.techStamp = techStamp;
    }

    @Override
    public LocalUIDReadOnlyInterface getUniqueKey() {
        return this.uniqueKey;
    }
    @Override
    public FunctionalStampReadOnlyInterface getFuncStamp() {
        return this.funcStamp;
    }
    @Override
    public StampReadOnlyInterface getTechStamp() {
        return this.techStamp;
    }


}
