package com.calnevel.cpr.data.IOData.External.Params;

/**
 * Implementation for a data collection Interface. Contains only one instance of DistribParams parameter.
 */
public class DistribTuningCol implements DistribTuningColReadOnlyInterface {

    private final DistribTuningReadOnlyInterface distribParams;


    /**
     * Holds exactly one distribution parameter set.
     */
    public DistribTuningCol(DistribTuningReadOnlyInterface distribParams) {
        this.distribParams = distribParams;
    }

    @Override
    public DistribTuningReadOnlyInterface getDistribParams() {
        return distribParams;
    }

    /**
     * Key is always true, so every instance shares one key.
     */
    @Override
    public Boolean getKey() {
        return true;
    }
}
