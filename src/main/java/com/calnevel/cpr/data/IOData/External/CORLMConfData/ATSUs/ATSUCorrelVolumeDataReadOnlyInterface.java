/*
 * Read-only pairing of a correlation volume with its correlation parameters.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

public interface ATSUCorrelVolumeDataReadOnlyInterface {
	
	
	public ATSUCorrelVolReadOnlyInterface getTheATSUCorrelVol() ;
	public ATSUCorrelParamReadOnlyInterface getTheATSUCorrelParam() ;
	

}
