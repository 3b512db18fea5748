/*
 * Wraps one VFR tuning object and returns the same reference it was given. Unlike the life-cycle
 * wrapper, it defines no key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class SFPLVFRTuningCol implements SFPLVFRTuningColReadOnlyInterface
{
	private final SFPLVFRTuningReadOnlyInterface vFRParams;

	public SFPLVFRTuningCol(SFPLVFRTuningReadOnlyInterface VFRParams)
	{
		vFRParams = VFRParams;
	}

	@Override
	public SFPLVFRTuningReadOnlyInterface getVFRParams()
	{
		return vFRParams;
	}

}
