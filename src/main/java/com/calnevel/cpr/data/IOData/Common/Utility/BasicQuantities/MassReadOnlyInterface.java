/*
 * Read-only view of a mass, adding nothing to the kilograms read interface.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsReadOnlyInterface;

public interface MassReadOnlyInterface extends KilogramsReadOnlyInterface {}
