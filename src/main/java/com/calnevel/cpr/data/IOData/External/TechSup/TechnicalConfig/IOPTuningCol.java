package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Support collection class for IOPTuning  class.
 *
 */
public class IOPTuningCol implements IOPTuningColReadOnlyInterface {

    private IOPTuningReadOnlyInterface params = null;

    public IOPTuningCol(IOPTuningReadOnlyInterface iopTuning) {

        // Holds a single tuning object, not a list. The reference is kept as given and may be
        // null.
        this.params = iopTuning;
    }

    /**
     * The value of the params attribute.
     *
     * @return     The value of the parameters.
     */
    @Override
    public IOPTuningReadOnlyInterface getParams() {

        return  params;
    }
}
