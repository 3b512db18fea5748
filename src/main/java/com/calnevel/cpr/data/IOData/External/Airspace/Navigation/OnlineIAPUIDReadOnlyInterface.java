package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

/**
 * Interface that describes the unique identifier of the online IAP 
 */
public interface OnlineIAPUIDReadOnlyInterface extends Comparable<OnlineIAPUIDReadOnlyInterface>
{
	/**
	 * IAPName
	 * @return         IAPNameReadOnlyInterface
	 */
	IAPNameReadOnlyInterface getDesignator();
	
	/**
	 * gets iaf
	 * @return         SignificantPointKeyReadOnlyInterface
	 */
	SignificantPointKeyReadOnlyInterface getIAF();
	
	/**
	 * gets runway
	 * @return         RunwayIdReadOnlyInterface
	 */
	RunwayIdReadOnlyInterface getTheRunway();
}
