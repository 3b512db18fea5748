package com.calnevel.cpr.data.IOData.External.Params;

/**
 * Data Proxy root object specifying the whole FPM parameters collection in one data object (in order to allow unique
 * address).
 */

public class FPMTuningCol implements FPMTuningColReadOnlyInterface {
    
    public FPMTuningCol(FPMTuningReadOnlyInterface FPMParams) {
        this.fPMParams = FPMParams;
    }
    
    @Override
    public FPMTuningReadOnlyInterface getFPMParams() {
        return fPMParams;
    }
    
    /**
     * Always 1, so every instance has the same key and the collection resolves to a single
     * address.
     */
    @Override
    public Integer getKey() {
        return new Integer(1);
    }
    
    private final FPMTuningReadOnlyInterface fPMParams;
    
}
