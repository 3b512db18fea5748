/*
 * Maps DDS data-type class names to per-type helper objects and builds type-specific reader
 * listeners and data writers for one DDS domain. The constructor fills a sorted map from each of
 * 37 class-name strings to a TypeRegisterer built with the domain id, and throws
 * DcpsInstInitFailure if any put finds its key already present. registerType, getCofDataReader and
 * getTypeName look the name up in that map, delegate to the registerer they find, and raise
 * ClassTypeUnknown when the name is absent. getCofDataWriter does not use the map; it picks a
 * writer class by comparing the name against the same 37 literals. The map is filled only during
 * construction, so the lookups work only on an instance whose constructor returned normally.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataReader;
import DDS.DataReaderListener;
import DDS.DataWriter;
import DDS.DomainParticipant;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import java.util.SortedMap;
import java.util.TreeMap;

public class GeneratedTrList {

    /**
     * Receives every entry, return, debug, error and exception record written by the methods
     * below. It is also passed to each data writer built in getCofDataWriter, so those writers log
     * to the same logger as this class.
     */
    private Logger logger_;
    /**
     * Set once in the constructor and not changed afterwards. Every registerer and every data
     * writer gets this same value, so one instance serves exactly one domain, and a second domain
     * needs a second instance.
     */
    private int domainId_;
    
    /**
     * Builds the name-to-registerer map for the given domain. If a put finds its key already
     * present, the failure is logged and DcpsInstInitFailure leaves the constructor, so the caller
     * never receives a partly checked instance.
     */
    public GeneratedTrList(Logger aLogger, int aDomainId) 
            throws DcpsInstInitFailure {
        // Both fields are set before the entry log below, which passes logger_ and prints
        // domainId_. Logging any earlier would hand a null logger to FunctionLogger and show the
        // default id 0 instead of the real domain.
        logger_ = aLogger;
        domainId_ = aDomainId;
        FunctionLogger.CDMW_LOG_FUNCTION(logger_, "Create a GeneratedTrList on domainId "+domainId_);
        // The debug text is a hand-written copy of the 37 keys put below, in the same order, each
        // preceded by two spaces. It is not read back from the map, so a type added to or removed
        // from the map must also be edited here, or the log will list names that differ from what
        // the map really holds.
        String message = "DcpsInstancier known types:";
        message += "  com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic";
        message += "  com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic";
        message += "  com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight";
        message += "  com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem";
        message += "  com.calnevel.cfl.CPR.IOData.FPMData.GMTable";
        message += "  com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem";
        message += "  com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived";
        message += "  com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted";
        message += "  com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived";
        message += "  com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences";
        message += "  com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmitted";
        message += "  com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners";
        message += "  com.calnevel.cfl.CPR.IOData.IOPData.FOTopic";
        message += "  com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic";
        message += "  com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators";
        message += "  com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm";
        message += "  com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData";
        message += "  com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext";
        message += "  com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData";
        message += "  com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR";
        message += "  com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus";
        message += "  com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA";
        message += "  com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic";
        message += "  com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage";
        message += "  com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric";
        message += "  com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage";
        message += "  com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter";
        message += "  com.calnevel.cfl.IOData.External.Flight.ExternalFlight";
        message += "  com.calnevel.cfl.IOData.External.Meteo.MeteoData";
        message += "  com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan";
        message += "  com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping";
        message += "  com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping";
        message += "  com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl";
        message += "  com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity";
        message += "  com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule";
        message += "  com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule";
        message += "  com.calnevel.cfl.IOData.External.TechSup.SupervisedObject";
        // The whole list goes out as one debug record, so all known type names appear together in
        // a single log entry rather than one entry per type.
        Logger.CDMW_DEBUG_NOALERT(logger_, message);

        // Each put pairs a class-name key with a new registerer built for domainId_ and keeps the
        // value that put returns. The map already exists and is empty when this first put runs,
        // because the field initializer written at the end of the class runs before the
        // constructor body, whatever its position in the source.
        TypeRegisterer com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic",new com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic",new com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight",new com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem",new com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_FPMData_GMTableResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.FPMData.GMTable",new com_calnevel_cfl_CPR_IOData_FPMData_GMTableTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem",new com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived",new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted",new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived",new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences",new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmitted",new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners",new com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_IOPData_FOTopicResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.IOPData.FOTopic",new com_calnevel_cfl_CPR_IOData_IOPData_FOTopicTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicResult = typeRegistererList_.put("com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic",new com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicTypeRegisterer(domainId_));
        // The TreeMap orders keys by String natural order, comparing character codes. All 14 keys
        // above contain "CPR" where these contain "IOData", and 'C' sorts before 'I', so those 14
        // come first in the map. Lookups use only get, so this order affects nothing but
        // iteration.
        TypeRegisterer com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsResult = typeRegistererList_.put("com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators",new com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmResult = typeRegistererList_.put("com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm",new com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataResult = typeRegistererList_.put("com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData",new com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextResult = typeRegistererList_.put("com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext",new com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData",new com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR",new com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus",new com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Airspace_TSAs_TSAResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA",new com_calnevel_cfl_IOData_External_Airspace_TSAs_TSATypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic",new com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage",new com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric",new com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage",new com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter",new com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Flight_ExternalFlightResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Flight.ExternalFlight",new com_calnevel_cfl_IOData_External_Flight_ExternalFlightTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Meteo_MeteoDataResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Meteo.MeteoData",new com_calnevel_cfl_IOData_External_Meteo_MeteoDataTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan",new com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping",new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping",new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl",new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity",new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule",new com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleTypeRegisterer(domainId_));
        TypeRegisterer com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule",new com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleTypeRegisterer(domainId_));
        // When all keys differ, the map holds 37 entries after this last put. A repeated key would
        // leave fewer entries, with the later registerer replacing the earlier one and the earlier
        // one's result variable being null while the later one's is not.
        TypeRegisterer com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectResult = typeRegistererList_.put("com.calnevel.cfl.IOData.External.TechSup.SupervisedObject",new com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectTypeRegisterer(domainId_));

        // put() returns the previous entry, so a non-null result means a type name was registered twice
        boolean res = true;
        // Each test can only clear the flag and nothing sets it back to true, so a single repeated
        // key among the 37 is enough to make res false. Every result is checked, but only the flag
        // survives, so the failure does not record which name was repeated.
        if(null!=com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_FPMData_GMTableResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_IOPData_FOTopicResult)
            res = false;
        if(null!=com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Airspace_TSAs_TSAResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Flight_ExternalFlightResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Meteo_MeteoDataResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleResult)
            res = false;
        if(null!=com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectResult)
            res = false;
                
        // All 37 puts have already run when this check is made, so on failure the map is fully
        // filled even though the constructor then throws and the instance is never returned.
        if(!res) {
            // The error record and the function-exception record are both written before the
            // throw, so the failure shows in the log even if the caller catches
            // DcpsInstInitFailure and carries on.
            DcpsInstInitFailure e = new DcpsInstInitFailure("Failure when try to add a type to typeRegistererList.");
            Logger.CDMW_ERROR(logger_, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger_, e);
            throw e;
        }
        // Reached only when no put replaced an earlier entry. It closes the entry record logged at
        // the start of the constructor.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger_);
    }

    /**
     * Looks typeName up in the map and passes domainParticipant to the matching registerer.
     * typeName must equal one of the 37 constructor keys exactly; any other name throws
     * ClassTypeUnknown. A null name makes TreeMap.get throw NullPointerException, because a map
     * with natural ordering rejects null keys, and that exception is not logged by this method.
     */
    public void registerType(DomainParticipant domainParticipant, String typeName) 
            throws DdsError, ClassTypeUnknown {
        FunctionLogger.CDMW_LOG_FUNCTION(logger_, "Register the typeName "+typeName);
        TypeRegisterer tr = typeRegistererList_.get(typeName);
        // A null result can only mean the name is absent, because every value the constructor
        // stores is a newly created registerer and never null.
        if(null==tr) {
            // The message carries the rejected name as given, so a misspelt or wrongly cased name
            // shows up in the error log exactly as the caller passed it.
            ClassTypeUnknown e = new ClassTypeUnknown("DDS type unknown:" + typeName);
            Logger.CDMW_ERROR(logger_, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger_, e);
            throw e;
        }
        // If this delegate call throws, the exception passes straight out. The return record below
        // is skipped, and this method writes no exception record for it.
        tr.registerType(domainParticipant);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger_);
    }

    /**
     * Looks typeName up the same way as registerType and asks the matching registerer for a
     * DataReaderListener built from aTopic and reader. topicName is forwarded to the registerer
     * and shown in the entry log, while typeName is used only to choose the registerer and is not
     * passed on.
     */
    public DataReaderListener getCofDataReader(Topic aTopic, DataReader reader, String typeName, String topicName) 
            throws DdsError, ClassTypeUnknown {
        FunctionLogger.CDMW_LOG_FUNCTION(logger_, "Create a cof data reader with typeName "+typeName+" and topicName "+topicName);
        TypeRegisterer tr = typeRegistererList_.get(typeName);
        if(null==tr) {
            // This text differs from the one in registerType, so a failed lookup for a reader can
            // be told apart in the log from a failed registration of the same name.
            ClassTypeUnknown e = new ClassTypeUnknown("Type unknown. (internal DcpsInstancier error):" + typeName);
            Logger.CDMW_ERROR(logger_, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger_, e);
            throw e;
        }
        // The return record is written before the listener is requested, so a DdsError from the
        // call below appears in the log after a return record rather than after an exception
        // record.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger_);
	    // This class keeps no reference to the listener it returns. Each call asks the registerer
	    // again, with the arguments of that call.
	    return tr.getCofDataReader(aTopic, reader, topicName); 
    }
    
    /**
     * Builds a writer for aTypeName by testing it against each of the 37 names in turn instead of
     * using the map. A new type must therefore be added both to the map in the constructor and to
     * this chain of tests. Each writer gets logger_ and domainId_ followed by the six arguments,
     * reordered so that the topic name and topic come before the DataWriter.
     */
    AbstractDataWriter getCofDataWriter(DataWriter aDadaWriter, String aTypeName, String aTopicName, Topic aTopic, DcpsTopicData aDcpsTopicData, int aDataWriterNumber)
            throws ClassTypeUnknown, DdsError{
        // The entry record names both the type and the topic, so a later unknown-type error can be
        // matched to the topic that asked for the writer.
        FunctionLogger.CDMW_LOG_FUNCTION(logger_, "Create a cof data writer with typeName "+aTypeName+" and topicName "+aTopicName);
        // Stays null unless one of the tests below matches; the final check turns that null into
        // ClassTypeUnknown.
        AbstractDataWriter cofDataWriter = null;
		// The tests are separate ifs, not else-ifs, so all 37 comparisons run even after a match.
		// Because the 37 literals all differ, at most one of them assigns. A null aTypeName throws
		// NullPointerException here, at the first equals call, before any logging of the failure.
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.FPMData.GMTable")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmitted")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.IOPData.FOTopic")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic")) {
	        cofDataWriter = new com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		// equals is case-sensitive, so a name that differs from these literals only in upper or
		// lower case matches none of them and ends in ClassTypeUnknown.
		if (aTypeName.equals("com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Flight.ExternalFlight")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		// For aTypeName "com.calnevel.cfl.IOData.External.Meteo.MeteoData", this is the 29th test
		// and the only one that assigns. The eight tests after it still run and fail, the null
		// check passes, and this writer is returned.
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Meteo.MeteoData")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule")) {
	        cofDataWriter = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
		if (aTypeName.equals("com.calnevel.cfl.IOData.External.TechSup.SupervisedObject")) {
	        // This is the last test. A name that matches none of the 37 literals reaches the check
	        // below with cofDataWriter still null.
	        cofDataWriter = new com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataWriter(logger_,domainId_ ,aTypeName, aTopicName, aTopic, aDadaWriter, aDcpsTopicData, aDataWriterNumber);
		}
        // Only a name matching none of the 37 literals gets here with null. The error and
        // exception records are logged before the throw, as in the other lookups.
        if(null==cofDataWriter) {
        	ClassTypeUnknown e = new ClassTypeUnknown("In getCofDataWriter(), this type does not exist: "+aTypeName);
            Logger.CDMW_ERROR(logger_, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger_, e);
            throw e;
        }
		// Every writer class built above is assigned to an AbstractDataWriter variable, so each
		// must be a subtype of it, and the caller receives the writer only through that base type.
		return cofDataWriter;
	}

    /**
     * Translates a registered class name into the type name reported by its registerer. The
     * argument is used as a map key, so it must match a constructor key exactly, for example
     * "com.calnevel.cfl.IOData.External.Meteo.MeteoData". A name with different case or a short
     * form raises ClassTypeUnknown.
     */
    public String getTypeName(String className) 
            throws ClassTypeUnknown {
        // Unlike getCofDataWriter, this lookup goes through the map, so it accepts exactly the
        // names the constructor put and no others.
        FunctionLogger.CDMW_LOG_FUNCTION(logger_, "Get typeName of className:"+className);
        // A null className makes TreeMap.get throw NullPointerException here, because the map uses
        // String natural ordering, and this method does not log that exception.
        TypeRegisterer tr = typeRegistererList_.get(className);
        // The miss handling and message text match registerType's, so the two failures look the
        // same in the error log, and only the entry record just before them shows which method
        // failed.
        if(null==tr) {
            ClassTypeUnknown e = new ClassTypeUnknown("DDS type unknown:" + className);
            Logger.CDMW_ERROR(logger_, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger_, e);
            throw e;
        }
        // The return record is logged before the registerer's getTypeName runs, so anything thrown
        // by that call appears in the log after a return record.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger_);
        // The returned string comes from the registerer, not from className. This method does not
        // check that it equals the key under which the registerer was found.
        return tr.getTypeName();
    }
    
    /**
     * Created by this field initializer before the constructor body runs, even though it is
     * written last. The constructor is the only code that puts into it, and the three lookup
     * methods only call get, so its contents do not change through this class after construction.
     */
    private SortedMap<String,TypeRegisterer> typeRegistererList_ = 
                        new TreeMap<String,TypeRegisterer>();

}
