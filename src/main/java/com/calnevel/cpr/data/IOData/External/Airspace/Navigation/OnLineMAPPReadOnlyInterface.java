package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

/**
 * interface class that contains complete description of a mapp identification read only interface
 */
public interface OnLineMAPPReadOnlyInterface
{
	/**
	 * gets mapp
	 * @return         String
	 */
	String getMapp();
	
	/**
	 * gets isDefault flag
	 * @return         boolean
	 */
	boolean getIsDefault();
}
