/*
 * Read-only view of a frequency, adding nothing to the kilohertz view it extends.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.KiloHertzReadOnlyInterface;

public interface FrequencyReadOnlyInterface extends KiloHertzReadOnlyInterface { }
