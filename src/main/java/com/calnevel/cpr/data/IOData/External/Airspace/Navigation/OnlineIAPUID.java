package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

/**
 * class that describes an online IAP UID 
 */
public class OnlineIAPUID implements OnlineIAPUIDReadOnlyInterface
{
	//******** Attributes ********
	
	/**
	 * Designator of the IAP
	 */
	private final IAPNameReadOnlyInterface designator;
	
	/**
	 * corresponding  Initial Approach Fix (IAF) of the IAP
	 */
	private final SignificantPointKeyReadOnlyInterface iaf;
	
	/**
	 * the runway concerned by the IAP
	 */
	private final RunwayIdReadOnlyInterface theRunway;
	
	//******** Constructor ********
	
	public OnlineIAPUID( IAPNameReadOnlyInterface designator,
		                 SignificantPointKeyReadOnlyInterface iAF,
		                 RunwayIdReadOnlyInterface theRunway){
		this.designator = designator;
		this.iaf = iAF;
		this.theRunway = theRunway;
	}

	@Override
	public IAPNameReadOnlyInterface getDesignator()
	{
		return this.designator;
	}

	@Override
	public SignificantPointKeyReadOnlyInterface getIAF()
	{
		return this.iaf;
	}

	@Override
	public RunwayIdReadOnlyInterface getTheRunway()
	{
		return this.theRunway;
	}
	
	/**
	 * Orders by designator, then IAF, then runway. A later field is only consulted on a tie. The
	 * fields of this object must be non-null, or a NullPointerException is thrown.
	 */
	@Override
	public int compareTo( OnlineIAPUIDReadOnlyInterface o){
		int result = 0;
		final OnlineIAPUIDReadOnlyInterface comparable = o;
		// compare the the Designator
		if(result == 0){
			result = designator.compareTo( comparable.getDesignator());
		}

		// compare the IAF
		if( result ==0){
			result = iaf.compareTo( comparable.getIAF());
		}

		// compare the runway
		if( result ==0){
			result = theRunway.compareTo( comparable.getTheRunway());
		}
		return result;
	}
}
