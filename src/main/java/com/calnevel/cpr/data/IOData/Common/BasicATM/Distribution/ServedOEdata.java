/*
 * Describes one served OE for a flight: its name, its index, the list of distribution reasons and
 * whether the currently modifying OE created the flight. Every value is stored as passed, and each
 * getter returns that same reference, so the reason list is shared with whoever built it.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

public class ServedOEdata implements ServedOEdataReadOnlyInterface {

	private final OENameReadOnlyInterface servedOEname;
	private final OEIndexReadOnlyInterface theOEIndex;
	/**
	 * The constructor checks neither MAX_DISTRIB_REASON nor null, so the list size is whatever the
	 * caller built.
	 */
	private ReadOnlyList<DistributionReasonReadOnlyInterface> purpose = null; 
	private final boolean isCreator;
	
	
	public ServedOEdata(OENameReadOnlyInterface servedOEname, OEIndexReadOnlyInterface theOEIndex,
			ReadOnlyList<DistributionReasonReadOnlyInterface> purpose, boolean isCreator) {
		super();
		this.servedOEname = servedOEname;
		this.theOEIndex = theOEIndex;
		this.purpose = purpose;
		this.isCreator = isCreator;
	}



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.ServedOEdataReadOnlyInterface#getServedOEname()
	 */
	@Override
	public OENameReadOnlyInterface getServedOEname() {
		return servedOEname;
	}



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.ServedOEdataReadOnlyInterface#getPurpose()
	 */
	@Override
	public ReadOnlyList<DistributionReasonReadOnlyInterface> getPurpose() {
		return purpose;
	}



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.ServedOEdataReadOnlyInterface#getTheOEIndex()
	 */
	@Override
	public OEIndexReadOnlyInterface getTheOEIndex() {
		return theOEIndex;
	}



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution.ServedOEdataReadOnlyInterface#isCreator()
	 */
	@Override
	public boolean isCreator() {
		// Returns the flag given to the constructor; nothing here derives it.
		return isCreator;
	}

} // of class  ServedOEdata
