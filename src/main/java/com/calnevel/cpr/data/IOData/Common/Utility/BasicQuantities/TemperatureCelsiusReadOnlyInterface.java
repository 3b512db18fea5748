/*
 * Read-only Celsius temperature, adding nothing beyond the Celsius read interface.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.CelsiusReadOnlyInterface;

public interface TemperatureCelsiusReadOnlyInterface extends CelsiusReadOnlyInterface {}
