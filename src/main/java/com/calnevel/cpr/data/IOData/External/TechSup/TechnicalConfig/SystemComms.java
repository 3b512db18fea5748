/*
 * Collects the system-level communication configuration in one object. It holds the local OLDI
 * FMTP identifier, correlation channels, surveillance connections, alignment partners, AFTN
 * access, OLDI network accesses, the eAMI link and the IOP links. Everything is set once by the
 * constructor and returned unchanged by its matching getter. Lists are kept by reference, not
 * copied, so readers see the caller's own ReadOnlyList instances.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class SystemComms implements SystemCommsReadOnlyInterface {
   private ReadOnlyList<SurvCorrelCorrespReadOnlyInterface> correlComms = null;
   private final FmtpIdReadOnlyInterface localOldiFmtpId;
   private ReadOnlyList<AlignmentCommReadOnlyInterface> connectedSystemForAlignment = null;
   private final AftnNetworkAccessReadOnlyInterface theAftnComm;
   private ReadOnlyList<OldiNetworkAccessReadOnlyInterface> theOldiComms = null;
   private ReadOnlyList<SurveillanceCommReadOnlyInterface> theSurveillanceComm = null;
   private final EamiCommReadOnlyInterface theeAMIComm;
   private final IOPCommsReadOnlyInterface theIOPComms;
   
   /**
    * The parameter order differs from both the field order and the getter order. The ReadOnlyList
    * parameters differ in element type, so the compiler rejects a swap between two of them. It
    * cannot catch a mix-up between two arguments of exactly the same type.
    */
   public SystemComms(final FmtpIdReadOnlyInterface localOldiFmtpId,
                      final ReadOnlyList<SurvCorrelCorrespReadOnlyInterface> correlComms,
                      final ReadOnlyList<SurveillanceCommReadOnlyInterface> theSurveillanceComm, 
                      final ReadOnlyList<AlignmentCommReadOnlyInterface> connectedSystemForAlignment,
                      final AftnNetworkAccessReadOnlyInterface theAftnComm,
                      final ReadOnlyList<OldiNetworkAccessReadOnlyInterface> theOldiComms,
                      final EamiCommReadOnlyInterface theeAMIComm,
                      final IOPCommsReadOnlyInterface theIOPComms) {
      // Assignment order does not matter, because each line sets an independent field. Nothing is
      // validated, so a null argument comes back as null from its getter.
      this.theIOPComms               = theIOPComms;
      this.localOldiFmtpId           = localOldiFmtpId;
      this.correlComms               = correlComms;
      this.theSurveillanceComm       = theSurveillanceComm;
      this.connectedSystemForAlignment = connectedSystemForAlignment;
      this.theAftnComm               = theAftnComm;
      this.theOldiComms              = theOldiComms;
      this.theeAMIComm               = theeAMIComm;
   }
   
   @Override
   public IOPCommsReadOnlyInterface getTheIOPComms() {
      return theIOPComms;
   }

   @Override
   public ReadOnlyList<SurvCorrelCorrespReadOnlyInterface> getCorrelComms() {
      return correlComms;
   }

   @Override
   public FmtpIdReadOnlyInterface getLocalOldiFmtpId() {
      return localOldiFmtpId;
   }

   @Override
   public ReadOnlyList<AlignmentCommReadOnlyInterface> getConnectedSystemForAlignment() {
      return connectedSystemForAlignment;
   }

   @Override
   public AftnNetworkAccessReadOnlyInterface getTheAftnComm() {
      return theAftnComm;
   }

   @Override
   public ReadOnlyList<OldiNetworkAccessReadOnlyInterface> getTheOldiComms() {
      return theOldiComms;
   }

   @Override
   public ReadOnlyList<SurveillanceCommReadOnlyInterface> getTheSurveillanceComm() {
      return theSurveillanceComm;
   }

   @Override
   public EamiCommReadOnlyInterface getTheeAMIComm() {
      return theeAMIComm;
   }
}
