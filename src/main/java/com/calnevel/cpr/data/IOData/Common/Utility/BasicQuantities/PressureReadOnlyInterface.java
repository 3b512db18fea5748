/*
 * Read-only view of a pressure, adding nothing to the hectopascal interface.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.HectoPascalReadOnlyInterface;

public interface PressureReadOnlyInterface extends HectoPascalReadOnlyInterface {}
