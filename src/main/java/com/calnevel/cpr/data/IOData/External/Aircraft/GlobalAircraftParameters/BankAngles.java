/*
 * Holds the bank angle limits for the performance model as seven degree values. There are nominal
 * angles for civil TOLD, other civil and military flight, and maximum angles for civil TOLD, civil
 * hold, other civil and military flight. Holding has only a maximum, with no nominal counterpart.
 * Values are stored once and returned as given, with no check that a nominal angle stays below its
 * maximum.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.DegreesReadOnlyInterface;

/**
 * 
 * Class to set nominal and maximum bank angle used in performance model of an
 * aircraft
 * 
 */
public class BankAngles implements BankAnglesReadOnlyInterface {

	private final DegreesReadOnlyInterface nomAngleCivTOLD;
	private final DegreesReadOnlyInterface nomAngleCivOthers;
	private final DegreesReadOnlyInterface nomAngleMil;

	private final DegreesReadOnlyInterface maxAngleCivTOLD;
	private final DegreesReadOnlyInterface maxAngleCivHold;
	private final DegreesReadOnlyInterface maxAngleCivOthers;
	private final DegreesReadOnlyInterface maxAngleMil;

	/**
	 * All seven arguments share one type, so a swapped pair still compiles; keep the three nominal
	 * angles before the four maximums.
	 */
	public BankAngles(DegreesReadOnlyInterface nomAngleCivTOLD, DegreesReadOnlyInterface nomAngleCivOthers,
			DegreesReadOnlyInterface nomAngleMil, DegreesReadOnlyInterface maxAngleCivTOLD,
			DegreesReadOnlyInterface maxAngleCivHold, DegreesReadOnlyInterface maxAngleCivOthers,
			DegreesReadOnlyInterface maxAngleMil) {
		super();
		this.nomAngleCivTOLD = nomAngleCivTOLD;
		this.nomAngleCivOthers = nomAngleCivOthers;
		this.nomAngleMil = nomAngleMil;
		this.maxAngleCivTOLD = maxAngleCivTOLD;
		this.maxAngleCivHold = maxAngleCivHold;
		this.maxAngleCivOthers = maxAngleCivOthers;
		this.maxAngleMil = maxAngleMil;
	}

	public DegreesReadOnlyInterface getNomAngleCivTOLD() {
		return nomAngleCivTOLD;
	}

	public DegreesReadOnlyInterface getNomAngleCivOthers() {
		return nomAngleCivOthers;
	}

	public DegreesReadOnlyInterface getNomAngleMil() {
		return nomAngleMil;
	}

	public DegreesReadOnlyInterface getMaxAngleCivTOLD() {
		return maxAngleCivTOLD;
	}

	public DegreesReadOnlyInterface getMaxAngleCivHold() {
		return maxAngleCivHold;
	}

	public DegreesReadOnlyInterface getMaxAngleCivOthers() {
		return maxAngleCivOthers;
	}

	public DegreesReadOnlyInterface getMaxAngleMil() {
		return maxAngleMil;
	}
	

}
