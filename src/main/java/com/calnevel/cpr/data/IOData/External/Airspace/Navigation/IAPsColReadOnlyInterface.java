package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * interface class that contains complete description of predefined iaps collection read only interface
 */
public interface IAPsColReadOnlyInterface extends DataWithKey<Boolean>
{
	/**
	 * gets iaps
	 * @return         ReadOnlyList
	 */
	ReadOnlyList <PredefinedIAPReadOnlyInterface> getIAPs();
}
