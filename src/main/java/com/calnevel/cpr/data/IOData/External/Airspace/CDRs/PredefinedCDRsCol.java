/*
 * Wraps the full list of predefined CDRs as one keyed object.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PredefinedCDRsCol implements PredefinedCDRsColReadOnlyInterface {

    private ReadOnlyList<PredefinedCDRReadOnlyInterface> cDRs = null;

    public PredefinedCDRsCol(ReadOnlyList<PredefinedCDRReadOnlyInterface> CDRs) {
        this.cDRs = CDRs;
    }

    @Override
    public ReadOnlyList<PredefinedCDRReadOnlyInterface> getCDRs() {
        return cDRs;
    }

    /**
     * Always returns true, so every instance carries the same key value.
     */
    @Override
    public Boolean getKey() {
        return true;
    }

}
