/*
 * Read-only view of a local unique key together with the functional and technical stamps attached
 * to it.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FunctionalStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public interface StampedLocalUIDReadOnlyInterface {
    LocalUIDReadOnlyInterface getUniqueKey();
    FunctionalStampReadOnlyInterface getFuncStamp();
    StampReadOnlyInterface getTechStamp();

}
