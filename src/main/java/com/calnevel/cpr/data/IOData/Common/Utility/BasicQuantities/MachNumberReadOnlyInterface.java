/*
 * Read-only view of a Mach number, adding nothing to the Machs view.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.MachsReadOnlyInterface;

public interface MachNumberReadOnlyInterface extends MachsReadOnlyInterface { }
