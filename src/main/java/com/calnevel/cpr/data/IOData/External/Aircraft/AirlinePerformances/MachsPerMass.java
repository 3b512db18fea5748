/*
 * Holds three Mach numbers, for low, average and high aircraft mass, and serves as the standard
 * Mach of a cruise, climb or descent preference. The constructor stores the three references
 * unchanged in final fields and the getters return them. Callers pick the value that matches the
 * mass class they need.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.MachNumberReadOnlyInterface;

public class MachsPerMass implements MachsPerMassReadOnlyInterface {
	/**
	 * Nothing ties the three values to an order; the constructor accepts them without range or
	 * null checks.
	 */
	private final MachNumberReadOnlyInterface lowMassMach;

	private final MachNumberReadOnlyInterface averageMassMach;

	private final MachNumberReadOnlyInterface highMassMach;

	/**
	 * the constructor
	 * 
	 * @param anLowMassMach
	 * @param anAverageMassMach
	 * @param anHighMassMach
	 */

	public MachsPerMass(
			final MachNumberReadOnlyInterface anLowMassMach,
			final MachNumberReadOnlyInterface anAverageMassMach,
			final MachNumberReadOnlyInterface anHighMassMach
			) {
		super();
		lowMassMach = anLowMassMach;
		averageMassMach = anAverageMassMach;
		highMassMach = anHighMassMach;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.MachsPerMassReadOnlyInterface#getLowMassMach()
	 */
	@Override
	public MachNumberReadOnlyInterface getLowMassMach() {
		return lowMassMach;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.MachsPerMassReadOnlyInterface#getAverageMassMach()
	 */
	@Override
	public MachNumberReadOnlyInterface getAverageMassMach() {
		return averageMassMach;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.MachsPerMassReadOnlyInterface#getHighMassMach()
	 */
	@Override
	public MachNumberReadOnlyInterface getHighMassMach() {
		return highMassMach;
	}
	
}
