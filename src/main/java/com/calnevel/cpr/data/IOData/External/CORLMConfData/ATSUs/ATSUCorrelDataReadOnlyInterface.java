/*
 * Read-only contract for one ATSU's correlation entry, keyed by its ATSU and comparable to other
 * entries.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public interface ATSUCorrelDataReadOnlyInterface extends DataWithKey<ATSUReadOnlyInterface>, Comparable<ATSUCorrelDataReadOnlyInterface> {

	
	public ATSUReadOnlyInterface getTheATSU();

	/**
	 * Each element pairs a correlation volume with the parameters that apply to it.
	 */
	public ReadOnlyList<ATSUCorrelVolumeDataReadOnlyInterface> getTheATSUCorrelVolData();

}
