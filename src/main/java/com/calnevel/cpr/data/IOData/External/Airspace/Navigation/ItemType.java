package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

/**
 * Enum of the navigation item types
 */
public enum ItemType
{
	/**
	 * This declaration order fixes each constant's ordinal() and its natural compareTo order.
	 */
	SIDitem, STARItem, IAPItem, AirwayItem,SignificantPointItem, ICPItem ;
}
