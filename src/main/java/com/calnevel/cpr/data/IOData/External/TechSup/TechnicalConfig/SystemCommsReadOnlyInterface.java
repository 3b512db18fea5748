/*
 * Read-only contract for the system-level communication configuration. It gives access to the IOP
 * links, correlation channels, local OLDI FMTP id, alignment partners, AFTN access, OLDI accesses,
 * surveillance connections and eAMI link.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface SystemCommsReadOnlyInterface {
   IOPCommsReadOnlyInterface getTheIOPComms();
   ReadOnlyList<SurvCorrelCorrespReadOnlyInterface> getCorrelComms();
   FmtpIdReadOnlyInterface                          getLocalOldiFmtpId();
   ReadOnlyList<AlignmentCommReadOnlyInterface>     getConnectedSystemForAlignment();
   AftnNetworkAccessReadOnlyInterface               getTheAftnComm();
   ReadOnlyList<OldiNetworkAccessReadOnlyInterface> getTheOldiComms();
   ReadOnlyList<SurveillanceCommReadOnlyInterface>  getTheSurveillanceComm();
   EamiCommReadOnlyInterface                        getTheeAMIComm();
}
