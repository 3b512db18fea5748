/*
 * Gathers the settings for one surveillance connection. These are the reestablishment settings for
 * the UDP and TCP paths, the UDP and TCP link descriptions, the surveillance system at the far
 * end, the sic and sac identifiers, a version, an access key, a connected flag and a set of
 * service flags. Every field is final and set once by the constructor, and each getter returns its
 * field unchanged, so an instance does not change after it is built.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class SurveillanceComm implements SurveillanceCommReadOnlyInterface {
   private final CommReestablishmentReadOnlyInterface udpReestablish;
   private final CommReestablishmentReadOnlyInterface tcpSurvSysReestablish;
   private final SurveillanceSystemReadOnlyInterface theSurvSys;
   private final IpCommReadOnlyInterface udpComm;
   private final SurvTcpIpCommReadOnlyInterface tcpSurvSysComm;
   private final short sicId;
   private final short sacId;
   private final boolean isPDCConnected;
   private final short theVersion;
   private final String theAccessKey;
   private final ServiceIdentificationPDCReadOnlyInterface theServiceIdentCat252;
   
   /**
    * sicId, sacId and theVersion are all short and sit next to each other, so swapping them at a
    * call site compiles silently. The body assigns sacId before sicId, which has no effect because
    * each assignment is independent.
    */
   public SurveillanceComm(final CommReestablishmentReadOnlyInterface udpReestablish,
                           final CommReestablishmentReadOnlyInterface tcpSurvSysReestablish,
                           final short sicId,
                           final short sacId,
                           final boolean isPDCConnected,
                           final short theVersion,
                           final String theAccessKey,
                           final ServiceIdentificationPDCReadOnlyInterface theServiceIdentCat252,
                           final SurveillanceSystemReadOnlyInterface theSurvSys,
                           final IpCommReadOnlyInterface udpComm,
                           final SurvTcpIpCommReadOnlyInterface tcpSurvSysComm){
      this.udpReestablish        = udpReestablish;
      this.tcpSurvSysReestablish = tcpSurvSysReestablish;
      this.theSurvSys            = theSurvSys;
      this.udpComm               = udpComm;
      this.tcpSurvSysComm        = tcpSurvSysComm;
      this.sacId                 = sacId;
      this.sicId                 = sicId;
      this.isPDCConnected        = isPDCConnected;
      this.theVersion            = theVersion;
      // The key is stored as given. Nothing here checks its length against ACCESS_KEY_LENGTH or
      // rejects null.
      this.theAccessKey          = theAccessKey;
      this.theServiceIdentCat252 = theServiceIdentCat252;
   }
   
   @Override
   public CommReestablishmentReadOnlyInterface getUdpReestablish() {
      return udpReestablish;
   }

   @Override
   public CommReestablishmentReadOnlyInterface getTcpSurvSysReestablish() {
      return tcpSurvSysReestablish;
   }

   @Override
   public SurveillanceSystemReadOnlyInterface getTheSurvSys() {
      return theSurvSys;
   }

   @Override
   public IpCommReadOnlyInterface getUdpComm() {
      return udpComm;
   }

   @Override
   public SurvTcpIpCommReadOnlyInterface getTcpSurvSysComm() {
      return tcpSurvSysComm;
   }

   @Override
   public short getSicId() {
      return sicId;
   }

   @Override
   public short getSacId() {
      return sacId;
   }

   @Override
   public boolean isIsPDCConnected() {
      return isPDCConnected;
   }

   @Override
   public short getTheVersion() {
      return theVersion;
   }

   @Override
   public String getTheAccessKey() {
      return theAccessKey;
   }

   @Override
   public ServiceIdentificationPDCReadOnlyInterface getTheServiceIdentCat252() {
      return theServiceIdentCat252;
   }
}
