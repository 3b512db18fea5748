/*
 * Pairs a correlation distribution channel name with the surveillance system it corresponds to.
 * Both references are final and set only in the constructor.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class SurvCorrelCorresp implements SurvCorrelCorrespReadOnlyInterface {
   private final TechObjectNameReadOnlyInterface correlDistribChannelName;
   private final SurveillanceSystemReadOnlyInterface theSurvSys;
   
   public SurvCorrelCorresp(final TechObjectNameReadOnlyInterface CorrelDistribChannelName,
                            final SurveillanceSystemReadOnlyInterface theSurvSys){
      // Nothing here checks for null, so whatever the caller passes, including null, is what the
      // getters return.
      this.correlDistribChannelName = CorrelDistribChannelName;
      this.theSurvSys = theSurvSys;
   }
   
   @Override
   public TechObjectNameReadOnlyInterface getCorrelDistribChannelName() {
      return correlDistribChannelName;
   }

   @Override
   public SurveillanceSystemReadOnlyInterface getTheSurvSys() {
      return theSurvSys;
   }
}
