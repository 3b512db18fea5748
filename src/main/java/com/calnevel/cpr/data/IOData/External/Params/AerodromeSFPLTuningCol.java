/*
 * Wraps one read-only list of per-aerodrome SFPL tunings and returns that same reference, unsorted
 * and uncopied.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AerodromeSFPLTuningCol implements
        AerodromeSFPLTuningColReadOnlyInterface {

   /**
    * Null only when the constructor was given null, because the constructor always assigns its
    * parameter.
    */
   private ReadOnlyList<AerodromeSFPLTuningReadOnlyInterface> aerodromesSFPLParams = null;

   public AerodromeSFPLTuningCol(
            final ReadOnlyList<AerodromeSFPLTuningReadOnlyInterface> AerodromesSFPLParams) {

      this.aerodromesSFPLParams = AerodromesSFPLParams;

   }

   @Override
   public ReadOnlyList<AerodromeSFPLTuningReadOnlyInterface> getAerodromesSFPLParams() {
      return aerodromesSFPLParams;
   }

}
