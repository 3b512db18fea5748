/*
 * Builds two read-only lookups over XML configuration data and hands them out through one shared
 * instance: ATSU records indexed by ATSU name, and OE records indexed by OE name. Callers must
 * call init with Properties that hold the XML file paths before using either getter. init first
 * reads a series of configuration collections, then builds the ATSU proxy and then the OE proxy.
 * The getters call checkInit, which throws PROXY_NOT_INITIALIZED until init has finished without
 * error. Each caught reader or proxy exception during init becomes a PROXY_INIT_FAILED
 * ENVProxyException whose message names the step that failed.
 */
package com.calnevel.cpr.env.rules.access;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesPointsColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRulesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPCategoriesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPCategoriesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUsColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstancesColXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.rules.seckeyfactory.ATSUNameMultipleKeyFactory;

import java.util.Properties;

/**
 * Factory of proxies. All data are loaded from XML files. A call
 * to init() method is done to load data from XML.
 */
public class RULESATSUOEConstValuesProxyFactory
{
    /**
     * Static reference to the factory instance.
     */
    private static RULESATSUOEConstValuesProxyFactory instance = new RULESATSUOEConstValuesProxyFactory();


    /**
     * Current ATSU ConstValues Proxies.
     */
    private ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxy;

    /**
     * whether or not the fct has already been initialized.
     */
    private volatile boolean initialized;

    /**
     * Current OE ConstValues Proxy.
     */
    private ConstValuesProxyIndexedByUniqueKey<OENameReadOnlyInterface, OEReadOnlyInterface> oeConstValuesProxy;


    /**
     * Logger for CPR processes
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");


    /**
     * Creates the ATSU, OE instance.
     */
    private RULESATSUOEConstValuesProxyFactory()
    {
        // Static fields are initialized in textual order, and instance is declared above LOGGER,
        // so this constructor runs while LOGGER is still null; without this check the
        // function-logging calls below would get a null logger.
        if (LOGGER == null)
        {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // The getters check this flag, so the instance stays unusable until init succeeds.
        initialized = false;

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }



    /**
     * @return the ATSU ConstValuesProxy.
     */
    public ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> getATSUConstValuesProxy() throws ENVProxyException
    {
        // Throws if init has not completed, so the field below cannot be returned before it has
        // been assigned.
        checkInit();
        // The same proxy object is returned on every call and is shared by all callers.
        return atsuConstValuesProxy;
    }


    /**
     * @return a reference to the factory instance.
     */
    public static RULESATSUOEConstValuesProxyFactory getInstance()
    {
        // Created eagerly during class initialization, so every caller gets the same uninitialized
        // or initialized instance.
        return instance;
    }




    /**
     * @return the OE ConstValuesProxy.
     */
    public ConstValuesProxyIndexedByUniqueKey<OENameReadOnlyInterface, OEReadOnlyInterface> getOEConstValuesProxy() throws ENVProxyException
    {
        // Same guard as the ATSU getter: no proxy is handed out before init completes.
        checkInit();
        return oeConstValuesProxy;
    }

    /**
     * Initialize the proxies with the XML file paths given in the properties.
     */
    public void init(Properties properties) throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // The ATSU step runs first. If it throws, initOE is skipped and initialized stays false.
        initATSU(properties);
        // initOE uses no properties; its reader takes no file path here.
        initOE();
        // end of initialization
        initialized = true;

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }



    /**
     * Reusable method to verifies if this factory has been initialized.
     * @throws ENVProxyException in case the fct has not yet been initialized.
     */
    private void checkInit() throws ENVProxyException
    {
        // Because initialized is volatile, a thread that sees true here also sees the proxy fields
        // that init assigned before setting it.
        if (!initialized)
        {
            String message = "RULESATSUOEConstValuesProxyFactory not initialized.";
            Logger.CDMW_ERROR(LOGGER, message);

            // Uses PROXY_NOT_INITIALIZED so callers can tell this case apart from
            // PROXY_INIT_FAILED, which init raises.
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);

            throw exc;
        }
    }

    /**
     * Initialize the ATSU Proxies.
     */
    private void initATSU(Properties properties) throws ENVProxyException
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Updated before each step so a failure reports the step that was running. For example, a
        // ReadException from the SlopesCol read leaves it as "Error during Slope proxy
        // initialization.".
        String errorMessage = "";
        try
        {
            // RolesCol

            errorMessage = "Error during ASP RolesCol init. ";
            // Each property value is an XML file path, passed to the reader constructor as it
            // stands; the property keys are the configuration contract for this init.
            ConstValuesReader<RolesColReadOnlyInterface> rolesColReader = new RolesColXMLReader(properties.getProperty("conf.RolesCol.XMLFilePath"));
            // readAllItems loads every item of the collection, and it is the call that can raise
            // ReadException.
            rolesColReader.readAllItems();

            // LPCategoriesCol
            errorMessage = "Error during ASP LPCategoriesColReadOnlyInterface init. ";
            ConstValuesReader<LPCategoriesColReadOnlyInterface> lpCategoriesColXMLReader = new LPCategoriesColXMLReader(properties.getProperty("conf.LPCategoriesCol.XMLFilePath"));
            lpCategoriesColXMLReader.readAllItems();

            // CompatibleRulesCol
            errorMessage = "Error during CompatibleRulesCol XML Reader initialization.";
            // Typed as XmlReader rather than ConstValuesReader. It is still read through the same
            // readAllItems call.
            XmlReader<CompatibleRulesColReadOnlyInterface> compatibleRulesColXMLReader = new CompatibleRulesColXMLReader(properties.getProperty("common.CompatibleRulesCol.XMLFilePath"));
            compatibleRulesColXMLReader.readAllItems();

            // VolumesPointsCol
            errorMessage = "Error during VolumesPoints proxy initialization.";
            // The geometry collections, from volume points to volumes with slopes, are read one
            // after another. Their order also decides which error message is reported when several
            // files are bad, since only the first failure is raised.
            VolumesPointsColXMLReader volumesPoints = new VolumesPointsColXMLReader(properties.getProperty("asp.VolumesPointsCol.XMLFilePath"));
            volumesPoints.readAllItems();

            // VertexCol
            errorMessage = "Error during Vertices proxy initialization.";
            VertexColXMLReader vertice = new VertexColXMLReader(properties.getProperty("asp.VertexCol.XMLFilePath"));
            vertice.readAllItems();

            // SlopesCol
            errorMessage = "Error during Slope proxy initialization.";
            SlopesColXMLReader slopesCol = new SlopesColXMLReader(properties.getProperty("asp.SlopesCol.XMLFilePath"));
            slopesCol.readAllItems();

            // CylindricVolumesCol
            errorMessage = "Error during Cylindric Volumes proxy initialization.";
            CylindricVolumesColXMLReader cylindricVolumesCol = new CylindricVolumesColXMLReader(properties.getProperty("asp.CylindricVolumesCol.XMLFilePath"));
            cylindricVolumesCol.readAllItems();

            // VolumesWithSlopesCol
            errorMessage = "Error during Volumes with Slopes proxy initialization.";
            VolumesWithSlopesColXMLReader volumesWithSlopes = new VolumesWithSlopesColXMLReader(properties.getProperty("asp.VolumesWithSlopesCol.XMLFilePath"));
            volumesWithSlopes.readAllItems();


            // AirspaceVolumesCol
            errorMessage = "Error during RULES AirspaceVolumesColReadOnlyInterface init. ";
            ConstValuesReader<AirspaceVolumesColReadOnlyInterface> airspaceVolumesColXMLReader = new AirspaceVolumesColXMLReader(properties.getProperty("asp.AirspaceVolumesCol.XMLFilePath"));
            airspaceVolumesColXMLReader.readAllItems();

            // ControlVolumesCol
            errorMessage = "Error during RULES ControlVolumesColReadOnlyInterface init. ";
            ConstValuesReader<ControlVolumesColReadOnlyInterface> controlVolumesColXMLReader = new ControlVolumesColXMLReader(properties.getProperty("asp.ControlVolumesCol.XMLFilePath"));
            controlVolumesColXMLReader.readAllItems();

            // InterestVolumesCol
            errorMessage = "Error during ControlVolumesCol XML Reader initialization.";
            // The message set just above names ControlVolumesCol even though this step reads
            // InterestVolumesCol, so a failure here is reported under that text.
            XmlReader<InterestVolumesColReadOnlyInterface> interestVolumesColXMLReader = new InterestVolumesColXMLReader(properties.getProperty("common.InterestVolumesCol.XMLFilePath"));
            interestVolumesColXMLReader.readAllItems();

            // ATSUAirspaceCol
            errorMessage = "Error during RULES ATSUAirspaceColReadOnlyInterface init. ";
            ConstValuesReader<ATSUAirspaceColReadOnlyInterface> atsuAirspaceColXMLReader = new ATSUAirspaceColXMLReader(properties.getProperty("asp.ATSUAirspaceCol.XMLFilePath"));
            atsuAirspaceColXMLReader.readAllItems();


            // ATSUCol
            errorMessage = "Error during RULES ATSUsColReadOnlyInterface init. ";
            ConstValuesReader<ATSUsColReadOnlyInterface> atsusColXMLReader = new ATSUsColXMLReader(properties.getProperty("conf.ATSUsCol.XMLFilePath"));
            atsusColXMLReader.readAllItems();

            // SystemInstancesCol
            errorMessage = "Error during CONF SystemInstancesColReadOnlyInterface init. ";
            // SystemInstancesCol is the last collection read before the proxies are built.
            SystemInstancesColXMLReader systemInstancesColXMLReader = new SystemInstancesColXMLReader(properties.getProperty("conf.SystemInstancesCol.XMLFilePath"));
            systemInstancesColXMLReader.readAllItems();


            // The primary-key proxy is built from a fresh ATSUXMLReader with no file path given
            // here. Its constructor can raise BadParameterException, AoCreationException or
            // ProxyInitException, which the handlers below report.
            ConstValuesProxyIndexedByPrimaryKey< ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> atsusColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey< ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface>(
                            new ATSUXMLReader());
            // Wraps the primary-key proxy in an index that ATSUNameMultipleKeyFactory keys by ATSU
            // name. The field is assigned only when every earlier step has succeeded.
            atsuConstValuesProxy = new ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface>(atsusColConstValuesProxy,new ATSUNameMultipleKeyFactory());

        }
        catch (BadParameterException e)
        {
            // proxyInitFailed always throws, so control never reaches the return log below after a
            // failure.
            proxyInitFailed(errorMessage, e);
        }
        catch (AoCreationException e)
        {
            proxyInitFailed(errorMessage, e);
        }
        catch (ProxyInitException e)
        {
            proxyInitFailed(errorMessage, e);
        }
        catch (ReadException e)
        {
            proxyInitFailed(errorMessage, e);
        }


        // Reached only when every read and both proxy constructions succeeded.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Initialize the OE Proxies.
     */
    private void initOE() throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        try
        {
            // No file path is passed here, unlike the collection readers in initATSU.
            ConstValuesReader<OEReadOnlyInterface> oeConstValuesReader = new OEXMLReader();
            // The field is typed as a unique-key proxy, so ConstValuesProxyIndexedByPrimaryKey
            // must be a subtype of it. Lookups are then by OE name.
            oeConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<OENameReadOnlyInterface, OEReadOnlyInterface>(oeConstValuesReader);
        }
        catch (BadParameterException e)
        {
            // All three handlers use the same fixed message, since OE setup has only this one step
            // to name.
            proxyInitFailed("Error during OE proxy initialization.", e);
        }
        catch (AoCreationException e)
        {
            proxyInitFailed("Error during OE proxy initialization.", e);
        }
        catch (ProxyInitException e)
        {
            proxyInitFailed("Error during OE proxy initialization.", e);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    
    /**
     * Reusable method to throw an ENVProxyException when something went wrong during
     * the initialization of proxies
     * @param message an error message to be thrown.
     * @param cause the original exception that caused the init to fail.
     * @throws ENVProxyException always thrown every time the method is called.
     */
    private void proxyInitFailed(String message, Throwable cause) throws ENVProxyException
    {
        // Keeps the original exception as the cause, so callers of init can read the underlying
        // reader or proxy error.
        ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, cause);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
        // Never returns normally. Each catch block that calls this ends the init, leaving
        // initialized false.
        throw exc;
    }
}
