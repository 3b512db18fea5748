/*
 * Read-only contract for one surveillance connection's settings, covering its links,
 * reestablishment data, identifiers and service flags.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface SurveillanceCommReadOnlyInterface {
   /**
    * Declared access key length. SurveillanceComm stores the key without checking it against this
    * value.
    */
   final static short ACCESS_KEY_LENGTH = 8;

   CommReestablishmentReadOnlyInterface getUdpReestablish();
   CommReestablishmentReadOnlyInterface getTcpSurvSysReestablish();
   short getSicId();
   short getSacId();
   boolean isIsPDCConnected();
   short getTheVersion();
   String getTheAccessKey();
   ServiceIdentificationPDCReadOnlyInterface getTheServiceIdentCat252();
   SurveillanceSystemReadOnlyInterface getTheSurvSys();
   IpCommReadOnlyInterface getUdpComm();
   SurvTcpIpCommReadOnlyInterface getTcpSurvSysComm();
}
