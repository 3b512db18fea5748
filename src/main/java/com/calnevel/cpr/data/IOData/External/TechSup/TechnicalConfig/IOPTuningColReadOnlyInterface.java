package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Specific signature of the IOPTuningCol data.
 *
 */
public interface IOPTuningColReadOnlyInterface {

    /**
    * Get the IOP tuning parameters.
    *
    * @return     The params
    *
    */
    IOPTuningReadOnlyInterface getParams();
}
