/*
 * Keeps one registerer per known DDS type name, each built for the domain id given at
 * construction, and serves per-type requests through them. The constructor fills a sorted map from
 * 74 literal names and throws DcpsInstInitFailure if any put replaced an earlier entry; no method
 * changes the map, logger or domain id afterwards. registerType, getCofDataReader and getTypeName
 * find the registerer by exact name and delegate to it, while getCofDataWriter matches the name
 * against its own literals and builds the writer itself. On an unknown name each lookup method
 * logs an error, closes its function trace with the exception and throws ClassTypeUnknown.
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

/**
 * Registry of the known DDS types, mapping each type name to its type registerer
 * and creating the matching cof data readers and writers.
 */
public class GeneratedTrList {
    /**
     * Keyed by the fully qualified DDS type name. A lookup matches only the exact string, so case
     * and separators must be identical. A TreeMap with natural ordering throws
     * NullPointerException on a null key, so a null name fails there rather than with
     * ClassTypeUnknown.
     */
    private SortedMap<String, TypeRegisterer> typeRegistererList = new TreeMap<String, TypeRegisterer>();
    /**
     * Shared by every trace and error call in this class and handed to each writer built in
     * getCofDataWriter, so all of them log through the one logger given to the constructor. It has
     * to be assigned before the entry log in the constructor, which reads this field.
     */
    private Logger logger;
    /**
     * Passed unchanged to every type registerer and every cof data writer built here, so all of
     * them work on the one domain given to the constructor.
     */
    private int domainId;

    /**
     * Fills the registry with one registerer per known type. It throws DcpsInstInitFailure if any
     * type name is put twice, so a constructed instance always holds each name exactly once.
     */
    public GeneratedTrList(Logger aLogger, int aDomainId)
            throws DcpsInstInitFailure {
        this.logger = aLogger;
        // Must be stored before the puts below, because each registerer is constructed with
        // this.domainId. An int field not yet assigned reads as 0, so moving this line after the
        // puts would build every registerer for domain 0 without any error being raised.
        this.domainId = aDomainId;
        // Built after domainId is stored so the trace shows the real value; for example, passing 3
        // gives the entry text "Create a GeneratedTrList on domainId 3".
        final String logPrefix = "Create a GeneratedTrList on domainId " + this.domainId;
        // Every entry log is closed by either CDMW_LOG_FUNCTION_RETURN or
        // CDMW_LOG_FUNCTION_EXCEPTION before leaving, keeping the function trace balanced.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, logPrefix);

        // This list is for the debug log only and nothing checks it against the map keys below.
        // When a type is added or removed, this list, the put and its duplicate check, and the
        // writer branch in getCofDataWriter must all be changed by hand.
        String msg = "DcpsInstancier known types:";
        // Each += adds two spaces and one name with no line break, so the logged text is the
        // header followed by all 74 names on a single line, each preceded by two spaces, as in
        // "DcpsInstancier known types:  first.name  second.name". Building it this way creates a
        // new String for each of the 74 steps, which happens once per constructed instance.
        msg += "  com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic";
        msg += "  com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic";
        msg += "  com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight";
        msg += "  com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem";
        msg += "  com.calnevel.cfl.CPR.IOData.FPMData.GMTable";
        msg += "  com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem";
        msg += "  com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived";
        msg += "  com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted";
        msg += "  com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived";
        msg += "  com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences";
        msg += "  com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmitted";
        msg += "  com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners";
        msg += "  com.calnevel.cfl.CPR.IOData.IOPData.FOTopic";
        msg += "  com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic";
        msg += "  com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators";
        // This entry, its map key and its writer literal all spell the segment
        // FlighProgressMonitoring exactly as written here. A caller spelling that segment any
        // other way gets ClassTypeUnknown from every lookup, even though the debug log appears to
        // list the type.
        msg += "  com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm";
        msg += "  com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData";
        msg += "  com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext";
        msg += "  com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData";
        msg += "  com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR";
        msg += "  com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus";
        msg += "  com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA";
        msg += "  com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic";
        msg += "  com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage";
        msg += "  com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric";
        msg += "  com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage";
        msg += "  com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter";
        msg += "  com.calnevel.cfl.IOData.External.Flight.ExternalFlight";
        msg += "  com.calnevel.cfl.IOData.External.Meteo.MeteoData";
        msg += "  com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan";
        msg += "  com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping";
        msg += "  com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping";
        msg += "  com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl";
        msg += "  com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity";
        msg += "  com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule";
        msg += "  com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule";
        msg += "  com.calnevel.cfl.IOData.External.TechSup.SupervisedObject";
        // The names from here on share a second top-level prefix. This list keeps the same order
        // as the puts and the writer branches, so the Nth name logged, the Nth put and the Nth
        // branch in getCofDataWriter all refer to one type, which lets the three lists be compared
        // side by side.
        msg += "  com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReport";
        msg += "  com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfo";
        msg += "  com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesData";
        msg += "  com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightData";
        msg += "  com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification";
        msg += "  com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData";
        msg += "  com.fourflight.ffl.CORA.CORAData.CORAResa";
        msg += "  com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResult";
        msg += "  com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChange";
        msg += "  com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejection";
        // The segment DLRejectedAicraftCriteriaList is written identically in the key and the
        // writer literal. Every lookup compares whole strings, so callers must send this exact
        // text; the same name with the letters in another order or with an extra letter matches
        // nothing.
        msg += "  com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaList";
        msg += "  com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibility";
        msg += "  com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionList";
        msg += "  com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatus";
        msg += "  com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace";
        msg += "  com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatus";
        msg += "  com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccounts";
        msg += "  com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording";
        msg += "  com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibility";
        msg += "  com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabled";
        msg += "  com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWP";
        msg += "  com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration";
        msg += "  com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhone";
        msg += "  com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusData";
        msg += "  com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusData";
        msg += "  com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus";
        msg += "  com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData.PLBMode";
        msg += "  com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrder";
        msg += "  com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeout";
        msg += "  com.fourflight.ffl.SDPFE.MfpItem";
        msg += "  com.fourflight.ffl.SDPFE.SDPStatus";
        msg += "  com.fourflight.ffl.SDPFE.TrackIdItem";
        msg += "  com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSession";
        msg += "  com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPData";
        // InterWPData, one line above, is a prefix of InterWPDataResponse, but the two are
        // separate entries. Both the map lookup and the equals branches compare complete strings,
        // so a request for one never reaches the registerer or writer of the other.
        msg += "  com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponse";
        msg += "  com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMap";
        // Last name of the list. The finished string goes to the debug call below in one piece, so
        // the whole set of 74 names appears as a single log record.
        msg += "  com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData";
        // Logged as debug without an alert, so listing the types never raises an operator alarm.
        Logger.CDMW_DEBUG_NOALERT(logger, msg);

        // put returns the registerer previously stored under the same name, or null. Each result
        // is kept so the checks below can detect a repeated name. Class names follow the type name
        // with dots turned into underscores and a suffix added: a name ending in SDPFE.MfpItem
        // maps to a class ending in SDPFE_MfpItemTypeRegisterer.
        TypeRegisterer com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic", new com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicTypeRegisterer(this.domainId));
        // Every put runs even when an earlier one returned a non-null value; nothing ends the
        // sequence early, so all 74 registerers are constructed before the checks further down
        // decide whether the constructor throws.
        TypeRegisterer com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic", new com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight", new com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem", new com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemTypeRegisterer(this.domainId));
        // A TreeMap orders keys by String.compareTo, which compares character codes, so uppercase
        // letters come before lowercase ones. For example, keys continuing with CPR sort before
        // keys continuing with IOData, because C comes before I. Lookups do not depend on this
        // order, and the order of the puts has no effect on it.
        TypeRegisterer com_calnevel_cfl_CPR_IOData_FPMData_GMTableResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.FPMData.GMTable", new com_calnevel_cfl_CPR_IOData_FPMData_GMTableTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem", new com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived", new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedTypeRegisterer(this.domainId));
        // Registerers are created eagerly, so all 74 objects exist from construction on, whether
        // or not any caller ever asks for their type. Each one holds the same domain id, because
        // the field is read once per put and never changes.
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted", new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived", new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences", new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmitted", new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners", new com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersTypeRegisterer(this.domainId));
        // Each later get walks the TreeMap's balanced tree, which costs on the order of log2(74),
        // about 6.2, string comparisons. getCofDataWriter instead compares the name against all 74
        // literals on every call.
        TypeRegisterer com_calnevel_cfl_CPR_IOData_IOPData_FOTopicResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.IOPData.FOTopic", new com_calnevel_cfl_CPR_IOData_IOPData_FOTopicTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicResult = typeRegistererList.put("com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic", new com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsResult = typeRegistererList.put("com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators", new com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmResult = typeRegistererList.put("com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm", new com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataResult = typeRegistererList.put("com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData", new com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextResult = typeRegistererList.put("com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext", new com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData", new com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR", new com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus", new com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Airspace_TSAs_TSAResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA", new com_calnevel_cfl_IOData_External_Airspace_TSAs_TSATypeRegisterer(this.domainId));
        // This key and the earlier one ending in CORLMData.InternalCorrelationTopic both end in
        // CorrelationTopic but sit under different paths. A caller passing only the short name
        // CorrelationTopic matches neither key, because the map needs the complete dotted path.
        TypeRegisterer com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic", new com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage", new com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric", new com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage", new com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter", new com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Flight_ExternalFlightResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Flight.ExternalFlight", new com_calnevel_cfl_IOData_External_Flight_ExternalFlightTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Meteo_MeteoDataResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Meteo.MeteoData", new com_calnevel_cfl_IOData_External_Meteo_MeteoDataTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan", new com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping", new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingTypeRegisterer(this.domainId));
        // The key ending in MappingConf.Mapping is distinct from the one just above ending in
        // MappingConf.InAdvanceMapping. The map compares whole strings, not suffixes, so neither
        // name can answer for the other, and each has its own registerer.
        TypeRegisterer com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping", new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl", new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity", new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule", new com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule", new com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleTypeRegisterer(this.domainId));
        TypeRegisterer com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectResult = typeRegistererList.put("com.calnevel.cfl.IOData.External.TechSup.SupervisedObject", new com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectTypeRegisterer(this.domainId));
        // The first key with the second top-level prefix. In the TreeMap these keys sort after all
        // the earlier ones, because the character that follows "com." is c for the earlier group
        // and f for this one, and c comes first.
        TypeRegisterer com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportResult = typeRegistererList.put("com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReport", new com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoResult = typeRegistererList.put("com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfo", new com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataResult = typeRegistererList.put("com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesData", new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataResult = typeRegistererList.put("com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightData", new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationResult = typeRegistererList.put("com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification", new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataResult = typeRegistererList.put("com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData", new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_CORA_CORAData_CORAResaResult = typeRegistererList.put("com.fourflight.ffl.CORA.CORAData.CORAResa", new com_fourflight_ffl_CORA_CORAData_CORAResaTypeRegisterer(this.domainId));
        // The type name already ends in Result, and the saved value gets a further Result suffix,
        // so this local variable ends in ResultResult. The matching check below has to use that
        // doubled name.
        TypeRegisterer com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultResult = typeRegistererList.put("com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResult", new com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeResult = typeRegistererList.put("com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChange", new com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejection", new com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaList", new com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibility", new com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionList", new com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatus", new com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace", new com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatus", new com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccounts", new com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording", new com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingTypeRegisterer(this.domainId));
        // The segment WPDataLink_Category_Data already contains underscores. In the registerer
        // class name and the variable name, where dots are also turned into underscores, real
        // underscores and converted dots look the same. Only the string literal shows which
        // separator is which, so the key has to be the literal written here.
        TypeRegisterer com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibility", new com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabled", new com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWP", new com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration", new com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneResult = typeRegistererList.put("com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhone", new com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataResult = typeRegistererList.put("com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusData", new com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataResult = typeRegistererList.put("com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusData", new com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusResult = typeRegistererList.put("com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus", new com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_RPD_RPDSubSystem_PlaybackData_PLBModeResult = typeRegistererList.put("com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData.PLBMode", new com_fourflight_ffl_RPD_RPDSubSystem_PlaybackData_PLBModeTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderResult = typeRegistererList.put("com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrder", new com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderTypeRegisterer(this.domainId));
        // The map keeps one registerer object per key and nothing replaces it after construction.
        // Every call to registerType, getCofDataReader or getTypeName with this name therefore
        // reaches the same instance.
        TypeRegisterer com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutResult = typeRegistererList.put("com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeout", new com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_SDPFE_MfpItemResult = typeRegistererList.put("com.fourflight.ffl.SDPFE.MfpItem", new com_fourflight_ffl_SDPFE_MfpItemTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_SDPFE_SDPStatusResult = typeRegistererList.put("com.fourflight.ffl.SDPFE.SDPStatus", new com_fourflight_ffl_SDPFE_SDPStatusTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_SDPFE_TrackIdItemResult = typeRegistererList.put("com.fourflight.ffl.SDPFE.TrackIdItem", new com_fourflight_ffl_SDPFE_TrackIdItemTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionResult = typeRegistererList.put("com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSession", new com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResult = typeRegistererList.put("com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPData", new com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseResult = typeRegistererList.put("com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponse", new com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseTypeRegisterer(this.domainId));
        TypeRegisterer com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapResult = typeRegistererList.put("com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMap", new com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapTypeRegisterer(this.domainId));
        // Last put. When no key repeated, the map now holds 74 entries, matching the count of
        // logged names and of writer branches in getCofDataWriter.
        TypeRegisterer com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataResult = typeRegistererList.put("com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData", new com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataTypeRegisterer(this.domainId));

        // A non-null previous value means the type name was registered twice
        boolean res = true;
        // Each check reads the value saved from one put, and checks are paired with puts by
        // variable name alone. A new put needs its own line here; otherwise a repeat of its name
        // would replace an entry without setting res to false.
        if(null != com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicResult) {res = false;}
        // res only moves from true to false and is never set back, so the outcome does not depend
        // on which put repeated or how many did: one repeat and five repeats both end with false.
        if(null != com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_FPMData_GMTableResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_IOPData_FOTopicResult) {res = false;}
        if(null != com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Airspace_TSAs_TSAResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Flight_ExternalFlightResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Meteo_MeteoDataResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleResult) {res = false;}
        if(null != com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectResult) {res = false;}
        // The checks follow the put order, but each one reads only its own saved value. Their
        // order therefore has no effect on res, and a check may sit anywhere in this block as long
        // as it comes after its put.
        if(null != com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportResult) {res = false;}
        if(null != com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoResult) {res = false;}
        if(null != com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataResult) {res = false;}
        if(null != com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataResult) {res = false;}
        if(null != com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationResult) {res = false;}
        if(null != com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataResult) {res = false;}
        if(null != com_fourflight_ffl_CORA_CORAData_CORAResaResult) {res = false;}
        // This line uses the doubled ResultResult name that matches the put for the type ending in
        // TrainingPostElaborationResult. A name with a single Result would refer to no declared
        // variable, and the class would not compile.
        if(null != com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultResult) {res = false;}
        if(null != com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationResult) {res = false;}
        if(null != com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneResult) {res = false;}
        if(null != com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataResult) {res = false;}
        if(null != com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataResult) {res = false;}
        if(null != com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusResult) {res = false;}
        if(null != com_fourflight_ffl_RPD_RPDSubSystem_PlaybackData_PLBModeResult) {res = false;}
        if(null != com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderResult) {res = false;}
        if(null != com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutResult) {res = false;}
        if(null != com_fourflight_ffl_SDPFE_MfpItemResult) {res = false;}
        if(null != com_fourflight_ffl_SDPFE_SDPStatusResult) {res = false;}
        if(null != com_fourflight_ffl_SDPFE_TrackIdItemResult) {res = false;}
        if(null != com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionResult) {res = false;}
        if(null != com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResult) {res = false;}
        if(null != com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseResult) {res = false;}
        if(null != com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapResult) {res = false;}
        // Last of the 74 checks. After it, res is false exactly when at least one put returned a
        // registerer that had already been stored under the same key.
        if(null != com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataResult) {res = false;}
        // The check runs only after all 74 puts. On a repeated name the map already holds the
        // later registerer, but the constructor throws, so that map is never used. The message
        // does not say which name was repeated.
        if(!res) { 
            // A single exception object is logged as an error, passed to the trace and then
            // thrown, so the caller receives the same object whose message was written to the log.
            DcpsInstInitFailure e = new DcpsInstInitFailure("Failure when try to add a type to typeRegistererList.");
            Logger.CDMW_ERROR(this.logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            // The throw ends construction, so the caller never receives a reference to this
            // instance, and the registerers already placed in its map are left with it.
            throw e;
        }
        // Reached only when res stayed true. The trace closes with a normal return, and the
        // instance is ready for the lookup methods below.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
    }

    /**
     * Registers one known type with the given participant by delegating to its registerer. An
     * unknown name throws ClassTypeUnknown before anything is registered.
     */
    public void registerType(DomainParticipant domainParticipant,
            String typeName) throws DdsError, ClassTypeUnknown {
        // A null typeName still produces this prefix, because string concatenation writes null as
        // the text "null". The entry log therefore appears before the TreeMap lookup below throws
        // NullPointerException.
        final String logPrefix = "Register the typeName " + typeName;
        FunctionLogger.CDMW_LOG_FUNCTION(logger, logPrefix);

        // Uses the same keys as the constructor's puts, so typeName must be the exact fully
        // qualified name listed there.
        TypeRegisterer tr = this.typeRegistererList.get(typeName);
        // Every put stored a newly created registerer, so no key maps to null. A null result can
        // only mean that the name was never put.
        if (null == tr) {
            // The prefix and the name are joined without a space; for an unregistered name such as
            // com.x.Y, the message reads "DDS type unknown:com.x.Y".
            ClassTypeUnknown e = new ClassTypeUnknown("DDS type unknown:" + typeName);
            Logger.CDMW_ERROR(logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            throw e;
        }
        // A DdsError from the registerer propagates as is. In that case only the entry log is
        // written here, with no return or exception log.
        tr.registerType(domainParticipant);
        // Written only after the registerer returned, so a return entry in the trace means the
        // registration call finished without throwing.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return;
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Getters
    ////////////////////////////////////////////////////////////////////////////////////////////////
    
    public DataReaderListener getCofDataReader(Topic aTopic,
            DataReader reader, 
            String typeName,
            String topicName) throws DdsError, ClassTypeUnknown {
        
        // Builds the listener for a reader of a known type. The topic and reader are handed to
        // that type's registerer, and the type name is used only for the lookup.
        final String logPrefix = "Create a cof data reader with typeName " + typeName + " and topicName " + topicName;
        // The entry log comes before the lookup, so even an unknown name leaves a trace line that
        // also shows the topic name that was requested.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, logPrefix);
        
        // topicName is only logged and passed on; the lookup uses typeName alone. Two topics of
        // the same type therefore get their listeners from the same registerer object, with only
        // the topic, reader and topic name telling the calls apart.
        TypeRegisterer tr = this.typeRegistererList.get(typeName);
        if (null == tr) {
            // This message text differs from the ones in registerType and getTypeName, so the log
            // shows that the reader path found the name unknown: "Type unknown. (internal
            // DcpsInstancier error):" followed by the name.
            ClassTypeUnknown e = new ClassTypeUnknown("Type unknown. (internal DcpsInstancier error):" + typeName);
            Logger.CDMW_ERROR(logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            throw e;
        }
        
        // The return is logged before the registerer is called. A DdsError thrown by
        // getCofDataReader therefore leaves the trace showing a normal return.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        
        // The result is whatever the registerer builds. This method adds no null check of its own.
        return tr.getCofDataReader(aTopic, reader, topicName);
    }
    
    /**
     * Unlike the other getters, this one does not consult typeRegistererList. It picks the writer
     * class by comparing aTypeName against string literals. A type present in the map but missing
     * a branch here is reported as ClassTypeUnknown. A null aTypeName throws NullPointerException
     * at the first equals.
     */
    AbstractDataWriter getCofDataWriter(DataWriter aDataWriter,
            String aTypeName,
            String aTopicName,
            Topic aTopic,
            DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber) throws ClassTypeUnknown, DdsError {
        
        // Only the entry and exception paths are logged in this method.
        final String logPrefix = "Create a cof data writer with typeName " + aTypeName + " and topicName " + aTopicName;
        // The method has no access modifier, so only code in this package can call it. Because the
        // lookup below uses equals on aTypeName, the entry log is written before a null name
        // causes NullPointerException.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, logPrefix);
        
        // Stays null unless a branch below matches. That null is what the unknown-type check after
        // the branches relies on.
        AbstractDataWriter cofDataWriter = null;
        
        // The branches are independent ifs with no else, so every comparison runs on each call.
        // Because the literals are distinct, at most one branch assigns. Each literal must match
        // the key used in the constructor, character for character.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic")) {
            // Each branch passes this instance's logger and domain id first, then the caller's
            // values in the order type name, topic name, topic, data writer, topic data and writer
            // number. The topic comes before the data writer here, although the method receives
            // them the other way round.
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // aTypeName itself is passed on, not the literal, but the two are equal whenever this
        // branch runs. The writer therefore always receives the exact key text.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.CORLMData.PDCBufferTopic")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_CORLMData_PDCBufferTopicCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // equals is case-sensitive. A name that differs only in letter case, for example one
        // ending in ddsinternalflight, fails every branch and ends in ClassTypeUnknown.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.FDPSData.DDSInternalFlight")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_FDPSData_DDSInternalFlightCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // If a writer constructor throws, the exception leaves this method at once. The remaining
        // comparisons and the unknown-type check are skipped, and no exception trace is written
        // here for that exception.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // aTopicName, aTopic, aDataWriter and aDcpsTopicData are handed over exactly as received,
        // with no null checks in this method. Whatever checking they need happens inside the
        // writer class, if anywhere.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.FPMData.GMTable")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // aDataWriterNumber is passed unchanged, with no range check here, so a zero or negative
        // number reaches the writer constructor as it is.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // Nothing trims or normalises the name before the comparisons. A name read with a trailing
        // space or newline matches no literal and ends in ClassTypeUnknown.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // this.domainId is the value given to the constructor, so every writer built by this
        // instance uses the same domain as the registerers stored in the map.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // At most one literal can equal aTypeName, so reordering these branches changes only how
        // many comparisons run before the match, never which writer is built.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // The assignment compiles only if this class is an AbstractDataWriter, so every writer
        // class named in these branches has that type, and any class added here must have it too.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // Writer classes follow the same naming as the registerers, with CofDataWriter in place of
        // TypeRegisterer after the underscored name; here that gives a class ending in
        // GGDCData_OldiMsgTransmittedCofDataWriter.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmitted")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // This method never consults the map. A name matched here but absent from the map would
        // still receive a writer, while registerType and getTypeName would reject the same name.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // Readers are produced through the registerer's own getCofDataReader, but writers are
        // constructed directly in this method. That is why the writer classes are named in this
        // file and no reader class is.
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.IOPData.FOTopic")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic")) {
            cofDataWriter = new com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // From here, names have IOData directly after the third segment instead of CPR.IOData.
        // equals treats the two paths as unrelated strings, so a name placed under the wrong path
        // matches nothing.
        if(aTypeName.equals("com.calnevel.cfl.IOData.Common.BasicATM.AnalysisAndFunctionalData.Indicators")) {
            cofDataWriter = new com_calnevel_cfl_IOData_Common_BasicATM_AnalysisAndFunctionalData_IndicatorsCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm")) {
            cofDataWriter = new com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData")) {
            cofDataWriter = new com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext")) {
            cofDataWriter = new com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // The literal ends in FDOMessages.FDOMessage: the package segment is plural and the type
        // segment singular. equals needs both exactly, so a name with the same word in both places
        // finds no branch.
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // The return type is AbstractDataWriter, so the caller sees only that type. Which concrete
        // class was chosen here is visible to the caller only by checking the object's runtime
        // type.
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Flight.ExternalFlight")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Meteo.MeteoData")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf.FreqAffectationPlan")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_OperationalConfiguration_FreqConf_FreqAffectationPlanCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.InAdvanceMapping")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_InAdvanceMappingCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf.Mapping")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_OperationalConfiguration_MappingConf_MappingCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.calnevel.cfl.IOData.External.TechSup.SupervisedObject")) {
            cofDataWriter = new com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // First branch for names with the second top-level prefix. The prefix only groups the
        // literals for reading; the match is always on the full string.
        if(aTypeName.equals("com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReport")) {
            cofDataWriter = new com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfo")) {
            cofDataWriter = new com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesData")) {
            cofDataWriter = new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkFlightData")) {
            cofDataWriter = new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkFlightDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification")) {
            cofDataWriter = new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.WhatIfRequestData")) {
            cofDataWriter = new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_WhatIfRequestDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.CORA.CORAData.CORAResa")) {
            cofDataWriter = new com_fourflight_ffl_CORA_CORAData_CORAResaCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // The writer class for this type ends in TrainingPostElaborationResultCofDataWriter. Only
        // the saved values in the constructor have the doubled Result suffix, so that doubling
        // does not appear here.
        if(aTypeName.equals("com.fourflight.ffl.DAF.DAFSubSystem.TrainingPostElaborationResult")) {
            cofDataWriter = new com_fourflight_ffl_DAF_DAFSubSystem_TrainingPostElaborationResultCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.DAF.DAFSubSystem.util.SessionStateChange")) {
            cofDataWriter = new com_fourflight_ffl_DAF_DAFSubSystem_util_SessionStateChangeCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejection")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaList")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibility")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionList")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatus")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatus")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.EDSData.WPUserAccounts")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_EDSData_WPUserAccountsCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.RPDData.DOIForRecording")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_RPDData_DOIForRecordingCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // The literal contains both dots and underscores, as in
        // WPDataLink_Category_Data.ATSUResponsibility. A caller who turns the dots into
        // underscores, or the underscores into dots, gets no match.
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibility")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.WPData.WPGeneral_CategoryData.AutomaticUpdateAerodromeQNHEnabled")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_WPData_WPGeneral_CategoryData_AutomaticUpdateAerodromeQNHEnabledCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWP")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.OperationalRoomConfiguration")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_OperationalRoomConfigurationCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.PreDefRespPhone")) {
            cofDataWriter = new com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_PreDefRespPhoneCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusData")) {
            cofDataWriter = new com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusData")) {
            cofDataWriter = new com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus")) {
            cofDataWriter = new com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.RPD.RPDSubSystem.PlaybackData.PLBMode")) {
            cofDataWriter = new com_fourflight_ffl_RPD_RPDSubSystem_PlaybackData_PLBModeCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrder")) {
            cofDataWriter = new com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.RPD.RPDSubSystem.RPDP.PassiveTimeout")) {
            cofDataWriter = new com_fourflight_ffl_RPD_RPDSubSystem_RPDP_PassiveTimeoutCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // The three SDPFE names have five dot-separated segments, the fewest of any literal here.
        // They are still compared as whole strings, so the package alone, without the last
        // segment, matches nothing.
        if(aTypeName.equals("com.fourflight.ffl.SDPFE.MfpItem")) {
            cofDataWriter = new com_fourflight_ffl_SDPFE_MfpItemCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.SDPFE.SDPStatus")) {
            cofDataWriter = new com_fourflight_ffl_SDPFE_SDPStatusCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.SDPFE.TrackIdItem")) {
            cofDataWriter = new com_fourflight_ffl_SDPFE_TrackIdItemCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSession")) {
            cofDataWriter = new com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPData")) {
            cofDataWriter = new com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponse")) {
            cofDataWriter = new com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        if(aTypeName.equals("com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMap")) {
            cofDataWriter = new com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        // After this last branch all 74 comparisons have run, so an unknown name costs the same 74
        // equals calls as a known one.
        if(aTypeName.equals("com.fourflight.ffl.WP.WPSubSystem.WPDatalinkOrderData")) {
            cofDataWriter = new com_fourflight_ffl_WP_WPSubSystem_WPDatalinkOrderDataCofDataWriter(logger, this.domainId, 
                    aTypeName,
                    aTopicName,
                    aTopic,
                    aDataWriter,
                    aDcpsTopicData,
                    aDataWriterNumber);
            }
        
        // Reached with null only when no literal matched, for example a misspelled name or a type
        // registered in the map without a writer branch.
        if(null == cofDataWriter) {
            // The message names the method, "In getCofDataWriter(), this type does not exist: "
            // followed by the name, which tells this failure apart from the map-based lookups in
            // the log.
            ClassTypeUnknown e = new ClassTypeUnknown("In getCofDataWriter(), this type does not exist: " + aTypeName);
            Logger.CDMW_ERROR(logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            // No branch ran on this path, so no writer object was created. The throw comes before
            // the return, so no writer reaches the caller for an unknown name.
            throw e;
        }
        
        // A new writer is built on every call. Nothing here caches or reuses writers, so callers
        // own the returned instance.
        return cofDataWriter;
    }
    
    /**
     * Looks up the registerer by the same fully qualified name used as the map key. It returns the
     * name that registerer reports, which comes from the registerer rather than from className.
     */
    public String getTypeName(String className) throws ClassTypeUnknown{
        // The parameter is named className but is used as a map key. Callers pass the same dotted
        // type name as for registerType, not an underscored registerer class name, which matches
        // no key.
        final String logPrefix = "Get typeName of className:" + className;
        // Logged at entry before the lookup, so an unknown name, or the text "null" for a null
        // argument, still appears in the trace.
        FunctionLogger.CDMW_LOG_FUNCTION(logger, logPrefix);

        // A name not registered in the constructor throws ClassTypeUnknown. A null name fails
        // inside the TreeMap lookup instead.
        TypeRegisterer tr = this.typeRegistererList.get(className);
        // An unknown name produces the same message text as in registerType, "DDS type unknown:"
        // followed by the name. The two methods can be told apart in the log only by the entry
        // prefix written just before.
        if (null == tr) {
            ClassTypeUnknown e = new ClassTypeUnknown("DDS type unknown:" + className);
            Logger.CDMW_ERROR(logger, e.getMessage());
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            throw e;
        }
        // The return trace is written before tr.getTypeName() runs, so the registerer's call falls
        // outside the span that this trace opens and closes.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        // The result is whatever the registerer returns. This method does not compare it with
        // className or check it for null before handing it to the caller.
        return tr.getTypeName();
    }
}
