/*
 * Read-only view of an angle, adding nothing to the tenths-of-degrees view it extends.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.TenthsOfDegreesReadOnlyInterface;

public interface AngleDegreesReadOnlyInterface extends TenthsOfDegreesReadOnlyInterface {

}
