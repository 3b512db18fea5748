package com.calnevel.cpr.data.IOData.External.Params;

/**
 * Implementation for an EAMI data collection Interface.
 */
public class EAMITuningCol implements EAMITuningColReadOnlyInterface {

    private final EAMITuningReadOnlyInterface theeAMIParam; //EAMI parameters

    //Constructor
    public EAMITuningCol(EAMITuningReadOnlyInterface theeAMIParam) {
        this.theeAMIParam = theeAMIParam;
    }

    //Accessor
    @Override
    public EAMITuningReadOnlyInterface getTheeAMIParam() {
        return theeAMIParam;
    }

    /**
     * Key is always true, so every instance shares one key.
     */
    @Override
    public Boolean getKey() {
        return true;
    }
}
