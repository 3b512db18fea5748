/*
 * Wraps one set of tuning parameters and returns the stored reference as given. Its key is fixed
 * at TRUE, whatever the wrapped parameters' own flag holds.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class TechnicalTuningCol implements TechnicalTuningColReadOnlyInterface {
    
    private final TechnicalTuningReadOnlyInterface params;
    
    public TechnicalTuningCol(TechnicalTuningReadOnlyInterface params) {
	this.params = params;
    }
    
    @Override
    public TechnicalTuningReadOnlyInterface getParams() {
	return params;
    }

    @Override
    public Boolean getKey() {
        return Boolean.TRUE;
    }
    
}
