/*
 * Read-only contract exposing a correlation channel name and its surveillance system.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface SurvCorrelCorrespReadOnlyInterface {
   TechObjectNameReadOnlyInterface getCorrelDistribChannelName();
   SurveillanceSystemReadOnlyInterface getTheSurvSys();
}
