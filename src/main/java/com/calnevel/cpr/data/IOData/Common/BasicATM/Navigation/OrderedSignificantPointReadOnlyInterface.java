package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Class that associates an order to a significant point. This association is used in: - SID/STAR/APW/APD
 * definitions
 */
public interface OrderedSignificantPointReadOnlyInterface {

	/**
	 * This interface is not Comparable; sort by this value with
	 * OrderedSignificantPoint.orderComparator.
	 */
	public int getOrder();

	public SignificantPointReadOnlyInterface getSignificantPoint();
	
}
