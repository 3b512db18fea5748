/*
 * Single-entry collection wrapping one data link tuning set; the stored reference is returned
 * unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Params;

/**
 * Implementation for a DataLink data collection Interface.
 */
public class DataLinkTuningCol implements DataLinkTuningColReadOnlyInterface {

    private final DataLinkTuningReadOnlyInterface dataLinks;

    //Constructor
    public DataLinkTuningCol(DataLinkTuningReadOnlyInterface dataLinks){
        this.dataLinks = dataLinks;
    }

    //Accessor
    @Override
    public DataLinkTuningReadOnlyInterface getDataLinks() {
        return dataLinks;
    }

    @Override
    public Boolean getKey() {
        // Constant key, so every instance reports the same key whatever it holds.
        return true;
    }
}
