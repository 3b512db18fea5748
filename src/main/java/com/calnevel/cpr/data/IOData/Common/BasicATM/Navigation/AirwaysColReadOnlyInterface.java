/*
 * Read-only view of an airway list exposed as keyed data with a Boolean key.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface AirwaysColReadOnlyInterface extends DataWithKey<Boolean> {

	ReadOnlyList<AirwayReadOnlyInterface> getAirways();

}
