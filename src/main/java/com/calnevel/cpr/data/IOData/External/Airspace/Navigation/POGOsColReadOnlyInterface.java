package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * interface that contains complete description of a POGO collection read only interface
 *
 */
public interface POGOsColReadOnlyInterface extends DataWithKey<Boolean>
{
	/**
	 * gets POGOs
	 * @return ReadOnlyList<POGOReadOnlyInterface>
	 */
	ReadOnlyList <POGOReadOnlyInterface> getPOGOs();
}
