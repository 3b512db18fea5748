/*
 * Read-only view of an altitude in feet that declares its bounds, -1100 to 66000 feet, and an
 * ordering against other such views.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;

public interface AltitudeFeetReadOnlyInterface extends FeetReadOnlyInterface {

    public final static float MIN_ALTITUDE_FEET = -1100.0f;
    public final static float MAX_ALTITUDE_FEET = 66000.0f;

    public int compareTo(AltitudeFeetReadOnlyInterface o);
}
