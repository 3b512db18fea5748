/*
 * Builds read-only, key-indexed proxies over parameter data read from XML files and hands them out
 * from one shared factory instance. initXMLReaders takes the Properties object and runs a fixed
 * sequence of private init methods. Each method looks up file paths by property key, builds XML
 * readers, wraps each reader in a ConstValuesProxyIndexedByPrimaryKey and stores it in a field;
 * the role-for-distribution proxy gets a further secondary-key wrapper. Some collections are
 * loaded first through initCollection or readAllItems, and a reader built with no file path is
 * created after them. Getters run checkInit before returning a field, and each caught init failure
 * goes to proxyInitFailed with a prefix naming the step.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.ContextIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamiliesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts.DAFAccountReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts.DAFAccountXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts.DAFAccountsColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts.UserNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AFTNATSNotConnectedToIFPSColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AFTNATSNotConnectedToIFPSColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.ExternalDialogParamsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.ExternalDialogParamsColXMLReader;
import com.calnevel.cpr.data.IOData.External.FDO.FDOMessages.FDOMessagePrioritiesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.FDO.FDOMessages.FDOMessagePrioritiesColXMLReader;
import com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters.PredefinedSFPLSurvFiltersColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters.PredefinedSFPLSurvFiltersColXMLReader;
import com.calnevel.cpr.data.IOData.External.Meteo.GRIBServerAccessColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.GRIBServerAccessColXMLReader;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstancesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeProfileTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeProfileTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeProfileTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeProfileTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeSFPLTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeSFPLTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.CorrelationTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.CorrelationTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.FDOTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FDOTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.FreeTextServedOEsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.FreeTextServedOEsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FreeTextServedOEsXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.InterATSUCoordTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.InterATSUCoordTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.InterATSUCoordTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLLifeCycleTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLLifeCycleTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.TODRemindersTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TODRemindersTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.TestStateTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.TestStateTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TestStateTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingConfigsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingConfigsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingDevicePlanColXMLReader;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingDevicePlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingDevicePlanXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleCorrespondenceTableColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleForDistributionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleForDistributionXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRulesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.NonRetainableCodeWarnColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.NonRetainableCodeWarnColXMLReader;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.PreActiveAssigneAerodromeColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.PreActiveAssigneAerodromeColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ApplicationsStaticColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ApplicationsStaticColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.DeploymentSchemesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.DeploymentSchemesColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodeStaticFuncColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodeStaticFuncColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodeTypesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodeTypesColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodesDynamicColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodesDynamicColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodesStaticTechColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodesStaticTechColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.OpeSystemCommsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.OpeSystemCommsXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.OperationalCommsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.OperationalCommsColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ProcessDynamicColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ProcessDynamicColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ProcessStaticColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ProcessStaticColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.StaticInfrastructureColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.StaticInfrastructureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.StaticInfrastructureXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SurveillanceSystemsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SurveillanceSystemsColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SystemDefinitionColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SystemDefinitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SystemDefinitionXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TechObjectNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TechnicalTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TechnicalTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TestContextCommsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TestContextCommsColXMLReader;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TrainingContextCommsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TrainingContextCommsColXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.constvaluesreader.AerodromeSFPLTuningConstValuesReader;
import com.calnevel.cpr.env.param.factory.seckeyfactories.RoleNameRoleForDistributionSecKeyFactory;

import java.util.Properties;

/**
 * Singleton: the private constructor is reached only through getInstance, so all callers share one
 * set of proxy fields. The proxy fields are private and are assigned only inside the init methods
 * below, which initXMLReaders drives.
 */
public class PARAMConstValuesProxyFactory extends PARAMProxyFactory {

	/**
	 * Null until the first getInstance call; from then on it holds the one object that call
	 * created.
	 */
	private static PARAMConstValuesProxyFactory instance = null;

	/**
	 * Each proxy field holds the default null until the init method that builds it has run. The
	 * generic arguments pair a key type with a record type; this one is keyed by
	 * AerodromeReadOnlyInterface and is filled by initProfileParamAccess.
	 */
	private ConstValuesProxyIndexedByUniqueKey<AerodromeReadOnlyInterface, AerodromeProfileTuningReadOnlyInterface> aerodromeProfileTuningColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<AerodromeReadOnlyInterface, AerodromeSFPLTuningReadOnlyInterface> aerodromeSFPLTuningConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, ApplicationsStaticColReadOnlyInterface> applicationsStaticColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, CorrelationTuningColReadOnlyInterface> correlationTuningColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, DeploymentSchemesColReadOnlyInterface> deploymentSchemesColConstValuesProxy;
	/**
	 * Keyed by Boolean, like several fields below. Every proxy is built with a raw
	 * ConstValuesProxyIndexedByPrimaryKey constructor and raw ConstValuesReader casts, so the key
	 * and record types come only from these declarations and the compiler does not check them
	 * against the reader actually passed in.
	 */
	private ConstValuesProxyIndexedByUniqueKey<Boolean, FDOMessagePrioritiesColReadOnlyInterface> fDOMessagePrioritiesColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, FDOTuningColReadOnlyInterface> fDOTuningColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, FreeTextServedOEsReadOnlyInterface> freeTextServedOEsConstValuesProxy;
	/**
	 * Keyed by PairOfAtsusReadOnlyInterface; initCoordParamAccess fills it from a reader built
	 * after its collection file is read.
	 */
	private ConstValuesProxyIndexedByUniqueKey<PairOfAtsusReadOnlyInterface, InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, MessageInformationRulesColReadOnlyInterface> messageInformationRulesColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, NodeStaticFuncColReadOnlyInterface> nodeStaticFuncColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, NodeTypesColReadOnlyInterface> nodeTypesColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, NodesDynamicColReadOnlyInterface> nodesDynamicColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, NodesStaticTechColReadOnlyInterface> nodesStaticTechColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, NonRetainableCodeWarnColReadOnlyInterface> nonRetainableCodeWarnColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, PreActiveAssigneAerodromeColReadOnlyInterface> preActiveAssigneAerodromeColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, PredefinedSFPLSurvFiltersColReadOnlyInterface> predefinedSFPLSurvFiltersColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, ProcessDynamicColReadOnlyInterface> processDynamicColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, ProcessStaticColReadOnlyInterface> processStaticColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, RecordingConfigsColReadOnlyInterface> recordingConfigsColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, RecordingDevicePlanReadOnlyInterface> recordingDevicePlanConstValuesProxy;
	/**
	 * The only field of the secondary-key type. initDistribParamAccess builds a primary-key proxy
	 * typed with RoleReadOnlyInterface keys and wraps it with
	 * RoleNameRoleForDistributionSecKeyFactory, so this field is declared with
	 * RoleNameReadOnlyInterface keys instead.
	 */
	private ConstValuesProxyIndexedBySecondaryUniqueKey<RoleNameReadOnlyInterface, RoleForDistributionReadOnlyInterface> roleForDistributionConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, SFPLLifeCycleTuningColReadOnlyInterface> sFPLLifeCycleTuningColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, TODRemindersTuningColReadOnlyInterface> tODRemindersTuningColConstValuesProxy;

	/**
	 * Keyed by TechObjectNameReadOnlyInterface; filled by initSystemDefinition after the static
	 * infrastructure collection goes through initCollection.
	 */
	private ConstValuesProxyIndexedByUniqueKey<TechObjectNameReadOnlyInterface, StaticInfrastructureReadOnlyInterface> staticInfrastructureConstValuesProxy;
	/**
	 * Keyed by WarningNameReadOnlyInterface; filled by initWarningDataAccess after both the
	 * warning families and the warning types collections have been read.
	 */
	private ConstValuesProxyIndexedByUniqueKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface>  staticWarningDataConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, SurveillanceSystemsColReadOnlyInterface>  surveillanceSystemsColConstValuesProxy;
	/**
	 * Returned by getOpeSystemCommsColConstValuesProxy. initRecording fills it from an
	 * OpeSystemCommsXMLReader that is built after the operational comms collection has been read.
	 */
	private ConstValuesProxyIndexedByUniqueKey<Boolean, OpeSystemCommsReadOnlyInterface>    systemCommsConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, SystemDefinitionReadOnlyInterface>  systemDefinitionConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Integer, TestContextCommsColReadOnlyInterface> testContextCommsColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, TechnicalTuningColReadOnlyInterface>   technicalTuningColConstValuesProxy;
	/**
	 * Keyed by ContextIdReadOnlyInterface; filled by initTestStateParamAccess.
	 */
	private ConstValuesProxyIndexedByUniqueKey<ContextIdReadOnlyInterface, TestStateTuningReadOnlyInterface>   testStateTuningConstValuesProxy;

	private ConstValuesProxyIndexedByUniqueKey<Integer, TrainingContextCommsColReadOnlyInterface> trainingContextCommsColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, ExternalDialogParamsColReadOnlyInterface> externalDialogParamsColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, AFTNATSNotConnectedToIFPSColReadOnlyInterface> aFTNATSNotConnectedToIFPSColConstValuesProxy;
	/**
	 * Set in initSystemDefinition, next to the process proxies, not in the method that builds the
	 * meteo tuning proxy.
	 */
	private ConstValuesProxyIndexedByUniqueKey<Boolean, GRIBServerAccessColReadOnlyInterface> gribServerAccessColConstValuesProxy;
	private ConstValuesProxyIndexedByUniqueKey<Boolean, MeteoTuningReadOnlyInterface> meteoTuningConstValuesProxy;
	/**
	 * Keyed by UserNameReadOnlyInterface; the only proxy with a public getter.
	 */
	private ConstValuesProxyIndexedByUniqueKey<UserNameReadOnlyInterface, DAFAccountReadOnlyInterface> dafAccountConstValuesProxy;

	/**
	 * Used by every method here for entry and return tracing. It is fetched once when the class
	 * initialises and fetched again by the constructor if that first lookup gave null.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Private, so instances come only from getInstance. The class name is passed to the base
	 * factory's constructor.
	 */
	private PARAMConstValuesProxyFactory() {
		super(PARAMConstValuesProxyFactory.class.getName());

		// Retries the lookup only when the static initialiser left the logger null. Later trace
		// calls then use whatever this second lookup returns.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}
	}

	/**
	 * Unlike the package-private getters below, this one is public and does no entry or return
	 * tracing, but it still runs checkInit before reading the field. initUserAccountsAccess fills
	 * the field.
	 */
	public
	ConstValuesProxyIndexedByUniqueKey<UserNameReadOnlyInterface, DAFAccountReadOnlyInterface>
	getDAFAccountConstValuesProxy() throws ENVProxyException{
		checkInit();
		return dafAccountConstValuesProxy;
	}

	/**
	 * Same shape as each package-private getter below: trace entry, run the inherited checkInit,
	 * trace return, return the field itself. Nothing is copied or rebuilt, so every caller shares
	 * one proxy. If checkInit throws ENVProxyException the field is never read. If the step that
	 * builds the field failed and proxyInitFailed returned instead of throwing, the field is still
	 * null. This one serves the aerodrome profile tuning proxy set in initProfileParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<AerodromeReadOnlyInterface, AerodromeProfileTuningReadOnlyInterface> getAerodromeProfileConsultTuningConstValuesProxy()
	  throws ENVProxyException {
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");


		return aerodromeProfileTuningColConstValuesProxy;
	}

	/**
	 * Serves the proxy that initSFPLParamAccess builds over an
	 * AerodromeSFPLTuningConstValuesReader, created after the aerodrome SFPL tuning collection has
	 * been read.
	 */
	ConstValuesProxyIndexedByUniqueKey<AerodromeReadOnlyInterface, AerodromeSFPLTuningReadOnlyInterface>
	        getAerodromeSFPLConsultTuningConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");


		return aerodromeSFPLTuningConstValuesProxy;
	}

	/**
	 * Serves the proxy that initSystemDefinition builds from the
	 * param.ApplicationsStaticCol.XMLFilePath file.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, ApplicationsStaticColReadOnlyInterface>
	       getApplicationsStaticColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");


		return applicationsStaticColConstValuesProxy;
	}

	/**
	 * Serves the only proxy that initCorrelationParamAccess builds.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, CorrelationTuningColReadOnlyInterface>
        getCorrelationTuningColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return correlationTuningColConstValuesProxy;
	}

	/**
	 * Serves the deployment schemes proxy that initSystemDefinition builds.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, DeploymentSchemesColReadOnlyInterface>
	              getDeploymentSchemesColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");


		return deploymentSchemesColConstValuesProxy;
	}

	/**
	 * Serves the first of the three proxies built in initFDOParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, FDOMessagePrioritiesColReadOnlyInterface>
                                 getFDOMessagePrioritiesColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return fDOMessagePrioritiesColConstValuesProxy;
	}

	/**
	 * Serves the FDO tuning proxy, the second step of initFDOParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, FDOTuningColReadOnlyInterface>
                             getFDOTuningColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return fDOTuningColConstValuesProxy;
	}

	/**
	 * initWarningDataAccess builds this proxy over a FreeTextServedOEsXMLReader that has no file
	 * path; initCollections loads the matching free text collection before it.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, FreeTextServedOEsReadOnlyInterface>
                            getFreeTextServedOEsConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return freeTextServedOEsConstValuesProxy;
	}

	/**
	 * Creates the object on the first call and returns that same object on every later call. The
	 * method only constructs; it calls no init method, so the proxy fields stay null until
	 * initXMLReaders has run on the instance.
	 */
	static PARAMConstValuesProxyFactory getInstance() {
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		if (instance == null)
			instance = new PARAMConstValuesProxyFactory();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Getting PARAMConstValuesProxyFactory instance");
		return instance;
	}

	/**
	 * Serves the proxy initCoordParamAccess builds from InterATSUCoordTuningXMLReader, which has
	 * readAllItems run on it before it is wrapped.
	 */
	ConstValuesProxyIndexedByUniqueKey<PairOfAtsusReadOnlyInterface, InterATSUCoordTuningReadOnlyInterface>
                   getInterATSUCoordTuningColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return interATSUCoordTuningConstValuesProxy;
	}

	/**
	 * Serves the message information rules proxy, the second step of initCoordParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, MessageInformationRulesColReadOnlyInterface>
                           getMessageInformationRulesColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return messageInformationRulesColConstValuesProxy;
	}

	/**
	 * Filled by initSystemDefinition from the path under param.NodesStaticFuncCol.XMLFilePath;
	 * that key uses the plural Nodes while the field and getter names do not.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, NodeStaticFuncColReadOnlyInterface>
                                  getNodeStaticFuncColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return nodeStaticFuncColConstValuesProxy;
	}

	/**
	 * Serves the first proxy built in initSystemDefinition.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, NodeTypesColReadOnlyInterface>
                                  getNodeTypesColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return nodeTypesColConstValuesProxy;
	}

	/**
	 * Serves the nodes dynamic proxy from initSystemDefinition.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, NodesDynamicColReadOnlyInterface>
                            getNodesDynamicColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return nodesDynamicColConstValuesProxy;
	}


	/**
	 * Serves the nodes static tech proxy from initSystemDefinition.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, NodesStaticTechColReadOnlyInterface>
                          getNodesStaticTechColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return nodesStaticTechColConstValuesProxy;
	}

	/**
	 * Serves the first of the two proxies built in initSSRCodeParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, NonRetainableCodeWarnColReadOnlyInterface>
                      getNonRetainableCodeWarnColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return nonRetainableCodeWarnColConstValuesProxy;
	}

	/**
	 * Returns systemCommsConstValuesProxy. initRecording builds it over an OpeSystemCommsXMLReader
	 * after the operational comms collection has been read.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, OpeSystemCommsReadOnlyInterface> getOpeSystemCommsColConstValuesProxy()
	  throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return systemCommsConstValuesProxy;
	}

	/**
	 * Serves the second proxy built in initSSRCodeParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, PreActiveAssigneAerodromeColReadOnlyInterface>
	              getPreActiveAssigneAerodromeColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return preActiveAssigneAerodromeColConstValuesProxy;
	}

	/**
	 * Serves the third and last proxy built in initFDOParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, PredefinedSFPLSurvFiltersColReadOnlyInterface>
              getPredefinedSFPLSurvFiltersColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return predefinedSFPLSurvFiltersColConstValuesProxy;
	}

	/**
	 * Serves the process dynamic proxy from initSystemDefinition.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, ProcessDynamicColReadOnlyInterface>
                        getProcessDynamicColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return processDynamicColConstValuesProxy;
	}

	/**
	 * Unlike the other node and process proxies, this one is built in initCollections, the first
	 * init step, rather than in initSystemDefinition.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, ProcessStaticColReadOnlyInterface>
                          getProcessStaticColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return processStaticColConstValuesProxy;
	}

	/**
	 * Serves the recording configurations proxy from initRecording.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, RecordingConfigsColReadOnlyInterface>
                          getRecordingConfigsColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return recordingConfigsColConstValuesProxy;
	}

	/**
	 * initRecording builds this proxy over a RecordingDevicePlanXMLReader with no file path. The
	 * recording device plan collection is loaded earlier, in initCollections.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, RecordingDevicePlanReadOnlyInterface>
               getRecordingDevicePlanConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return recordingDevicePlanConstValuesProxy;
	}

	/**
	 * Returns the secondary-key wrapper, not the primary-key proxy inside it. That inner proxy is
	 * kept only as a local in initDistribParamAccess, so it cannot be reached from here.
	 */
	ConstValuesProxyIndexedBySecondaryUniqueKey<RoleNameReadOnlyInterface,RoleForDistributionReadOnlyInterface>
                    getRoleForDistributionConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return roleForDistributionConstValuesProxy;
	}

	/**
	 * Serves the SFPL life cycle proxy, the first step of initSFPLParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, SFPLLifeCycleTuningColReadOnlyInterface>
                       getSFPLLifeCycleTuningColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return sFPLLifeCycleTuningColConstValuesProxy;
	}

	/**
	 * Serves the TOD reminders proxy, the second step of initSFPLParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, TODRemindersTuningColReadOnlyInterface>
                     getTODRemindersTuningColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return tODRemindersTuningColConstValuesProxy;
	}

	/**
	 * initSystemDefinition builds this proxy over a StaticInfrastructureXMLReader with no path,
	 * after its collection has gone through initCollection.
	 */
	ConstValuesProxyIndexedByUniqueKey<TechObjectNameReadOnlyInterface, StaticInfrastructureReadOnlyInterface>
                          getStaticInfrastructureConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return staticInfrastructureConstValuesProxy;
	}

	/**
	 * initWarningDataAccess builds this proxy over a WarningTypeXMLReader with no path, after it
	 * has read both warning collections.
	 */
	ConstValuesProxyIndexedByUniqueKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface>
                        getStaticWarningDataConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return staticWarningDataConstValuesProxy;
	}

	/**
	 * initRecording wraps the collection reader itself here, after readAllItems has already run on
	 * that same object.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, SurveillanceSystemsColReadOnlyInterface>
         getSurveillanceSystemsColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return surveillanceSystemsColConstValuesProxy;
	}

	/**
	 * initSystemDefinition builds this proxy over a SystemDefinitionXMLReader with no path, after
	 * the system definition collection has gone through initCollection.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, SystemDefinitionReadOnlyInterface>
                         getSystemDefinitionConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return systemDefinitionConstValuesProxy;
	}

	/**
	 * Serves the single proxy built in initTechnicalParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, TechnicalTuningColReadOnlyInterface>
	         getTechnicalTuningColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return technicalTuningColConstValuesProxy;
	}

	/**
	 * Serves the test context comms proxy from initRecording.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, TestContextCommsColReadOnlyInterface>
                    getTestContextCommsColConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return testContextCommsColConstValuesProxy;
	}

	/**
	 * Serves the proxy initTestStateParamAccess builds after passing the test state collection
	 * through initCollection.
	 */
	ConstValuesProxyIndexedByUniqueKey<ContextIdReadOnlyInterface, TestStateTuningReadOnlyInterface>
                    getTestStateTuningConstValuesProxy() throws ENVProxyException{
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");


		return testStateTuningConstValuesProxy;
	}

	/**
	 * Serves the training context comms proxy, the last proxy initRecording builds.
	 */
	ConstValuesProxyIndexedByUniqueKey<Integer, TrainingContextCommsColReadOnlyInterface>
                       getTrainingContextCommsColConstValuesProxy() throws ENVProxyException {
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return trainingContextCommsColConstValuesProxy;
	}

	/**
	 * Serves the first of the two proxies built in initGroundGroundParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, ExternalDialogParamsColReadOnlyInterface>
                 getExternalDialogParamsColConstValuesProxy() throws ENVProxyException {
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return externalDialogParamsColConstValuesProxy;
	}

	/**
	 * Serves the second proxy built in initGroundGroundParamAccess.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, AFTNATSNotConnectedToIFPSColReadOnlyInterface>
                getAFTNATSNotConnectedToIFPSColConstValuesProxy() throws ENVProxyException {
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return aFTNATSNotConnectedToIFPSColConstValuesProxy;
	}

	/**
	 * Filled in initSystemDefinition, which reads the path under
	 * param.GRIBServerAccessCol.XMLFilePath.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, GRIBServerAccessColReadOnlyInterface>
           getGRIBServerAccessColConstValuesProxy() throws ENVProxyException {
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return gribServerAccessColConstValuesProxy;
	}

	/**
	 * initProfileParamAccess builds this proxy over a MeteoTuningXMLReader with no path. The meteo
	 * tuning collection is loaded earlier, in initCollections.
	 */
	ConstValuesProxyIndexedByUniqueKey<Boolean, MeteoTuningReadOnlyInterface>
        getMeteoTuningConstValuesProxy() throws ENVProxyException {
		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//CHECK INITIALISATION
		checkInit();

		//CREATE LOG
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return meteoTuningConstValuesProxy;
	}

	// Overrides PARAMProxyFactory.initXMLReaders()
	@Override
	protected void initXMLReaders(Properties properties) {

		// Runs every init step in a fixed order with the same Properties. The helpers declare
		// ENVProxyException but this override does not, which Java allows only if
		// ENVProxyException is unchecked. So an ENVProxyException raised by any step ends the
		// sequence, and the steps after it do not run.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		Logger.CDMW_INFO_NOALERT(LOGGER,"XML Readers initialization...");


		//INIT COLLECTIONS
		initCollections(properties);

		// initCollections runs before this step. It loads the recording device plan, system
		// instance, aerodrome, role correspondence, free text OE, meteo tuning and DAF account
		// collections before any later step builds a reader with no path.
		initCoordParamAccess(properties);

		initCorrelationParamAccess (properties);

		// Builds the path-less role-for-distribution reader, after initCollections has loaded the
		// role correspondence table.
		initDistribParamAccess(properties);

		// Builds the meteo tuning proxy as well as the aerodrome profile proxy, so it depends on
		// initCollections having loaded the meteo tuning collection.
		initProfileParamAccess(properties);

		// Also run a second time, from initTechnicalDataAccess below.
		initRecording(properties);

		initSFPLParamAccess(properties);

		initSSRCodeParamAccess(properties);

		initSystemDefinition(properties);

		// Calls initRecording and initSystemDefinition again. Their fields are assigned a second
		// time with new proxies, so the proxies kept are those from this later run, and any
		// failure in that run is reported again.
		initTechnicalDataAccess(properties);

		// Builds the free text OE proxy over a reader with no path; the matching collection was
		// loaded in initCollections.
		initWarningDataAccess(properties);

		initTestStateParamAccess(properties);

		initFDOParamAccess(properties);

		initTechnicalParamAccess(properties);

		initGroundGroundParamAccess(properties);

		// Last step. It builds the DAF account proxy after initCollections has loaded the DAF
		// accounts collection.
		initUserAccountsAccess(properties);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Loads the collections that later steps rely on, mostly through the inherited initCollection,
	 * and builds the process static proxy. errorMessage is set before each step, so whichever
	 * catch fires reports the step that was running.
	 */
	private void initCollections(Properties properties) throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//error message
		String errorMessage = null;

		//initialise collections
		try {

			//initialise ATSU Cols
      initATSUsColXMLReaders(properties);

			// While initATSUsColXMLReaders runs just above, errorMessage is still null. If that
			// call throws a caught exception, the text passed on begins with the word null,
			// because Java string concatenation renders a null reference that way.
			errorMessage = "Error during Recording Device Plan Collection initialization :";
			// The path comes from Properties.getProperty, which returns null for a missing key.
			// The reader is then cast to XmlReader and passed to initCollection together with the
			// prefix to report.
			RecordingDevicePlanColXMLReader recordingDevicePlanCol = new RecordingDevicePlanColXMLReader(
			        properties.getProperty("param.RecordingDevicePlanCol.XMLFilePath"));
			initCollection((XmlReader) recordingDevicePlanCol,errorMessage);

			errorMessage = "Error during System Instance collection initialization."; 
			// Property keys must match the properties file exactly; this step reads
			// param.SystemIntancesCols.XMLFilePath as written.
			SystemInstancesColXMLReader systemInstancesCol = new SystemInstancesColXMLReader(
			        properties.getProperty("param.SystemIntancesCols.XMLFilePath"));
			initCollection((XmlReader) systemInstancesCol,errorMessage);
			
			errorMessage = "Error during Aerodrome collection initialization.";
			// The only key in this class with the asp. prefix instead of param.
			AerodromesColXMLReader aerodromesColReader = new AerodromesColXMLReader(
			        properties.getProperty("asp.AerodromesCols.XMLFilePath"));
			initCollection((XmlReader) aerodromesColReader,errorMessage);

			errorMessage = "Error during Role Correspondence Table collection initialization.";
			// Loads the role correspondence table ahead of initDistribParamAccess, which builds
			// its role reader with no path.
			RoleCorrespondenceTableColXMLReader roleCorrespTableReader = new RoleCorrespondenceTableColXMLReader(
            	        properties.getProperty("param.RoleCorrespondenceTable.XMLFilePath"));
			initCollection((XmlReader) roleCorrespTableReader,errorMessage);


           	errorMessage = "Error during free text served OE Col proxy initialization :";
			// Loads the free text OE collection ahead of initWarningDataAccess, which builds
			// FreeTextServedOEsXMLReader with no path.
			FreeTextServedOEsColXMLReader freeTextServedOEsCol = new FreeTextServedOEsColXMLReader(
		            	        properties.getProperty("param.FreeTextServedOEsCol.XMLFilePath"));
			initCollection((XmlReader) freeTextServedOEsCol,errorMessage);

			errorMessage = "Error during Meteo Tuning Col proxy initialization :";
			// Loads the meteo tuning collection ahead of initProfileParamAccess, which builds
			// MeteoTuningXMLReader with no path.
			MeteoTuningColXMLReader meteoTuningCol = new MeteoTuningColXMLReader(
		            	        properties.getProperty("param.MeteoTuningCol.XMLFilePath"));
			initCollection((XmlReader) meteoTuningCol,errorMessage);
			
			errorMessage = "Error during DAF Accounts Col proxy initialization :";
			// Loads the DAF accounts collection ahead of initUserAccountsAccess, which builds
			// DAFAccountXMLReader with no path.
			DAFAccountsColXMLReader dafAccountsCol = new DAFAccountsColXMLReader(
		            	        properties.getProperty("param.DAFAccountsCol.XMLFilePath"));
			initCollection((XmlReader) dafAccountsCol,errorMessage);
			
            errorMessage = "Error during process static collection proxy initialization :";
			// The only step here that wraps a reader straight into a proxy instead of calling
			// initCollection. The raw ConstValuesReader cast compiles with only an unchecked
			// warning.
			ConstValuesReader<ProcessStaticColReadOnlyInterface> processStaticColReader = (ConstValuesReader) new ProcessStaticColXMLReader(
					        properties.getProperty("param.ProcessStaticCol.XMLFilePath"));
			// Assigning a ConstValuesProxyIndexedByPrimaryKey to a field declared as
			// ConstValuesProxyIndexedByUniqueKey compiles only because the first is a subtype of
			// the second. The same holds for each proxy assignment below.
			processStaticColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
			        processStaticColReader);
        }
		catch (BadParameterException bpe) {
			// The exception text follows the prefix with no separator. For example, the prefix
			// 'Error during Aerodrome collection initialization.' and the exception message 'x'
			// give 'Error during Aerodrome collection initialization.x'. The original exception
			// goes along as the second argument. Any steps after the failing one in this try have
			// not run.
			proxyInitFailed(errorMessage+bpe.getMessage(),bpe);
		}
		catch (AoCreationException ao_e) {
			proxyInitFailed(errorMessage+ao_e.getMessage(),ao_e);
		}
		catch (ProxyInitException pi_e) {
			proxyInitFailed(errorMessage+pi_e.getMessage(),pi_e);
		}

		// After a caught failure this is reached only if proxyInitFailed returns rather than
		// throws. In that case the fields for the skipped steps remain null.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

	}

	/**
	 * Builds the inter-ATSU coordination tuning proxy and the message information rules proxy,
	 * each under its own error prefix.
	 */
	private void initCoordParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");



		String message = "Error during coordination tuning collection proxy initialization :";

		try {

				//init interATSU coord tuning
				message = "Error during interATSUCoordTuning proxy initialization :";
				// The collection reader reads its whole file through readAllItems and is held only
				// in this local. Only the InterATSUCoordTuningXMLReader built after it, which
				// takes no path, goes into a proxy.
				InterATSUCoordTuningColXMLReader aTSUCoordTuningCol = new InterATSUCoordTuningColXMLReader(		
					properties.getProperty("param.InterATSUCoordTuning.XMLFilePath"));
				aTSUCoordTuningCol.readAllItems();

				InterATSUCoordTuningXMLReader interATSUCoordTuningReader = new InterATSUCoordTuningXMLReader();
				// readAllItems runs on this reader before it is wrapped. Most readers in this
				// class are wrapped without such a call.
				interATSUCoordTuningReader.readAllItems();

				// Raw cast and raw proxy constructor, so the key type PairOfAtsusReadOnlyInterface
				// is not checked at compile time.
				interATSUCoordTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey((ConstValuesReader) interATSUCoordTuningReader);

				//init message info rules tuning
				message = "Error during messageInformationRules proxy initialization :";
				// Reads from its own file, unlike the reader above, which has no path.
				ConstValuesReader<MessageInformationRulesColReadOnlyInterface> messageInformationRulesColReader = (ConstValuesReader) new MessageInformationRulesColXMLReader(		
					properties.getProperty("param.MessageInformationRulesCol.XMLFilePath"));
				messageInformationRulesColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				        messageInformationRulesColReader);
		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ReadException e) {
				// ReadException is caught here, as in every method of this class whose try calls
				// readAllItems.
				proxyInitFailed(message+e.getMessage(),e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the coordination parameter access proxy is over");

	}
	
	/**
	 * Builds a single proxy from the correlation tuning file, under one fixed error prefix.
	 */
	private void initCorrelationParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String message = "Error during correlation tuning collection proxy initialization :";

		try {
				//reader init
				ConstValuesReader<CorrelationTuningColReadOnlyInterface> correlationTuningColReader =
				                                (ConstValuesReader) new CorrelationTuningColXMLReader(
											properties.getProperty("param.CorrelationTuningCol.XMLFilePath"));
				// If the reader constructor throws, this assignment is skipped and the field stays
				// null.
				correlationTuningColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				                                correlationTuningColReader);
		}

		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the correlation parameter access proxy is over");

	}

	/**
	 * Builds the role-for-distribution proxy in two layers: a primary-key proxy, then a
	 * secondary-key wrapper that is the only layer stored.
	 */
	private void initDistribParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");


		String message = "Error during distrib tuning collection proxy initialization :";

		try {
				message = "Error during role list proxy initialization :";
				// Takes no file path. The role correspondence table it follows is loaded earlier,
				// in initCollections.
				ConstValuesReader<RoleForDistributionReadOnlyInterface> roleForDistribReader = (ConstValuesReader) new RoleForDistributionXMLReader();

				// Typed with RoleReadOnlyInterface keys and kept only in this local, so no caller
				// can reach the primary-key view.
				ConstValuesProxyIndexedByPrimaryKey<RoleReadOnlyInterface, RoleForDistributionReadOnlyInterface>  baseRoleDistribProxy =
								new ConstValuesProxyIndexedByPrimaryKey(roleForDistribReader);

				// Turns each role-for-distribution record into a RoleNameReadOnlyInterface key for
				// the wrapper below.
				SecKeyFactory<RoleNameReadOnlyInterface, RoleForDistributionReadOnlyInterface>  sec_key_factory =
					                                                        new RoleNameRoleForDistributionSecKeyFactory();

				// Both the base proxy and the key factory must exist before this call, which is
				// why it comes last in the try.
				roleForDistributionConstValuesProxy =
				                                        new ConstValuesProxyIndexedBySecondaryUniqueKey(
				                                        baseRoleDistribProxy,sec_key_factory);


		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the profile parameter access proxy is over");

	}

	/**
	 * Builds the FDO message priorities, FDO tuning and predefined SFPL surveillance filter
	 * proxies, each from its own file.
	 */
	private void initFDOParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");


		// One prefix serves all three steps, so only the appended exception text shows which step
		// failed.
		String message = "Error during FDO Message Priorities collection proxy initialization :";

		try {

				//init FDO Message Priorities
				ConstValuesReader<FDOMessagePrioritiesColReadOnlyInterface> fdoMessagePrioritiesColReader =
				                                (ConstValuesReader) new FDOMessagePrioritiesColXMLReader(
				                                properties.getProperty("param.FDOMessagePrioritiesCol.XMLFilePath"));
				// A failure here skips the two steps below, and their fields stay null.
				fDOMessagePrioritiesColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				            fdoMessagePrioritiesColReader);

				//init FDO TUNING COl
				ConstValuesReader<FDOTuningColReadOnlyInterface> fdoTuningColReader =
				                                (ConstValuesReader) new FDOTuningColXMLReader(
				                                properties.getProperty("param.FDOTuningCol.XMLFilePath"));
				// Runs only after the priorities proxy has been built without a caught exception.
				fDOTuningColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				                        fdoTuningColReader);

				//init PredefinedSFPLSurvFilters Col
				ConstValuesReader<PredefinedSFPLSurvFiltersColReadOnlyInterface> predefinedSFPLSurvFiltersColReader =
				                                (ConstValuesReader) new PredefinedSFPLSurvFiltersColXMLReader(
				                                properties.getProperty("param.PredefinedSFPLSurvFiltersCol.XMLFilePath"));
				// Third and last step; a caught failure here leaves the first two proxies in
				// place.
				predefinedSFPLSurvFiltersColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				                                predefinedSFPLSurvFiltersColReader);
		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the FDO parameter access proxy is over");

	}


	/**
	 * Builds the aerodrome profile tuning proxy and the meteo tuning proxy. Each starts by reading
	 * a collection, or by relying on one already read, and then wraps a reader that has no file
	 * path.
	 */
	private void initProfileParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Starts empty; each step sets its own prefix before it runs.
		String message = "";

		try {

				message = "Error during Aerodrome Profile Tuning collection proxy initialization :";
				// The aerodrome profile tuning collection reader is read in full and then dropped,
				// since only the item reader below is wrapped.
				ConstValuesReader<AerodromeProfileTuningColReadOnlyInterface> aeroProTuningColReader =
				                            (ConstValuesReader) new AerodromeProfileTuningColXMLReader(
				                                        properties.getProperty("param.AerodromeProfileTuningCol.XMLFilePath"));
				// Runs before the path-less AerodromeProfileTuningXMLReader is created, and can
				// throw ReadException.
				aeroProTuningColReader.readAllItems();

				ConstValuesReader<AerodromeProfileTuningReadOnlyInterface> aeroProTuningReader =
				                            (ConstValuesReader) new AerodromeProfileTuningXMLReader();
				// Wrapped without a readAllItems call on this reader.
				aerodromeProfileTuningColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				           aeroProTuningReader);

				message = "Error during meteo tuning col proxy initialization :";
				// Takes no path. The meteo tuning collection it follows was loaded in
				// initCollections, which initXMLReaders runs first.
				ConstValuesReader<MeteoTuningReadOnlyInterface> meteoTuningColReader =
                    	        (ConstValuesReader) new MeteoTuningXMLReader();
				meteoTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				           meteoTuningColReader);
				           
		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ReadException e) {
				// Catches ReadException from the readAllItems call on the profile collection.
				proxyInitFailed(message+e.getMessage(),e);
		}


		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the profile parameter access proxy is over");

	}

	/**
	 * Builds the surveillance, recording config, recording device plan, test context comms,
	 * operational system comms and training context comms proxies, in that order. initXMLReaders
	 * runs it directly and again through initTechnicalDataAccess.
	 */
	private void initRecording(Properties properties) throws ENVProxyException
	{
		// Create log
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Error message
		String message = "";

		try
		{
			// Surveillance Systems
			message = "Error during surveillance system collection proxy initialization :";
			// Read from param.SurveillanceSystemsCol.XMLFilePath.
			SurveillanceSystemsColXMLReader surveillanceSystemsCol = new SurveillanceSystemsColXMLReader(properties.getProperty("param.SurveillanceSystemsCol.XMLFilePath"));
			// Runs on the same reader object that is wrapped on the next statement, so the proxy
			// gets a reader whose items have already been read.
			surveillanceSystemsCol.readAllItems();
			surveillanceSystemsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey((ConstValuesReader) surveillanceSystemsCol);

			// Recording Configurations collection
			message = "Error during recording configuration collection proxy initialization :";
			// Wrapped without a prior readAllItems.
			ConstValuesReader<RecordingConfigsColReadOnlyInterface> recordingConfigsColReader = (ConstValuesReader) new RecordingConfigsColXMLReader(properties.getProperty("param.RecordingConfigsCol.XMLFilePath"));
			recordingConfigsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(recordingConfigsColReader);

			// Recording Device Plan
			message = "Error during recording device plan proxy initialization :";
			// Takes no path; the recording device plan collection is loaded earlier, in
			// initCollections.
			ConstValuesReader<RecordingDevicePlanReadOnlyInterface> recordingDevicePlanReader = (ConstValuesReader) new RecordingDevicePlanXMLReader();
			recordingDevicePlanConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(recordingDevicePlanReader);

			// Test Context Communications Collection
			message = "Error during test context communication collection proxy initialization :";
			ConstValuesReader<TestContextCommsColReadOnlyInterface> testContextCommsColReader = (ConstValuesReader) new TestContextCommsColXMLReader(properties.getProperty("param.TestContextCommsCol.XMLFilePath"));
			testContextCommsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(testContextCommsColReader);

			// Operational System Communications
			message = "Error during Operational System Communications proxy initialization :";
			// Held only in this local. It is read in full and not wrapped; the proxy for this step
			// is built over the path-less reader below.
			ConstValuesReader<OperationalCommsColReadOnlyInterface> operationalSystemCommsReader = (ConstValuesReader) new OperationalCommsColXMLReader(properties.getProperty("param.OperationalCommsCol.XMLFilePath"));
			operationalSystemCommsReader.readAllItems();
			// Built after the operational comms collection read; its proxy goes into
			// systemCommsConstValuesProxy.
			ConstValuesReader<OpeSystemCommsReadOnlyInterface> opeSytemCommsReader = (ConstValuesReader) new OpeSystemCommsXMLReader();
			systemCommsConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(opeSytemCommsReader);

			// Training Context Communications Collection
			message = "Error during training context communication collection proxy initialization :";
			// Last proxy of this method; a caught failure in any earlier step skips it.
			ConstValuesReader<TrainingContextCommsColReadOnlyInterface> trainingContextCommsColReader = (ConstValuesReader) new TrainingContextCommsColXMLReader(properties.getProperty("param.TrainingContextCommsCol.XMLFilePath"));
			trainingContextCommsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(trainingContextCommsColReader);

			// Test Context SSR Automatic Collection
			message = "Error during test context SSR automatic collection proxy initialization : ";
		}
		catch (BadParameterException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}
		catch (AoCreationException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}
		catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}
		catch (ReadException e) {
			// Catches ReadException from the two readAllItems calls in this try.
			proxyInitFailed(message + e.getMessage(), e);
		}

		// Create log
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the technical data access proxy is over");
	}

	/**
	 * Builds the SFPL life cycle, TOD reminders and aerodrome SFPL tuning proxies, each with its
	 * own error prefix.
	 */
	private void initSFPLParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String message = "";

		try {

				message = "Error during SFPL life cycle tuning collection proxy initialization :";
				// Read from param.SFPLLifeCycleTuningCol.XMLFilePath and wrapped without
				// readAllItems.
				ConstValuesReader<SFPLLifeCycleTuningColReadOnlyInterface> sFPLLifeCycleTuningColReader =
				                            (ConstValuesReader) new SFPLLifeCycleTuningColXMLReader(
				                            properties.getProperty("param.SFPLLifeCycleTuningCol.XMLFilePath"));
				sFPLLifeCycleTuningColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				                                sFPLLifeCycleTuningColReader);

				message = "Error during TOD Reminders tuning collection proxy initialization :";
				// Read from param.TODRemindersTuningCol.XMLFilePath.
				ConstValuesReader<TODRemindersTuningColReadOnlyInterface> tODRemindersTuningColReader =
				                            (ConstValuesReader) new TODRemindersTuningColXMLReader(
				                            properties.getProperty("param.TODRemindersTuningCol.XMLFilePath"));
				tODRemindersTuningColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
						        tODRemindersTuningColReader);

				message = "Error during aerodrome SFPL tuning proxy initialization :";
				// The local aTSUCoordTuningCol here holds an AerodromeSFPLTuningColXMLReader read
				// from param.AerodromeSFPLTuning.XMLFilePath.
				AerodromeSFPLTuningColXMLReader aTSUCoordTuningCol = new AerodromeSFPLTuningColXMLReader(		
					properties.getProperty("param.AerodromeSFPLTuning.XMLFilePath"));
				// Reads the whole aerodrome SFPL tuning collection before the reader below is
				// created.
				aTSUCoordTuningCol.readAllItems();

				// Needs no cast, so AerodromeSFPLTuningConstValuesReader already implements
				// ConstValuesReader for AerodromeSFPLTuningReadOnlyInterface. It takes no
				// constructor arguments.
				ConstValuesReader<AerodromeSFPLTuningReadOnlyInterface> aerodromeSFPLTuningReader = new AerodromeSFPLTuningConstValuesReader();
				aerodromeSFPLTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				         aerodromeSFPLTuningReader);
		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ReadException e) {
				// Catches ReadException from the readAllItems call above.
				proxyInitFailed(message+e.getMessage(),e);
		}



		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the SPLParamAccess data access proxy is over");

	}


	/**
	 * Builds the non-retainable code warning proxy and the pre-active assigned aerodrome proxy
	 * under one shared prefix.
	 */
	private void initSSRCodeParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String message = "Error during SSRCode tuning collection proxy initialization :";

		try {

				//NonRetainableCodeWarnCol col init
				ConstValuesReader<NonRetainableCodeWarnColReadOnlyInterface> nonRetCodeWarnColReader =
				                                (ConstValuesReader) new NonRetainableCodeWarnColXMLReader(
				                                properties.getProperty("param.NonRetainableCodeWarnCol.XMLFilePath"));
				// A caught failure here skips the pre-active aerodrome step below.
				nonRetainableCodeWarnColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				                        nonRetCodeWarnColReader);

				//PreActiveAssigneAerodrome init
				ConstValuesReader<PreActiveAssigneAerodromeColReadOnlyInterface> preActAssignAerodromeColReader =
				                                (ConstValuesReader) new PreActiveAssigneAerodromeColXMLReader(
				                                properties.getProperty("param.PreActiveAssigneAerodromeCol.XMLFilePath"));
				// Reads from param.PreActiveAssigneAerodromeCol.XMLFilePath.
				preActiveAssigneAerodromeColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				                        preActAssignAerodromeColReader);
		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the SSRCode parameter access proxy is over");

	}

	/**
	 * Builds the node, infrastructure, application, deployment, system definition, process dynamic
	 * and GRIB proxies. Two of these steps first pass a collection through initCollection and then
	 * wrap a reader with no path.
	 */
	private void initSystemDefinition(Properties properties) throws ENVProxyException
	{


		// Create log
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Error message
		String message = "";

		try
		{
			message = "Error during node type collection proxy initialization :";
			// First step; a caught failure here leaves every proxy of this method unset on this
			// run.
			ConstValuesReader<NodeTypesColReadOnlyInterface> nodeTypesColReader = (ConstValuesReader) new NodeTypesColXMLReader(properties.getProperty("param.NodeTypesCol.XMLFilePath"));
			nodeTypesColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(nodeTypesColReader);

			message = "Error during test nodes static func collection proxy initialization :";
			// Reads from param.NodesStaticFuncCol.XMLFilePath into the node static func field.
			ConstValuesReader<NodeStaticFuncColReadOnlyInterface> nodesStaticFuncColReader = (ConstValuesReader) new NodeStaticFuncColXMLReader(properties.getProperty("param.NodesStaticFuncCol.XMLFilePath"));
			nodeStaticFuncColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(nodesStaticFuncColReader);

			message = "Error during test nodes static tech collection proxy initialization :";
			// Reads from param.NodesStaticTechCol.XMLFilePath.
			ConstValuesReader<NodesStaticTechColReadOnlyInterface> nodesStaticTechColReader = (ConstValuesReader) new NodesStaticTechColXMLReader(properties.getProperty("param.NodesStaticTechCol.XMLFilePath"));
			nodesStaticTechColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(nodesStaticTechColReader);

			message = "Error during nodes dynamic collection proxy initialization :";
			// Reads from param.NodesDynamicCol.XMLFilePath.
			ConstValuesReader<NodesDynamicColReadOnlyInterface> nodesDynamicColReader = (ConstValuesReader) new NodesDynamicColXMLReader(properties.getProperty("param.NodesDynamicCol.XMLFilePath"));
			nodesDynamicColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(nodesDynamicColReader);


			message = "Error during static infrastructure proxy initialization :";
			StaticInfrastructureColXMLReader staticInfrastructureCol = new StaticInfrastructureColXMLReader(properties.getProperty("param.StaticInfrastructureCol.XMLFilePath"));
			// initCollection receives this method's current prefix, so its own report names the
			// static infrastructure step.
			initCollection((XmlReader) staticInfrastructureCol, message);
			ConstValuesReader<StaticInfrastructureReadOnlyInterface> staticInfrastructureReader = (ConstValuesReader) new StaticInfrastructureXMLReader();
			// Built only after initCollection above has returned, over a
			// StaticInfrastructureXMLReader that has no path.
			staticInfrastructureConstValuesProxy =  new ConstValuesProxyIndexedByPrimaryKey(staticInfrastructureReader);

			message = "Error during Application Static Col proxy initialization :";
			// Reads from param.ApplicationsStaticCol.XMLFilePath.
			ConstValuesReader<ApplicationsStaticColReadOnlyInterface> applicationStaticColXMLReader = (ConstValuesReader) new ApplicationsStaticColXMLReader(
			                 properties.getProperty("param.ApplicationsStaticCol.XMLFilePath"));
			applicationsStaticColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey
			                                            (applicationStaticColXMLReader);

			message = "Error during deployment scheme collection proxy initialization :";
			// Reads from param.DeploymentSchemesCol.XMLFilePath.
			ConstValuesReader<DeploymentSchemesColReadOnlyInterface> deploymentSchemesColReader = (ConstValuesReader) new DeploymentSchemesColXMLReader(properties.getProperty("param.DeploymentSchemesCol.XMLFilePath"));
			deploymentSchemesColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(deploymentSchemesColReader);



			message = "Error during system definition proxy initialization :";
			SystemDefinitionColXMLReader sysDefCol = new SystemDefinitionColXMLReader(properties.getProperty("param.SystemDefinitionCol.XMLFilePath"));
			// Loads the system definition collection before the path-less
			// SystemDefinitionXMLReader is built.
			initCollection((XmlReader) sysDefCol,message);
			ConstValuesReader<SystemDefinitionReadOnlyInterface> systemDefinitionReader =
    				        (ConstValuesReader) new SystemDefinitionXMLReader();
			// Keyed by Boolean, unlike the Integer-keyed node and process proxies built in this
			// method.
			systemDefinitionConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey
					(systemDefinitionReader);

			message = "Error during process dynamic collection proxy initialization :";
			// Reads from param.ProcessDynamicCol.XMLFilePath.
			ConstValuesReader<ProcessDynamicColReadOnlyInterface> processDynamicColReader = (ConstValuesReader) new ProcessDynamicColXMLReader(properties.getProperty("param.ProcessDynamicCol.XMLFilePath"));
			processDynamicColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(processDynamicColReader);

			message = "Error during GRIB Server Access collection proxy initialization :";
			// Last step of this method; it reads param.GRIBServerAccessCol.XMLFilePath.
			ConstValuesReader<GRIBServerAccessColReadOnlyInterface> gribServerAccessColReader = (ConstValuesReader) new GRIBServerAccessColXMLReader(properties.getProperty("param.GRIBServerAccessCol.XMLFilePath"));
			gribServerAccessColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(gribServerAccessColReader);

		}
		catch (BadParameterException e)
		{
				// No ReadException catch here, since this try makes no readAllItems call.
				proxyInitFailed(message + e.getMessage(), e);
		}
		catch (AoCreationException e)
		{
				proxyInitFailed(message + e.getMessage(), e);
		}
		catch (ProxyInitException e)
		{
				proxyInitFailed(message + e.getMessage(), e);
		}

		// Create log
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the technical data access proxy is over");
	}

	/**
	 * Has no try of its own, so anything initRecording or initSystemDefinition lets escape goes
	 * straight to initXMLReaders.
	 */
	private void initTechnicalDataAccess(Properties properties) throws ENVProxyException
	{

		// Create log
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		//SURVEILLANCE SYSTEM
		initRecording(properties);


		//SYSTEM DEFINITION COL
		initSystemDefinition(properties);

		// Create log
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the technical data access proxy is over");
	}

	/**
	 * Builds the technical tuning proxy from param.TechnicalTuningCol.XMLFilePath.
	 */
	private void initTechnicalParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");


		String message = "Error during technical tuning collection proxy initialization :";

		try {

				message = "Error during technicalTuning proxy initialization :";
				ConstValuesReader<TechnicalTuningColReadOnlyInterface> technicalTuningColReader =
				                                (ConstValuesReader) new TechnicalTuningColXMLReader(
				                                properties.getProperty("param.TechnicalTuningCol.XMLFilePath"));
				// Keyed by Boolean; a caught failure leaves it null.
				technicalTuningColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				        technicalTuningColReader);
		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the coordination parameter access proxy is over");

	}

	/**
	 * Builds the test state tuning proxy after loading its collection through initCollection.
	 */
	private void initTestStateParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String message = "Error during TestState tuning collection proxy initialization :";

		try {

				//reader init
				TestStateTuningColXMLReader testStateTuningColXMLReader = new TestStateTuningColXMLReader(
				                                        properties.getProperty("param.TestStateTuningCol.XMLFilePath"));
				// The fixed prefix of this method is passed to initCollection as well.
				initCollection((XmlReader) testStateTuningColXMLReader,message);

				// Takes no path; it is built only after the test state collection has loaded.
				ConstValuesReader<TestStateTuningReadOnlyInterface> testStateTuningXMLReader = (ConstValuesReader) new TestStateTuningXMLReader();
				testStateTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				        testStateTuningXMLReader);
		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the SSRCode parameter access proxy is over");

	}

	/**
	 * Builds the free text served OE proxy and the static warning data proxy, the second one after
	 * two collections have been read.
	 */
	private void initWarningDataAccess(Properties properties) throws ENVProxyException
	{
		// Create log
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Error message
		String message = "";

		try
		{
			message = "Error during free text served OE proxy initialization :";
			// Takes no path; the free text OE collection was loaded in initCollections.
			ConstValuesReader<FreeTextServedOEsReadOnlyInterface> freeTextServedOEsReader = (ConstValuesReader) new FreeTextServedOEsXMLReader();
			freeTextServedOEsConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(freeTextServedOEsReader);

		
			// One prefix covers the two collection reads and the final warning type proxy.
			message = "Error during static warning data proxy initialization :";
			// Init Warning families collection
            WarningFamiliesColXMLReader warningFamCol = new WarningFamiliesColXMLReader(properties.getProperty("param.WarningFamiliesCol.XMLFilePath"));
            // Reads the warning families collection before the warning types collection. Neither
            // reader is kept past this method.
            warningFamCol.readAllItems();
			// Init Warning Types collection
            WarningTypesColXMLReader warningCol = new WarningTypesColXMLReader(properties.getProperty("param.StaticWarningData.XMLFilePath"));
            // Read from param.StaticWarningData.XMLFilePath, not a key ending in Col.
            warningCol.readAllItems();
			
			// Built only after both collections above have been read; it takes no path.
			ConstValuesReader<WarningTypeReadOnlyInterface> staticWarningDataReader = (ConstValuesReader) new WarningTypeXMLReader();
			staticWarningDataConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(staticWarningDataReader);

		}
		catch (BadParameterException e)
		{
				proxyInitFailed(message + e.getMessage(), e);
		}
		catch (AoCreationException e)
		{
				proxyInitFailed(message + e.getMessage(), e);
		}
		catch (ProxyInitException e)
		{
				proxyInitFailed(message + e.getMessage(), e);
		}
		catch (ReadException e)
		{
				// Catches ReadException from the two readAllItems calls.
				proxyInitFailed(message + e.getMessage(), e);
		}

		// Create log
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the warning data access proxy is over");
	}

	/**
	 * Builds the external dialog params proxy and the AFTN ATS not connected to IFPS proxy under
	 * one shared prefix.
	 */
	private void initGroundGroundParamAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");


		String message = "Error during GroundGroundParam proxy initialization :";

		try {

				//init external dialog params
				ConstValuesReader<ExternalDialogParamsColReadOnlyInterface> externalDialogParamsColReader =
				                                (ConstValuesReader) new ExternalDialogParamsColXMLReader(
				                                properties.getProperty("param.ExternalDialogParamsCol.XMLFilePath"));
				// A caught failure here skips the AFTN step below.
				externalDialogParamsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				                        externalDialogParamsColReader);

				//init AFTN ATS not connectedto IFPS
				ConstValuesReader<AFTNATSNotConnectedToIFPSColReadOnlyInterface> aftnATSNotConnectedToIFPSColReader =
				                                (ConstValuesReader) new AFTNATSNotConnectedToIFPSColXMLReader(
				                                properties.getProperty("param.AFTNATSNotConnectedToIFPSCol.XMLFilePath"));
				// Reads from param.AFTNATSNotConnectedToIFPSCol.XMLFilePath.
				aFTNATSNotConnectedToIFPSColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				                        aftnATSNotConnectedToIFPSColReader);
		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the SSRCode parameter access proxy is over");

	}
	
	/**
	 * Builds the DAF account proxy that the public getter returns.
	 */
	private void initUserAccountsAccess(Properties properties) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");


		String message = "Error during UserAccounts proxy initialization :";

		try {

				//init DAF accounts
				ConstValuesReader<DAFAccountReadOnlyInterface> dafAccountColReader =
				                                (ConstValuesReader) new DAFAccountXMLReader();
				// Wraps a DAFAccountXMLReader with no path. The DAF accounts collection was loaded
				// in initCollections, the first step of initXMLReaders.
				dafAccountConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
				                        dafAccountColReader);

		}
		catch (BadParameterException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (AoCreationException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}
		catch (ProxyInitException e) {
				proxyInitFailed(message+e.getMessage(),e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "The initialization of the SSRCode parameter access proxy is over");

	}

}
