package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * interface class that contains complete description of a  forbidden couple collection read only interface
 */
public interface ForbiddenCouplesColReadOnlyInterface extends DataWithKey<Boolean> 
{
  /**
   * gets forbidden couples
   * @return         ReadOnlyList <ForbiddenCoupleReadOnlyInterface>
   */
	ReadOnlyList <ForbiddenCoupleReadOnlyInterface> getForbiddenCouples();
}
