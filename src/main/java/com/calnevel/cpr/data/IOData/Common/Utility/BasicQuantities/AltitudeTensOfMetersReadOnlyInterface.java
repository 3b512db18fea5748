/*
 * Read-only view of an altitude in tens of meters, adding nothing to the metric-level view.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.MetricLevelReadOnlyInterface;

public interface AltitudeTensOfMetersReadOnlyInterface extends MetricLevelReadOnlyInterface {

}
