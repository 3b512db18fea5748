/*
 * Pairs one ATSU with a read-only list of correlation volume entries, each entry bundling a volume
 * with its parameters. The ATSU is both the key returned by getKey and the basis of compareTo, so
 * these entries sort by the ATSU's own natural order.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * class used for correlation of flight plans to an ATSU. Contains an ATSU together with the correlation volumes in this ATSU.
 */
public class ATSUCorrelData implements ATSUCorrelDataReadOnlyInterface {
	private final ATSUReadOnlyInterface theATSU;

	/**
	 * Stored as passed to the constructor, so a null argument makes the getter return null.
	 */
	private ReadOnlyList<ATSUCorrelVolumeDataReadOnlyInterface> theATSUCorrelVolData = null;

	public ATSUCorrelData(final ATSUReadOnlyInterface theATSU, final ReadOnlyList<ATSUCorrelVolumeDataReadOnlyInterface> theATSUCorrelVolData) {
		super();
		this.theATSU = theATSU;

		this.theATSUCorrelVolData = theATSUCorrelVolData;
	}

	@Override
	public ATSUReadOnlyInterface getKey() {
		return this.getTheATSU();
	}

	@Override
	public ATSUReadOnlyInterface getTheATSU() {
		return this.theATSU;
	}

	/**
	 * This entry's ATSU is dereferenced without a null check, so it must be non-null for
	 * comparison to work.
	 */
	@Override
	public int compareTo(ATSUCorrelDataReadOnlyInterface o) {
		return this.theATSU.compareTo(o.getTheATSU());
	}

	@Override
	public ReadOnlyList<ATSUCorrelVolumeDataReadOnlyInterface> getTheATSUCorrelVolData() {
		return theATSUCorrelVolData;
	}


}
