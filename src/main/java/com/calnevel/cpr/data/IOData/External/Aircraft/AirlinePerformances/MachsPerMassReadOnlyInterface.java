/*
 * Read-only access to the low, average and high mass Mach numbers, so preference records can share
 * these tables without exposing setters.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.MachNumberReadOnlyInterface;

public interface MachsPerMassReadOnlyInterface {
	/**
	 * @return the lowMassMach
	 */
	public abstract MachNumberReadOnlyInterface getLowMassMach();

	/**
	 * @return the averageMassMach
	 */
	public abstract MachNumberReadOnlyInterface getAverageMassMach();

	/**
	 * @return the highMassMach
	 */
	public abstract MachNumberReadOnlyInterface getHighMassMach();

}
