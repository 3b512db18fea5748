/*
 * Wraps one read-only list of per-ATSU tunings and returns that same reference, with no copying,
 * checking or sorting.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class ATSUProfileTuningCol implements ATSUProfileTuningColReadOnlyInterface {

   /**
    * The null initial value is always overwritten by the constructor, so the field is null only
    * when a null list was passed in.
    */
   private ReadOnlyList<ATSUProfileTuningReadOnlyInterface> aTSUProfileParams = null;

   public ATSUProfileTuningCol(
            final ReadOnlyList<ATSUProfileTuningReadOnlyInterface> ATSUProfileParams) {
      this.aTSUProfileParams = ATSUProfileParams;
   }//end

   @Override
   public ReadOnlyList<ATSUProfileTuningReadOnlyInterface> getATSUProfileParams() {
      return aTSUProfileParams;
   }

}
