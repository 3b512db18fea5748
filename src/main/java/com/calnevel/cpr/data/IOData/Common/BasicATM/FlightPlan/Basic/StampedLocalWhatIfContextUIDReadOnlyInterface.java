/*
 * Read-only view of a stamped local what-if context key, giving the key and its technical stamp.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public interface StampedLocalWhatIfContextUIDReadOnlyInterface {
	LocalWhatIfContextUIDReadOnlyInterface  getUniqueKey() ;
	StampReadOnlyInterface  getTechStamp() ;
}
