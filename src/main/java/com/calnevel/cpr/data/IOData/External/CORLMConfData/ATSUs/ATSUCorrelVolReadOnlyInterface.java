/*
 * Read-only contract for a correlation volume, giving the airspace volume list and the isEntireAOR
 * flag, as implemented by ATSUCorrelVol.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;

public interface ATSUCorrelVolReadOnlyInterface {
	
	
	
	public ReadOnlyList<AirspaceVolumeReadOnlyInterface> getControlVolumList();
	
	public boolean isIsEntireAOR();

}
