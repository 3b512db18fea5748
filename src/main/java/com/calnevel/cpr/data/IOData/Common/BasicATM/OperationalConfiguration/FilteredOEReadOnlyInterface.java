/*
 * Read-only view that pairs an OE name with its list of filtered InterfaceType values.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.InterfaceType;

public interface FilteredOEReadOnlyInterface {

    OENameReadOnlyInterface getOE();

    ReadOnlyList<InterfaceType> getFilteredInterfaces();

}
