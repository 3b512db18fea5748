package com.calnevel.cpr.data.IOData.External.Params;

/**
 * There can be a single set of parameters applying to any AM
 * Configuration.
 * 
 * 
 */
public class OCMTuningCol implements OCMTuningColReadOnlyInterface {

	// The single instance of OCMTuning

	final private OCMTuningReadOnlyInterface oCMParams;

	/**
	 * @param OCMParams
	 */
	public OCMTuningCol(OCMTuningReadOnlyInterface OCMParams) {
		super();
		oCMParams = OCMParams;
	}

	/**
	 * @return Returns the OCM parameters.
	 */
	public OCMTuningReadOnlyInterface getOCMParams() {
		return oCMParams;
	}
	
    /**
     * Always Boolean.TRUE, whatever the wrapped record's dummy flag, so the holder itself is a
     * single instance.
     */
    public Boolean getKey() {
        return Boolean.TRUE;
    }
	

}
