/*
 * Holds a list of surveillance systems as one keyed object. The list is stored by reference as
 * passed and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class SurveillanceSystemsCol implements SurveillanceSystemsColReadOnlyInterface {
   private ReadOnlyList<SurveillanceSystemReadOnlyInterface> surveillanceSystems = null;
   
   public SurveillanceSystemsCol(ReadOnlyList<SurveillanceSystemReadOnlyInterface> surveillanceSystems) {
      this.surveillanceSystems = surveillanceSystems;
   }

   @Override
   public ReadOnlyList<SurveillanceSystemReadOnlyInterface> getSurveillanceSystems() {
      return surveillanceSystems;
   }
   
   @Override
   public Integer getKey() {
       // The key is the constant 1, so every instance reports the same key. Each call creates a
       // new Integer object equal to 1, so compare keys with equals rather than ==.
       return new Integer(1);
   }
}
