/*
 * Serves read-only technical configuration held in PARAM const-values proxies. Each getter asks
 * the shared PARAMConstValuesProxyFactory for one typed proxy, reads all of its items, and returns
 * the single object found there. An empty or null item list raises an ENVProxyException of type
 * NO_DATA, and in most getters more than one item raises DATA_NOT_UNIQUE; both are logged through
 * the shared COMW_ENV logger before being thrown. getDefaultRecordingConfig builds on
 * getRecordingConfigList, and getGRIBServerAccess unwraps one level deeper than the others.
 * setXMLDirectory instead reinitialises the PARAM proxy from a directory and reports the outcome
 * as a ServiceReport rather than by throwing.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Description;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DescriptionId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DirectoryPathReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ErrorKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ServiceReport;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ServiceReportReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.External.Meteo.GRIBServerAccessColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.GRIBServerAccessReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingConfigIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingConfigReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingConfigsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Recording.RecordingDevicePlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ApplicationsStaticColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.DeploymentSchemesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodeStaticFuncColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodeTypesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodesDynamicColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.NodesStaticTechColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.OpeSystemCommsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ProcessDynamicColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.ProcessStaticColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.StaticInfrastructureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SurveillanceSystemsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SystemCommsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.SystemDefinitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TechObjectNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TestContextCommsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TrainingContextCommsColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.TechnicalDataAccess;

/**
 * The implementation of the PARAM technical TechnicalDataAccess proxy.
 */
 public class TechnicalDataAccessImpl implements TechnicalDataAccess {
    
    /**
     * Factory singleton, set once in the constructor. Getters keep no proxy or item in this
     * object: every call goes back to the factory for the proxy and re-reads its items.
     */
    private final PARAMConstValuesProxyFactory constValuesProxyFactory;
    
    /**
     * Static and shared by every instance. It is not final so that the constructor can look the
     * logger up again if this first lookup gave null.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * Package-private, so only code in this package can create instances. The final factory field
     * is assigned only here, so the factory singleton must be obtainable when an instance is
     * built.
     */
    TechnicalDataAccessImpl() {
        // Second chance for the logger lookup. It applies when the static initialiser got null,
        // and it runs before any method can log through LOGGER.
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
        // Every getter reads through this reference, so it must be set before the object is used.
        // Assigning it last in the constructor satisfies that, because no getter can run during
        // construction.
        constValuesProxyFactory = PARAMConstValuesProxyFactory.getInstance();
    }
    
    /**
     *This operation gets the "Application list" information
     *@return the applications collection
     *@exception ENVProxyException 
     */
    @Override
    public ApplicationsStaticColReadOnlyInterface getApplicationList() throws ENVProxyException {
    
        // Entry trace. On this path it is paired either with the return trace just before the
        // value is returned or with the exception trace just before a throw.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // The proxy is indexed by an Integer key, but here only its full item list is used; no key
        // lookup takes place.
        ConstValuesProxyIndexedByUniqueKey<Integer, ApplicationsStaticColReadOnlyInterface>
        applicationsStaticColConstValuesProxy = constValuesProxyFactory.getApplicationsStaticColConstValuesProxy();
        // getAllItems may yield null or an empty list. The next check treats both the same way, as
        // missing data.
        ReadOnlyList<ApplicationsStaticColReadOnlyInterface> applicationsStaticCol = applicationsStaticColConstValuesProxy.getAllItems();
        
        // The null test comes first so that isEmpty is never called on null. Either case leads to
        // a NO_DATA exception.
        if ((applicationsStaticCol == null) || applicationsStaticCol.isEmpty()) {
            final String MESSAGE = "No application static collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get application list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Reached only with at least one item, so this rejects two or more. For example, size 3
        // gives DATA_NOT_UNIQUE rather than returning any of the three.
        if (applicationsStaticCol.size() != 1) {
            final String MESSAGE = "Application static collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get application list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // After both checks the list holds exactly one item, so index 0 is that item.
        final ApplicationsStaticColReadOnlyInterface retValue = applicationsStaticCol.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }

    /**
     *This operation gets the default record configuration collection object
     *@return the record configuration collection object
     *@exception ENVProxyException 
     */
    @Override
     public RecordingConfigIdReadOnlyInterface getDefaultRecordingConfig() throws ENVProxyException{
    
        // Entry trace for the default lookup. The exception trace below covers only the case where
        // no default exists.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // Delegates to getRecordingConfigList, so its NO_DATA and DATA_NOT_UNIQUE exceptions pass
        // straight out of this method. They are already logged inside that call and are not logged
        // again here.
        ReadOnlyList<RecordingConfigReadOnlyInterface> configList = getRecordingConfigList().getRecordingConfigs();
        // A read-only iterator is used because the list comes from the proxy and is only scanned,
        // never changed.
        ReadOnlyIterator<RecordingConfigReadOnlyInterface> configListIterator = configList.readOnlyIterator(); 
        RecordingConfigReadOnlyInterface config = null;
        RecordingConfigReadOnlyInterface theConfig = null;
        
        // The loop never stops early: every config is visited and each default found overwrites
        // theConfig. If the configs at positions 1 and 4 are both flagged default, the one at
        // position 4 is returned.
        while (configListIterator.hasNext()) {
            config = configListIterator.next();
            
            // A config counts as the default only when isIsDefault returns true; the others are
            // skipped.
            if (config.isIsDefault()) {
                theConfig = config;
            }
        }
        
        // theConfig is still null only when no config is flagged default, which includes an empty
        // list. That case is reported as NO_DATA.
        if (theConfig == null) {
            final String MESSAGE = "No default recording config available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get default recording config ");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Only the identifier returned by getName is handed back, not the configuration object
        // itself.
        RecordingConfigIdReadOnlyInterface configName =
            theConfig.getName();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return configName;
    }

    /**
     *This operation gets the deployment scheme collection object
     *@return the deployment scheme collection object
     *@exception ENVProxyException 
     */
    @Override
     public DeploymentSchemesColReadOnlyInterface getDeploymentSchemeList() throws ENVProxyException {
        
        // Entry trace for the deployment scheme lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // Each call fetches the proxy anew from the factory instead of holding it in a field.
        ConstValuesProxyIndexedByUniqueKey<Integer, DeploymentSchemesColReadOnlyInterface> deploymentSchemesColConstValuesProxy = constValuesProxyFactory
            .getDeploymentSchemesColConstValuesProxy();
        ReadOnlyList<DeploymentSchemesColReadOnlyInterface> deploymentSchemesCol = deploymentSchemesColConstValuesProxy.getAllItems();
        
        // A missing or empty item list means the PARAM data holds no deployment scheme collection,
        // and the method throws NO_DATA.
        if ((deploymentSchemesCol == null) || deploymentSchemesCol.isEmpty()) {
            final String MESSAGE = "No deployment scheme collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get deployment scheme list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Exactly one collection object must exist; two or more give DATA_NOT_UNIQUE instead of a
        // guess at which to use.
        if (deploymentSchemesCol.size() != 1) {
            final String MESSAGE = "Deployment scheme collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get deployment scheme list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // The only item is returned as it comes from the proxy's list.
        final DeploymentSchemesColReadOnlyInterface retValue = deploymentSchemesCol.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }


    /**
     *This operation gets the dynamic nodes collection object
     *@return the dynamic nodes collection object
     *@exception ENVProxyException 
     */
    @Override
     public NodesDynamicColReadOnlyInterface getNodeDynamicList() throws ENVProxyException {
    
        // Entry trace for the dynamic node collection lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the dynamic node collection, indexed by Integer; only its whole item list
        // matters here.
        ConstValuesProxyIndexedByUniqueKey<Integer, NodesDynamicColReadOnlyInterface> nodesDynamicColConstValuesProxy = constValuesProxyFactory
            .getNodesDynamicColConstValuesProxy();
        ReadOnlyList<NodesDynamicColReadOnlyInterface> nodesDynamicCol = nodesDynamicColConstValuesProxy.getAllItems();
        
        // Both null and empty lists are treated as missing data and reported as NO_DATA.
        if ((nodesDynamicCol == null) || nodesDynamicCol.isEmpty()) {
            final String MESSAGE = "No nodes dynamic collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get nodes dynamic list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // With two or more items the call fails with DATA_NOT_UNIQUE rather than choosing one.
        if (nodesDynamicCol.size() != 1) {
            final String MESSAGE = "Nodes dynamic collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get nodes dynamic list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Index 0 is the single remaining item.
        final NodesDynamicColReadOnlyInterface retValue = nodesDynamicCol.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
}

    /**
     *This operation gets the nodes static functional data list object
     *@return the nodes static functional data list object
     *@exception ENVProxyException 
     *@exception ENVProxyException 
     */
    @Override
     public NodeStaticFuncColReadOnlyInterface getNodeStaticFuncList() throws ENVProxyException, ENVProxyException {
    
        // Entry trace for the static functional node lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the static functional node collection, obtained from the shared factory.
        ConstValuesProxyIndexedByUniqueKey<Integer, NodeStaticFuncColReadOnlyInterface> nodesStaticFuncColConstValuesProxy = constValuesProxyFactory
            .getNodeStaticFuncColConstValuesProxy();
        ReadOnlyList<NodeStaticFuncColReadOnlyInterface> nodesStaticFuncCol = nodesStaticFuncColConstValuesProxy.getAllItems();
        
        // A null or empty list raises NO_DATA. The debug text logged here names the same lookup as
        // the uniqueness branch, in different word order.
        if ((nodesStaticFuncCol == null) || nodesStaticFuncCol.isEmpty()) {
            final String MESSAGE = "No node static func collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get node func static list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // One item is required; two or more give DATA_NOT_UNIQUE.
        if (nodesStaticFuncCol.size() != 1) {
            final String MESSAGE = "Node static func collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get node static func list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Exactly one item remains, so get(0) returns it.
        final NodeStaticFuncColReadOnlyInterface retValue = nodesStaticFuncCol.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
}

    /**
     *This operation gets the nodes static technical data list object
     *@return the nodes static technical data list object
     *@exception ENVProxyException 
     *@exception ENVProxyException 
     */
    @Override
     public NodesStaticTechColReadOnlyInterface getNodeStaticTechList() throws ENVProxyException, ENVProxyException {
    
        // Entry trace for the static technical node lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the static technical node collection, indexed by Integer.
        ConstValuesProxyIndexedByUniqueKey<Integer, NodesStaticTechColReadOnlyInterface> nodesStaticTechColConstValuesProxy = constValuesProxyFactory
            .getNodesStaticTechColConstValuesProxy();
        ReadOnlyList<NodesStaticTechColReadOnlyInterface> nodesStaticTechCol = nodesStaticTechColConstValuesProxy.getAllItems();
        
        // The message text says "node static" without "tech", so log searches for this case should
        // use that wording.
        if ((nodesStaticTechCol == null) || nodesStaticTechCol.isEmpty()) {
            final String MESSAGE = "No node static collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get node static list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Rejects two or more collection objects with DATA_NOT_UNIQUE.
        if (nodesStaticTechCol.size() != 1) {
            final String MESSAGE = "Node static collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get node static list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // The single item is returned.
        final NodesStaticTechColReadOnlyInterface retValue = nodesStaticTechCol.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }

    /**
     *This operation gets the nodes type list object
     *@return the nodes type list object
    *@exception ENVProxyException 
     */
    @Override
     public NodeTypesColReadOnlyInterface getNodeTypeList() throws ENVProxyException{
    
        // Entry trace for the node type lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // Proxy for the node type collection, indexed by Integer and read only as a whole list.
        ConstValuesProxyIndexedByUniqueKey<Integer, NodeTypesColReadOnlyInterface> nodeTypesColConstValuesProxy = constValuesProxyFactory
            .getNodeTypesColConstValuesProxy();
        ReadOnlyList<NodeTypesColReadOnlyInterface> nodeTypesCol = nodeTypesColConstValuesProxy.getAllItems();
        
        // Null or empty means no node types are configured, and the method throws NO_DATA.
        if ((nodeTypesCol == null) || nodeTypesCol.isEmpty()) {
            final String MESSAGE = "No node type collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get node type list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // More than one node type collection is refused with DATA_NOT_UNIQUE.
        if (nodeTypesCol.size() != 1) {
            final String MESSAGE = "Node type collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get node type list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Index 0 holds the only collection object.
        final NodeTypesColReadOnlyInterface retValue = nodeTypesCol.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }

    /**
     *This operation gets the operational comms list object
     *@return the operational comms list object
     *@exception ENVProxyException 
     */
    @Override
     public SystemCommsReadOnlyInterface getOperationalComms() throws ENVProxyException{
    
        // Entry trace for the operational communications lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        // This proxy is keyed by Boolean rather than Integer. The key still plays no part, because
        // all items are read.
        ConstValuesProxyIndexedByUniqueKey<Boolean, OpeSystemCommsReadOnlyInterface> systemCommsColConstValuesProxy = constValuesProxyFactory
            .getOpeSystemCommsColConstValuesProxy();
        // The item type is the operational subtype, read from the proxy as a plain list.
        ReadOnlyList<OpeSystemCommsReadOnlyInterface> systemComms = systemCommsColConstValuesProxy.getAllItems();
        
        // Null or empty lists are reported as NO_DATA with a message about system communications.
        if ((systemComms == null) || systemComms.isEmpty()) {
            final String MESSAGE = "No system communications collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get operational communication list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Two or more operational communication objects give DATA_NOT_UNIQUE.
        if (systemComms.size() != 1) {
            final String MESSAGE = "System communications collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get operational communication list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // The proxy holds OpeSystemCommsReadOnlyInterface items, which the method returns as
        // SystemCommsReadOnlyInterface.
        final SystemCommsReadOnlyInterface retValue = systemComms.get(0);
        // Return trace written after the item has been taken from the list.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }


    /**
     *This operation gets the process dynamic list
     *@return the process dynamic list
     *@exception ENVProxyException 
     */
    @Override
     public ProcessDynamicColReadOnlyInterface getProcessDynamicList() throws ENVProxyException{
    
        // Entry trace for the dynamic process collection lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the dynamic process collection, indexed by Integer.
        ConstValuesProxyIndexedByUniqueKey<Integer, ProcessDynamicColReadOnlyInterface> processDynamicColConstValuesProxy = constValuesProxyFactory
            .getProcessDynamicColConstValuesProxy();
        ReadOnlyList<ProcessDynamicColReadOnlyInterface> processDynamicCol = processDynamicColConstValuesProxy.getAllItems();
        
        // A null or empty list raises NO_DATA.
        if ((processDynamicCol == null) || processDynamicCol.isEmpty()) {
            final String MESSAGE = "No process dynamic collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get process dynamic list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // The collection must be unique; any count above one raises DATA_NOT_UNIQUE.
        if (processDynamicCol.size() != 1) {
            final String MESSAGE = "Process dynamic collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get process dynamic list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // The single item is taken and returned.
        final ProcessDynamicColReadOnlyInterface retValue = processDynamicCol.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }

        
    /**
     *This operation gets the process static list
     *@return the process static list
     *@exception ENVProxyException 
     */
    @Override
     public ProcessStaticColReadOnlyInterface getProcessStaticList() throws ENVProxyException{
    
        // Entry trace for the static process collection lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the static process collection, fetched from the factory on every call.
        ConstValuesProxyIndexedByUniqueKey<Integer, ProcessStaticColReadOnlyInterface> processStaticColConstValuesProxy = constValuesProxyFactory
            .getProcessStaticColConstValuesProxy();
        ReadOnlyList<ProcessStaticColReadOnlyInterface> processStaticCol = processStaticColConstValuesProxy.getAllItems();
        
        // Both null and empty item lists end in NO_DATA.
        if ((processStaticCol == null) || processStaticCol.isEmpty()) {
            final String MESSAGE = "No process static collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get process static list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Two or more items end in DATA_NOT_UNIQUE.
        if (processStaticCol.size() != 1) {
            final String MESSAGE = "Process static collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get process static list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // The only item is returned unchanged.
        final ProcessStaticColReadOnlyInterface retValue = processStaticCol.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }


    /**
     *This operation gets the recording configurations list
     *@return the recording configurations list
     *@exception ENVProxyException 
     */
    @Override
     public RecordingConfigsColReadOnlyInterface getRecordingConfigList() throws ENVProxyException{
    
        // Entry trace. This method also serves getDefaultRecordingConfig, so its checks apply to
        // that lookup as well.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the recording configuration collection, indexed by Integer.
        ConstValuesProxyIndexedByUniqueKey<Integer, RecordingConfigsColReadOnlyInterface> recordingConfigsColConstValuesProxy = constValuesProxyFactory
            .getRecordingConfigsColConstValuesProxy();
        // All items are read at once; only the count and the first element are used.
        ReadOnlyList<RecordingConfigsColReadOnlyInterface> recordingConfigsCol = recordingConfigsColConstValuesProxy
            .getAllItems();
        
        // Null or empty means no recording configurations, reported as NO_DATA to this caller or
        // to getDefaultRecordingConfig.
        if ((recordingConfigsCol == null) || recordingConfigsCol.isEmpty()) {
            final String MESSAGE = "No recording configuration collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get recording configuration list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // More than one recording configuration collection raises DATA_NOT_UNIQUE. The logged
        // debug text for this branch carries its own spelling.
        if (recordingConfigsCol.size() != 1) {
            final String MESSAGE = "Recording configuration collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get recording configurationc list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // The single collection is returned; its inner list of configurations is what
        // getDefaultRecordingConfig scans.
        final RecordingConfigsColReadOnlyInterface retValue =
            recordingConfigsCol.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }
 
    /**
     *This operation gets the recording device plan
     *@return the recording device plan
     *@exception ENVProxyException 
     */
    @Override
     public RecordingDevicePlanReadOnlyInterface getRecordingDevicePlan() throws ENVProxyException{
    
        // Entry trace for the recording device plan lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // This proxy is keyed by Boolean, and its items are the plans themselves rather than a
        // collection wrapper.
        ConstValuesProxyIndexedByUniqueKey<Boolean, RecordingDevicePlanReadOnlyInterface> recordingDevicePlanConstValuesProxy = constValuesProxyFactory
            .getRecordingDevicePlanConstValuesProxy();
        ReadOnlyList<RecordingDevicePlanReadOnlyInterface> recordingDevicePlan = recordingDevicePlanConstValuesProxy
            .getAllItems();
        
        // A null or empty list means no plan, reported as NO_DATA.
        if ((recordingDevicePlan == null) || recordingDevicePlan.isEmpty()) {
            final String MESSAGE = "No recording device plan available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get recording device plan");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Two or more plans give DATA_NOT_UNIQUE.
        if (recordingDevicePlan.size() != 1) {
            final String MESSAGE = "Recording device plan not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get recording device plan");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // The one plan present is returned.
        final RecordingDevicePlanReadOnlyInterface retValue =
            recordingDevicePlan.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }

    /**
     *This operation gets the static infrastructure
     *@return the static infrastructure
     *@exception ENVProxyException 
     */
    @Override
     public StaticInfrastructureReadOnlyInterface getStaticInfrastructure() throws ENVProxyException{
    
        // Entry trace for the static infrastructure lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // This proxy is keyed by a technical object name; that key is not used, because all items
        // are fetched.
        ConstValuesProxyIndexedByUniqueKey<TechObjectNameReadOnlyInterface, StaticInfrastructureReadOnlyInterface> staticInfrastructureConstValuesProxy = constValuesProxyFactory
            .getStaticInfrastructureConstValuesProxy();
        ReadOnlyList<StaticInfrastructureReadOnlyInterface> staticInfrastructure = staticInfrastructureConstValuesProxy.getAllItems();
        
        // Only emptiness is checked for this data. Null or empty raises NO_DATA.
        if ((staticInfrastructure == null) || staticInfrastructure.isEmpty()) {
            final String MESSAGE = "No static infrastructure available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get static infrastructure");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // There is no uniqueness check here, so with several items the first in list order is
        // returned and no DATA_NOT_UNIQUE is raised.
        final StaticInfrastructureReadOnlyInterface retValue =
            staticInfrastructure.get(0);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retValue;
    }

    /**
     *This operation gets the surveillance systems list
     *@return the surveillance systems list
     *@exception ENVProxyException 
     */
    @Override
     public SurveillanceSystemsColReadOnlyInterface getSurveillanceSystemList()
        throws ENVProxyException{
    
        // Entry trace for the surveillance system lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the surveillance system collection, indexed by Integer.
        ConstValuesProxyIndexedByUniqueKey<Integer, SurveillanceSystemsColReadOnlyInterface> surveillanceSystemsColConstValuesProxy = constValuesProxyFactory
            .getSurveillanceSystemsColConstValuesProxy();
        ReadOnlyList<SurveillanceSystemsColReadOnlyInterface> surveillanceSystemsCol = surveillanceSystemsColConstValuesProxy
            .getAllItems();
        
        // A null or empty list raises NO_DATA.
        if ((surveillanceSystemsCol == null) || surveillanceSystemsCol.isEmpty()) {
            final String MESSAGE = "No surveillance system collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get surveillance system list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Two or more collection objects raise DATA_NOT_UNIQUE.
        if (surveillanceSystemsCol.size() != 1) {
            final String MESSAGE = "Surveillance system collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get surveillance system list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // The item is returned directly from the list; no return trace is written on this path.
        return surveillanceSystemsCol.get(0);
    }

        
    /**
     *This operation gets the system definition object
     *@return the system definition object
     *@exception ENVProxyException 
     */
    @Override
     public SystemDefinitionReadOnlyInterface getSystemDefinition()
        throws ENVProxyException{
    
        // Entry trace for the system definition lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the system definition, keyed by Boolean; its items are the definitions
        // themselves.
        ConstValuesProxyIndexedByUniqueKey<Boolean, SystemDefinitionReadOnlyInterface> systemDefinitionConstValuesProxy = constValuesProxyFactory
            .getSystemDefinitionConstValuesProxy();
        ReadOnlyList<SystemDefinitionReadOnlyInterface> systemDefinition = systemDefinitionConstValuesProxy.getAllItems();
        
        // With no definition at all, the method throws NO_DATA.
        if ((systemDefinition == null) || systemDefinition.isEmpty()) {
            final String MESSAGE = "No system definition available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get system definition");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // More than one definition gives DATA_NOT_UNIQUE.
        if (systemDefinition.size() != 1) {
            final String MESSAGE = "System definition not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get system definition");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // The single definition is returned directly, with no return trace.
        return systemDefinition.get(0);
    }


    /**
     *This operation gets the "test context list"
     *@return the testcontext list object
     *@exception ENVProxyException 
     */
    @Override
    public TestContextCommsColReadOnlyInterface getTestContextListComms()
        throws ENVProxyException{
   
        // Entry trace for the test context communications lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the test context communications collection, indexed by Integer.
        ConstValuesProxyIndexedByUniqueKey<Integer, TestContextCommsColReadOnlyInterface> testContextCommsColConstValuesProxy = constValuesProxyFactory
            .getTestContextCommsColConstValuesProxy();
        ReadOnlyList<TestContextCommsColReadOnlyInterface> testContextCommsCol = testContextCommsColConstValuesProxy
            .getAllItems();
        
        // A null or empty list raises NO_DATA.
        if ((testContextCommsCol == null) || testContextCommsCol.isEmpty()) {
            final String MESSAGE = "No test context communications collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get test context communication list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Two or more collections raise DATA_NOT_UNIQUE.
        if (testContextCommsCol.size() != 1) {
            final String MESSAGE = "Test context communications collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get test context communication list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // The only collection is returned straight from the list.
        return testContextCommsCol.get(0);
    }

        
    /**
     *This operation gets the "training context list"
     *@return the trainingcontext list object
     *@exception ENVProxyException 
     */
    @Override
    public TrainingContextCommsColReadOnlyInterface getTrainingContextListComms()
        throws ENVProxyException{
   
        // Entry trace for the training context communications lookup, which mirrors the test
        // context one.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Proxy for the training context communications collection, indexed by Integer.
        ConstValuesProxyIndexedByUniqueKey<Integer, TrainingContextCommsColReadOnlyInterface> trainingContextCommsColConstValuesProxy = constValuesProxyFactory
            .getTrainingContextCommsColConstValuesProxy();
        ReadOnlyList<TrainingContextCommsColReadOnlyInterface> trainingContextCommsCol = trainingContextCommsColConstValuesProxy
            .getAllItems();
        
        // A null or empty list raises NO_DATA.
        if ((trainingContextCommsCol == null) || trainingContextCommsCol.isEmpty()) {
            final String MESSAGE = "No training context communications collection available in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get training context communication list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // Two or more collections raise DATA_NOT_UNIQUE.
        if (trainingContextCommsCol.size() != 1) {
            final String MESSAGE = "Training context communications collection not unique in PARAM proxy.";
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
            Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get training context communication list");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        
        // The single collection is returned without a return trace.
        return trainingContextCommsCol.get(0);
    }

    /**
     *This operation sets the location of the directory where the XML files are saved.
     *@param xmlDirectory : the location of the directory where the XML files are saved.
     *@exception ENVProxyException 
     */
    @Override
     public ServiceReportReadOnlyInterface setXMLDirectory(
        DirectoryPathReadOnlyInterface xmlDirectory) throws ENVProxyException
    {    
           // Entry trace. Unlike the getters, this method reports failure through the returned
           // report, not by throwing.
           FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Build the default value of the returned result

        Stamp xmlStamp = new Stamp (0, new CollectionStamp (0));
        // Success description: an empty list and empty text fields, so an OK report carries no
        // message.
        Description desc = new Description
                            (new DescriptionId(0),
                             new ArrayList(), "", "");
        // The report starts as OK and is replaced only if reinitialisation throws
        // ENVProxyException.
        ServiceReport reportValue = new ServiceReport ( ErrorKind.OK, desc, xmlStamp);
        
        // thePath stays null when no directory object is passed. The null is then handed on to
        // reinit, which decides how to treat it.
        String thePath = null;
        if (xmlDirectory != null) {
        	thePath = xmlDirectory.getPath();
        }
        
        // The singleton is cast to PARAMProxyImpl to reach reinit. Only ENVProxyException is
        // caught below, so any other exception from this line leaves the method without a report.
        try {
            ((PARAMProxyImpl) PARAMProxyImpl.getInstance()).reinit(thePath);
        }
        catch (ENVProxyException e) {
            // Failure description: same id and empty list as the OK case, but with a fixed text
            // saying the XML directory could not be set.
            Description nokDesc = new Description
                          (new DescriptionId(0),
                           new ArrayList(), "Could not set XMLDirectory", "");
            // The NOK report reuses the same stamp object as the default report; only the error
            // kind and description change.
            reportValue = new ServiceReport ( ErrorKind.NOK, nokDesc, xmlStamp);

        }
           
     // Return trace, written on both the OK and the NOK path because the exception is absorbed
     // above.
     FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
     return reportValue;
} 

     /**
      *This operation gets the GRIB Server access parameters.
      *@return  : the GRIB Server access parameters.
      *@exception ENVProxyException 
      */
     @Override
     public GRIBServerAccessReadOnlyInterface getGRIBServerAccess() throws ENVProxyException {

          // Locals are declared up front and filled below; retValue stays null only until the
          // final assignment.
          GRIBServerAccessReadOnlyInterface retValue = null;
          ConstValuesProxyIndexedByUniqueKey<Boolean, GRIBServerAccessColReadOnlyInterface> 
             gribServerAccessColConstValuesProxy = null;
          ReadOnlyList<GRIBServerAccessColReadOnlyInterface> gribServerAccessCol = null;
          // Entry trace, written after the locals are declared and before the factory is asked for
          // the proxy.
          FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

          //get the proxy for the GRIB Server access collection
          gribServerAccessColConstValuesProxy = constValuesProxyFactory
                           .getGRIBServerAccessColConstValuesProxy();
          
          // get the GRIB Server access collection
          gribServerAccessCol = gribServerAccessColConstValuesProxy.getAllItems();

     // A null or empty access collection list raises NO_DATA, as in the other getters.
     if ((gribServerAccessCol == null) || gribServerAccessCol.isEmpty()) {
               final String MESSAGE = "No GRIB Server Access collection available in PARAM proxy.";
               final ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
               Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get the GRIB Server Access list");
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
               throw exc;
          }
      
     // Two or more access collections raise DATA_NOT_UNIQUE.
     if (gribServerAccessCol.size() != 1) {
               final String MESSAGE = "GRIB Server Access collection not unique in PARAM proxy.";
               final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
               Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get the GRIB Server Access list");
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
               throw exc;
          }
      
     // Unwraps one level further than the other getters: the single collection item is asked for
     // its server access parameters, and those, not the collection, are returned.
     retValue = gribServerAccessCol.get(0).getGRIBServerAccess();
          
          // No return trace is written before this return.
          return retValue;
     }
}
