/*
 * Gives read-only access to the whole list of per-ATSU tunings and provides no mutator.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface ATSUProfileTuningColReadOnlyInterface {

   /**
    * @return list of ATSUProfileTuning
    */
   ReadOnlyList<ATSUProfileTuningReadOnlyInterface> getATSUProfileParams();

}
