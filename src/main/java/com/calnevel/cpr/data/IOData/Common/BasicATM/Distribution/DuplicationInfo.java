/*
 * Wraps the name of the OE a duplication comes from, the payload DistributionInfo returns for the
 * DUPLICATION kind. The name is stored by reference and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

public class DuplicationInfo implements DuplicationInfoReadOnlyInterface {

	 private final OENameReadOnlyInterface duplicationSourceOE;

	 
	 
	public DuplicationInfo(OENameReadOnlyInterface duplicationSourceOE) {
		super();
		this.duplicationSourceOE = duplicationSourceOE;
	}



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.DuplicationInfoReadOnlyInterface#getDuplicationSourceOE()
	 */
	@Override
	public OENameReadOnlyInterface getDuplicationSourceOE() {
		return duplicationSourceOE;
	}
	 

}
