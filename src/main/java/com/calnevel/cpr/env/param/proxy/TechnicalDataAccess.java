package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DirectoryPathReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ServiceReportReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.GRIBServerAccessReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingConfigIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingConfigsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingDevicePlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ApplicationsStaticColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.DeploymentSchemesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodeStaticFuncColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodeTypesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodesDynamicColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodesStaticTechColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ProcessDynamicColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ProcessStaticColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.StaticInfrastructureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SurveillanceSystemsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SystemCommsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SystemDefinitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TestContextCommsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TrainingContextCommsColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read-only access to the technical configuration of the system. It covers applications,
 * deployment schemes, nodes, processes, recordings, infrastructure, surveillance systems,
 * communications and GRIB server access. Static and dynamic lists come from separate getters:
 * getNodeDynamicList versus getNodeStaticFuncList and getNodeStaticTechList, and
 * getProcessDynamicList versus getProcessStaticList. A caller needing both views must therefore
 * make two calls. Test and training context communications are collections distinct from
 * getOperationalComms. None of the getters takes a collection stamp or context, so callers cannot
 * choose a tuning set. setXMLDirectory is the one method that takes an argument and is named as a
 * setter. It returns a ServiceReportReadOnlyInterface instead of a configuration value, which
 * gives the caller a report to inspect. Every method declares ENVProxyException, so each lookup
 * may fail independently.
 */
public interface TechnicalDataAccess 
{

	// Pre-conditions: None.
	// Post-conditions: Result = The static applications list of the system.
	ApplicationsStaticColReadOnlyInterface getApplicationList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The configuration to use by default for the recordings.
	RecordingConfigIdReadOnlyInterface getDefaultRecordingConfig() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The deployment schemes list of the system.
	DeploymentSchemesColReadOnlyInterface getDeploymentSchemeList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The dynamic nodes list of the system.
	NodesDynamicColReadOnlyInterface getNodeDynamicList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The static functional nodes list of the system.
	NodeStaticFuncColReadOnlyInterface getNodeStaticFuncList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The static technical nodes list of the system.
	NodesStaticTechColReadOnlyInterface getNodeStaticTechList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The static nodes types list of the system.
	NodeTypesColReadOnlyInterface getNodeTypeList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The dynamic processes list of the system.
	ProcessDynamicColReadOnlyInterface getProcessDynamicList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The static processes list of the system.
	ProcessStaticColReadOnlyInterface getProcessStaticList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The list of configurations possible for the recordings.
	RecordingConfigsColReadOnlyInterface getRecordingConfigList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The plan of association between the recording devices and the systems.
	RecordingDevicePlanReadOnlyInterface getRecordingDevicePlan() throws ENVProxyException;	

	// Pre-conditions: None.
	// Post-conditions: Result = The properties of the static infrastructure of the system
	//                  (databases, network...).                                             
	StaticInfrastructureReadOnlyInterface getStaticInfrastructure() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The list of the surveillance systems configured for the operational system.
	SurveillanceSystemsColReadOnlyInterface getSurveillanceSystemList() throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The definition of the system (components, systems, systems group and system
	//                  facade).                                                                             
	 SystemDefinitionReadOnlyInterface getSystemDefinition() throws ENVProxyException;

	 // Pre-conditions: None.
	 // Post-conditions: Result = The communications for the operational system.
	 SystemCommsReadOnlyInterface getOperationalComms() throws ENVProxyException;

	 // Post condition: Result = all test context have a set of TCP addresses
	 TestContextCommsColReadOnlyInterface getTestContextListComms()  throws ENVProxyException;

	 // Post condition: Result = to each training context an operational TCP is attached to receive
	 //       messages interface specific to this context, all messages are sourced from
	 //       the same transmit process in charge of this context.
	 TrainingContextCommsColReadOnlyInterface getTrainingContextListComms()  throws ENVProxyException;

	 // Pre-conditions: The directory to be used to store generated
	 //                  xml files at service report generation.                                
	 //                  If this directory is an empty directory, it means that there is 
	 //                  no configured directory (this should generate an error and stop
	 //                  the service report generation).                                
	 // Post-conditions: Result = The service report of the operation.
	 ServiceReportReadOnlyInterface setXMLDirectory(DirectoryPathReadOnlyInterface path) throws ENVProxyException;
	 
	 // Pre-conditions: None.
	 // Post-conditions: Result = Information to connect to the GRIB server 
	 GRIBServerAccessReadOnlyInterface getGRIBServerAccess() throws ENVProxyException;
}
