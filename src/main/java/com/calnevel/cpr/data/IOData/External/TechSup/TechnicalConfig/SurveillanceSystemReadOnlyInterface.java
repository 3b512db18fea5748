/*
 * Read-only contract for a surveillance system. It is comparable with others of its kind and keyed
 * by its surveillance system name, and it exposes that name, the isFpmPrimary flag, the theOe
 * value and the concerned ATSU list.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Track.SurvSystNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public interface SurveillanceSystemReadOnlyInterface extends Comparable<SurveillanceSystemReadOnlyInterface>,
                                                             DataWithKey<SurvSystNameReadOnlyInterface> {
   SurvSystNameReadOnlyInterface getName();
   boolean isIsFpmPrimary();
   OEReadOnlyInterface getTheOe();
   ReadOnlyList<ATSUReadOnlyInterface> getConcernedAtsus();
}
