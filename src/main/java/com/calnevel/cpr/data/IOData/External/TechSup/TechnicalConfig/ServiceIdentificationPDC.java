/*
 * Holds seven boolean service flags and returns them through the matching is- getters of the
 * read-only interface. The constructor sets every flag once, and no method in the class changes
 * them afterwards, so each getter always reports the value given at construction.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class ServiceIdentificationPDC implements ServiceIdentificationPDCReadOnlyInterface {
   private boolean theBS = false;
   private boolean theC1 = false;
   private boolean theFX = false;
   private boolean theC2 = false;
   private boolean theC3 = false;
   private boolean theC4 = false;
   private boolean theC5 = false;

   /**
    * All seven parameters are booleans in the same order as the fields, so a call that swaps two
    * arguments still compiles and silently exchanges two flags. Match arguments by position
    * against the field list when calling or editing this.
    */
   public ServiceIdentificationPDC(boolean theBS,
                                   boolean theC1,
                                   boolean theFX,
                                   boolean theC2,
                                   boolean theC3,
                                   boolean theC4,
                                   boolean theC5) {
      this.theBS = theBS;
      this.theC1 = theC1;
      this.theFX = theFX;
      this.theC2 = theC2;
      this.theC3 = theC3;
      this.theC4 = theC4;
      this.theC5 = theC5;
   }
   
   @Override
   public boolean isTheBS() {
      return theBS;
   }

   @Override
   public boolean isTheC1() {
      return theC1;
   }

   @Override
   public boolean isTheFX() {
      return theFX;
   }

   @Override
   public boolean isTheC2() {
      return theC2;
   }

   @Override
   public boolean isTheC3() {
      return theC3;
   }

   @Override
   public boolean isTheC4() {
      return theC4;
   }

   @Override
   public boolean isTheC5() {
      return theC5;
   }
}
