/*
 * Links an OE name with its served status and its OE index, all held in final fields set once by
 * the constructor. The read-only interface exposes the three values, and WarningOccurenceData
 * keeps a list of such entries as its concerned OEs.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

public	class		ServedOE
implements	ServedOEReadOnlyInterface {

	

	private final OENameReadOnlyInterface oE;

	private final ServedOEStatus status;

	private final OEIndexReadOnlyInterface theOEIndex;

	public ServedOE (final OENameReadOnlyInterface OE,
			final ServedOEStatus status,
			final OEIndexReadOnlyInterface theOEIndex) {

		this.oE = OE;
		this.status = status;
		this.theOEIndex = theOEIndex;
	}

	public OENameReadOnlyInterface getOE () {
		return this.oE;
	}

	public ServedOEStatus getStatus () {
		return this.status;
	}

	public OEIndexReadOnlyInterface getTheOEIndex () {
		return this.theOEIndex;
	}
}
