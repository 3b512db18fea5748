/*
 * Mach number built from a float; all storage and behavior come from the Machs base class.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.Machs;

public class MachNumber extends Machs implements MachNumberReadOnlyInterface {

    public MachNumber(float value) {
        super(value);
    }

}
