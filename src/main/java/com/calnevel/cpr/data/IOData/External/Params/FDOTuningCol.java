package com.calnevel.cpr.data.IOData.External.Params;

/**
 * Implementation for a data collection Interface. Contains only one instance of the FDOParams parameter.
 */
public class FDOTuningCol implements FDOTuningColReadOnlyInterface {

    private final FDOTuningReadOnlyInterface fDOParams;

    //Constructor
    public FDOTuningCol(FDOTuningReadOnlyInterface FDOParams) {
        // Parameter name starts with a capital; it is stored as the only FDO set.
        fDOParams = FDOParams;
    }

    //Accessor
    @Override
    public FDOTuningReadOnlyInterface getFDOParams() {
        return fDOParams;
    }

    /**
     * Key is always true, so every instance shares one key.
     */
    @Override
    public Boolean getKey() {
        return true;
    }
}
