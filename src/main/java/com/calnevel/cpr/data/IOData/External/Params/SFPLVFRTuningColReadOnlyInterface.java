/*
 * Read-only access to the wrapped VFR tuning; it has no key method.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public interface SFPLVFRTuningColReadOnlyInterface 
{

	public SFPLVFRTuningReadOnlyInterface getVFRParams();
}
