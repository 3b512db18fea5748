/*
 * Wraps one read-only list of per-aerodrome profile tunings and returns that same reference from
 * its getter, with no copy and no reordering.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AerodromeProfileTuningCol implements
        AerodromeProfileTuningColReadOnlyInterface {

   /**
    * The null initial value is always replaced by the constructor argument.
    */
   private ReadOnlyList<AerodromeProfileTuningReadOnlyInterface> aerodromesProfileParams = null;

   public AerodromeProfileTuningCol(
            final ReadOnlyList<AerodromeProfileTuningReadOnlyInterface> aerodromesProfileParams) {
      this.aerodromesProfileParams = aerodromesProfileParams;
   }//end

   @Override
   public ReadOnlyList<AerodromeProfileTuningReadOnlyInterface> getAerodromesProfileParams() {
      return aerodromesProfileParams;
   }

}
