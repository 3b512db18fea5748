package com.calnevel.cpr.data.IOData.External.Params;

/**
 * There can be a single set of parameters applying to any AM
 * Configuration.
 * 
 * 
 */
public class FreeTextServedOEsCol implements FreeTextServedOEsColReadOnlyInterface {

	// The single instance of FreeTextServedOEs

	final private FreeTextServedOEsReadOnlyInterface fTServedOE;

	/**
	 * @param FTServedOE
	 */
	public FreeTextServedOEsCol(FreeTextServedOEsReadOnlyInterface FTServedOE) {
		super();
		// Holds exactly one served OEs record. The reference is final and is returned as given.
		fTServedOE = FTServedOE;
	}

	/**
	 * @return Returns the free text served OEs.
	 */
	public FreeTextServedOEsReadOnlyInterface getFTServedOE() {
		return fTServedOE;
	}

}
