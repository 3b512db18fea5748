/*
 * Describes one surveillance system: its name, the isFpmPrimary flag, its theOe value and the list
 * of ATSUs it concerns. The name is both the key and the only field compareTo looks at, so two
 * systems with equal names sort as equal and also share a key.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SurvSystNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public class SurveillanceSystem implements SurveillanceSystemReadOnlyInterface {
   private final SurvSystNameReadOnlyInterface name;
   private final boolean isFpmPrimary;
   private final OEReadOnlyInterface theOe;
   /**
    * Stored by reference, with no copy and no null check, so getConcernedAtsus returns exactly
    * what was passed in.
    */
   private ReadOnlyList<ATSUReadOnlyInterface> concernedAtsus = null;
   
   public SurveillanceSystem(SurvSystNameReadOnlyInterface name,
                             boolean isFpmPrimary,
                             OEReadOnlyInterface theOe,
                             ReadOnlyList<ATSUReadOnlyInterface> concernedAtsus) {
      this.name          = name;
      this.isFpmPrimary  = isFpmPrimary;
      this.theOe         = theOe;
      this.concernedAtsus = concernedAtsus;
   }

   @Override
   public SurvSystNameReadOnlyInterface getName() {
      return name;
   }

   @Override
   public boolean isIsFpmPrimary() {
      return isFpmPrimary;
   }

   @Override
   public OEReadOnlyInterface getTheOe() {
      return theOe;
   }

   @Override
   public ReadOnlyList<ATSUReadOnlyInterface> getConcernedAtsus() {
      return concernedAtsus;
   }
   
   @Override
   public SurvSystNameReadOnlyInterface getKey() {
      return getName();
   }
   
   @Override
   public int compareTo(SurveillanceSystemReadOnlyInterface o) {
      int result = 0;
      SurveillanceSystemReadOnlyInterface comparable = o;
      
      if(result == 0) {
         // Ordering comes only from the name's compareTo, and the flag, theOe and ATSU list never
         // affect it, which keeps it consistent with getKey. A null name on this object throws
         // NullPointerException.
         result = this.name.compareTo(comparable.getName());
      }
      
      return result;
   }

}
