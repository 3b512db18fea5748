package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * interface class that contains complete description of predefined icps collection read only interface
 */
public interface ICPsColReadOnlyInterface extends DataWithKey<Boolean>
{

	/**
	 * gets icps
	 * @return         ReadOnlyList
	 */
	ReadOnlyList <PredefinedICPReadOnlyInterface> getICPs();
}
