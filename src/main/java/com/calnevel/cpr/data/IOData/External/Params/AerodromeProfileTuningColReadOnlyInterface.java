/*
 * Gives read-only access to the full list of per-aerodrome profile tunings and provides no
 * mutator.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface AerodromeProfileTuningColReadOnlyInterface {

   /**
    * @return the aerodromesProfileParams
    */
   ReadOnlyList<AerodromeProfileTuningReadOnlyInterface> getAerodromesProfileParams();

}
