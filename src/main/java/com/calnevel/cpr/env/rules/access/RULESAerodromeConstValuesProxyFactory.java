/*
 * Loads aerodrome and airspace collections from XML files and builds four read-only lookup proxies
 * over them, shared through one instance per class loader. The init method reads each collection
 * from a file path taken from the given Properties. It then builds the aerodrome proxy and its
 * by-name index, the control-volume proxy, and the control-volume by-name proxy, in that order,
 * because each by-name proxy wraps a primary proxy built just before it. The getters check a
 * volatile initialized flag, which init sets only after every step has succeeded. Any read or
 * creation failure is logged and rethrown as an ENVProxyException of type PROXY_INIT_FAILED, so a
 * failing first call leaves the flag false.
 */
package com.calnevel.cpr.env.rules.access;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesPointsColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRulesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPCategoriesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPCategoriesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUsColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstancesColXMLReader;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.ControlVolumeAirspaceNameSecKeyFactory;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.rules.seckeyfactory.AerodromeNameMultipleKeyFactory;

import java.util.Properties;

/**
 * Singleton with a private constructor. Callers must obtain it through getInstance and call init
 * once before using any getter.
 */
public class RULESAerodromeConstValuesProxyFactory
{
   /**
    * Singleton instance
    */
   private static RULESAerodromeConstValuesProxyFactory instance = null;

   /**
    * Singleton initialization
    */
   static
   {
      // Eager creation in the static block means getInstance needs no lock and never returns null.
      // The static block sits above the LOGGER field, so it runs before LOGGER is assigned, and
      // the constructor therefore sees LOGGER as null.
      instance = new RULESAerodromeConstValuesProxyFactory();
   }

   /**
    * Logger
    */
   private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

   /**
    * Initialized flag
    */
   private volatile boolean initialized = false;

   /**
    * Aerodrome Const Values Proxy
    */
   private ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface> aerodromeConstValuesProxy = null;

   /**
    * Aerodrome Const Values Proxy indexed by Name
    */
   private ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeReadOnlyInterface> aerodromeConstValuesProxyIndexedByName = null;

   /**
    * Control Volumes Const Values Proxy
    */
   private ConstValuesProxyIndexedByPrimaryKey<AirspaceVolumeReadOnlyInterface, ControlVolumeReadOnlyInterface> controlVolumeConstValuesProxy = null;

   /**
    * Control Volumes Const Values Proxy indexed by Name
    */
   private ConstValuesProxyIndexedBySecondaryUniqueKey<AirspaceVolumeNameReadOnlyInterface, ControlVolumeReadOnlyInterface> controlVolumeSecKeyConstValuesProxy = null;

   /**
    * Default constructor
    */
   private RULESAerodromeConstValuesProxyFactory()
   {
      // Static initializers run in textual order, so LOGGER is still null when the static block
      // calls this constructor. Fetching the logger here gives the entry and exit logging below a
      // non-null logger. The field initializer then assigns LOGGER again afterwards.
      if (LOGGER == null)
      {
         LOGGER = Logger.Get_Logger("COMW_ENV");
      }
      FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

      // mark as not initialized
      this.initialized = false;

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
   }

   /**
    * 
    * @return the aerodrome const values proxy indexed by airport UID
    * @throws ENVProxyException thrown if the factory has not been initialized
    */
   public ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface> getAerodromeConstValuesProxy() throws ENVProxyException
   {
      // Fails fast with PROXY_NOT_INITIALIZED rather than handing out the null field, which is
      // what the caller would receive before init has completed.
      this.checkInit();

      return this.aerodromeConstValuesProxy;
   }

   /**
    * 
    * @return the aerodrome const values proxy indexed by airport name
    * @throws ENVProxyException thrown if the factory has not been initialized
    */
   public ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeReadOnlyInterface> getAerodromeConstValuesProxyIndexedByName() throws ENVProxyException
   {
      this.checkInit();

      return this.aerodromeConstValuesProxyIndexedByName;
   }

   /**
    * 
    * @return the control volume const values proxy indexed by airspace volume
    * @throws ENVProxyException thrown if the factory has not been initialized
    */
   public ConstValuesProxyIndexedByPrimaryKey<AirspaceVolumeReadOnlyInterface, ControlVolumeReadOnlyInterface> getControlVolumeConstValuesProxy() throws ENVProxyException
   {
      this.checkInit();

      return this.controlVolumeConstValuesProxy;
   }

   /**
    * 
    * @return the control volume const values proxy indexed by airspace volume name
    * @throws ENVProxyException thrown if the factory has not been initialized
    */
   public ConstValuesProxyIndexedBySecondaryUniqueKey<AirspaceVolumeNameReadOnlyInterface, ControlVolumeReadOnlyInterface> getControlVolumeSecKeyConstValuesProxy()
         throws ENVProxyException
   {
      this.checkInit();

      return this.controlVolumeSecKeyConstValuesProxy;
   }

   /**
    * 
    * @return RULESAerodromeConstValuesProxyFactory singleton instance
    */
   public static RULESAerodromeConstValuesProxyFactory getInstance()
   {
      // Returns the instance created at class load. It is usable only after init has completed;
      // until then every getter throws.
      return RULESAerodromeConstValuesProxyFactory.instance;
   }

   /**
    * Reads the collections from the XML files given in the properties, then creates the proxies.
    * @param a_properties properties holding the XML file paths
    * @throws ENVProxyException if a collection or a proxy cannot be initialized
    */
   public void init(Properties a_properties) throws ENVProxyException
   {
      FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

      // The message is reassigned before each read step. The shared catch blocks below then prefix
      // the step that failed, e.g. a ReadException with message M from the slopes reader becomes
      // "Error during Slope proxy initialization." followed by M.
      String errorMessage = null;

      // Read all the collections needed by the proxies
      try
      {
         // RolesCol XML Reader
         errorMessage = "Error during ASP RolesCol init. ";
         // Each reader here is a local object dropped after readAllItems. The proxies built later
         // receive fresh readers, such as an AerodromeXMLReader with no file path, not these
         // objects. A missing property key makes getProperty pass null as the path.
         ConstValuesReader<RolesColReadOnlyInterface> rolesColReader = new RolesColXMLReader(a_properties.getProperty("conf.RolesCol.XMLFilePath"));
         rolesColReader.readAllItems();

         // LPCategoriesColReadOnlyInterface XML Reader
         errorMessage = "Error during ASP LPCategoriesColReadOnlyInterface init. ";
         ConstValuesReader<LPCategoriesColReadOnlyInterface> lpCategoriesColXMLReader = new LPCategoriesColXMLReader(a_properties.getProperty("conf.LPCategoriesCol.XMLFilePath"));
         lpCategoriesColXMLReader.readAllItems();

         // Compatible Rules Collection XML Reader
         errorMessage = "Error during CompatibleRulesCol XML Reader initialization.";
         XmlReader<CompatibleRulesColReadOnlyInterface> compatibleRulesColXMLReader = new CompatibleRulesColXMLReader(a_properties.getProperty("common.CompatibleRulesCol.XMLFilePath"));
         compatibleRulesColXMLReader.readAllItems();

         // Volumes Points XML Reader
         errorMessage = "Error during VolumesPoints proxy initialization.";
         // The geometry collections (volume points, vertices, slopes, cylindric and sloped
         // volumes) are read before the airspace and control volume collections. Keep this order
         // when adding or moving steps, since the shown code does not reveal which later readers
         // rely on them.
         VolumesPointsColXMLReader volumesPoints = new VolumesPointsColXMLReader(a_properties.getProperty("asp.VolumesPointsCol.XMLFilePath"));
         volumesPoints.readAllItems();

         // Vertex XML Reader
         errorMessage = "Error during Vertices proxy initialization.";
         VertexColXMLReader vertice = new VertexColXMLReader(a_properties.getProperty("asp.VertexCol.XMLFilePath"));
         vertice.readAllItems();

         // Slope XML Reader
         errorMessage = "Error during Slope proxy initialization.";
         SlopesColXMLReader slopesCol = new SlopesColXMLReader(a_properties.getProperty("asp.SlopesCol.XMLFilePath"));
         slopesCol.readAllItems();

         // Cylindric Volumes XML Reader
         errorMessage = "Error during Cylindric Volumes proxy initialization.";
         CylindricVolumesColXMLReader cylindricVolumesCol = new CylindricVolumesColXMLReader(a_properties.getProperty("asp.CylindricVolumesCol.XMLFilePath"));
         cylindricVolumesCol.readAllItems();

         // Volumes with Slopes XML Reader
         errorMessage = "Error during Volumes with Slopes proxy initialization.";
         VolumesWithSlopesColXMLReader volumesWithSlopes = new VolumesWithSlopesColXMLReader(a_properties.getProperty("asp.VolumesWithSlopesCol.XMLFilePath"));
         volumesWithSlopes.readAllItems();

         // AirspaceVolumesColReadOnlyInterface XML Reader
         errorMessage = "Error during RULES AirspaceVolumesColReadOnlyInterface init. ";
         ConstValuesReader<AirspaceVolumesColReadOnlyInterface> airspaceVolumesColXMLReader = new AirspaceVolumesColXMLReader(a_properties.getProperty("asp.AirspaceVolumesCol.XMLFilePath"));
         airspaceVolumesColXMLReader.readAllItems();

         // ControlVolumesColReadOnlyInterface XML Reader
         errorMessage = "Error during RULES ControlVolumesColReadOnlyInterface init. ";
         ConstValuesReader<ControlVolumesColReadOnlyInterface> controlVolumesColXMLReader = new ControlVolumesColXMLReader(a_properties.getProperty("asp.ControlVolumesCol.XMLFilePath"));
         controlVolumesColXMLReader.readAllItems();

         // Interest Volumes Collection XML Reader
         errorMessage = "Error during ControlVolumesCol XML Reader initialization.";
         // The message text here names ControlVolumesCol although the reader is for interest
         // volumes. A failure in this step is reported with that text.
         XmlReader<InterestVolumesColReadOnlyInterface> interestVolumesColXMLReader = new InterestVolumesColXMLReader(a_properties.getProperty("common.InterestVolumesCol.XMLFilePath"));
         interestVolumesColXMLReader.readAllItems();

         // ATSUAirspaceColReadOnlyInterface XML reader
         errorMessage = "Error during RULES ATSUAirspaceColReadOnlyInterface init. ";
         ConstValuesReader<ATSUAirspaceColReadOnlyInterface> atsuAirspaceColXMLReader = new ATSUAirspaceColXMLReader(a_properties.getProperty("asp.ATSUAirspaceCol.XMLFilePath"));
         atsuAirspaceColXMLReader.readAllItems();

         // AerodromesColReadOnlyInterface XMLReader
         errorMessage = "Error during Aerodrome collection initialization.";
         AerodromesColXMLReader aerodromesColReader = new AerodromesColXMLReader(a_properties.getProperty("asp.AerodromesCol.XMLFilePath"));
         // The aerodromes collection is the only one read through initCollection. There,
         // ReadException and AoCreationException are turned into an ENVProxyException carrying
         // this same errorMessage, instead of being handled by the catch blocks below.
         this.initCollection(aerodromesColReader, errorMessage);

         // ATSUsColReadOnlyInterface XMLReader
         errorMessage = "Error during RULES ATSUsColReadOnlyInterface init. ";
         ConstValuesReader<ATSUsColReadOnlyInterface> atsusColXMLReader = new ATSUsColXMLReader(a_properties.getProperty("conf.ATSUsCol.XMLFilePath"));
         atsusColXMLReader.readAllItems();

         // SystemInstancesColReadOnlyInterface XML reader
         errorMessage = "Error during CONF SystemInstancesColReadOnlyInterface init. ";
         SystemInstancesColXMLReader systemInstancesColXMLReader = new SystemInstancesColXMLReader(a_properties.getProperty("conf.SystemInstancesCol.XMLFilePath"));
         systemInstancesColXMLReader.readAllItems();
      }
      catch (BadParameterException bpe)
      {
         // proxyInitFailed always throws, so a read failure ends init here. The proxy creation
         // steps below never run with a partly read set of collections.
         this.proxyInitFailed(errorMessage + bpe.getMessage(), bpe);
      }
      catch (AoCreationException ace)
      {
         this.proxyInitFailed(errorMessage + ace.getMessage(), ace);
      }
      catch (ReadException re)
      {
         this.proxyInitFailed(errorMessage + re.getMessage(), re);
      }

      // Order matters: initControlVolumesSecProxy wraps controlVolumeConstValuesProxy. Running it
      // before initControlVolumes would hand it the field's current value, null on the first call,
      // instead of a built proxy.
      this.initAerodrome();

      this.initControlVolumes();

      this.initControlVolumesSecProxy();

      // Reached only if every read and every proxy creation above returned normally, since each
      // failure path throws. Being volatile, the true value is seen by other threads calling the
      // getters after this write.
      this.initialized = true;

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
   }

   /**
    * Checks if the factory has been initialized.
    * 
    * @throws ENVProxyException if the factory has not been initialized.
    */
   private void checkInit() throws ENVProxyException
   {
      // All four getters funnel through this check, so none of them ever returns a proxy before
      // init has finished.
      if (!this.initialized)
      {
         String message = "RULESAerodromeConstValuesProxyFactory not initialized.";
         Logger.CDMW_ERROR(LOGGER, message);

         ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);

         // Records the exception in the function trace before throwing it. This is the exit log
         // for the calling getter, which otherwise has no return log of its own.
         FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
         throw exc;
      }
   }

   /**
    * Builds the aerodrome proxy keyed by airport UID from a new AerodromeXMLReader, then the
    * unique by-name index layered on that proxy. BadParameterException, AoCreationException and
    * ProxyInitException all become PROXY_INIT_FAILED with the same message prefix.
    */
   private void initAerodrome() throws ENVProxyException
   {
      FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

      try
      {
         ConstValuesReader<AerodromeReadOnlyInterface> aerodromeConstReader = new AerodromeXMLReader();

         // Create the Aerodrome Const Values Proxy
         this.aerodromeConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface>(aerodromeConstReader);

         // Uses the proxy assigned just above. If that constructor threw, this line is skipped and
         // the catch rethrows, so the by-name index is never built on a null primary proxy.
         this.aerodromeConstValuesProxyIndexedByName = new ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface, AerodromeReadOnlyInterface>(
               this.aerodromeConstValuesProxy, new AerodromeNameMultipleKeyFactory());
      }
      catch (BadParameterException e)
      {
         this.proxyInitFailed("Error during Aerodrome proxy initialization :" + e.getMessage(), e);
      }
      catch (AoCreationException e)
      {
         this.proxyInitFailed("Error during Aerodrome proxy initialization :" + e.getMessage(), e);
      }
      catch (ProxyInitException e)
      {
         this.proxyInitFailed("Error during Aerodrome proxy initialization :" + e.getMessage(), e);
      }

      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
   }

   /**
    * Initializes the control volumes proxies.
    * @throws ENVProxyException thrown if the proxy cannot be initialized
    */
   private void initControlVolumes() throws ENVProxyException
   {
      // Builds only the primary control-volume proxy, keyed by airspace volume. Its by-name view
      // is created separately in initControlVolumesSecProxy, which must run after this method.
      FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
      try
      {
         // The reader is created inline with no file path. It is not kept by this class; only the
         // proxy that wraps it is stored.
         this.controlVolumeConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<AirspaceVolumeReadOnlyInterface, ControlVolumeReadOnlyInterface>(
               new ControlVolumeXMLReader());
      }
      catch (BadParameterException e)
      {
         this.proxyInitFailed("Error during Control Volume proxy initialization :" + e.getMessage(), e);
      }
      catch (AoCreationException e)
      {
         this.proxyInitFailed("Error during Control Volume proxy initialization :" + e.getMessage(), e);
      }
      catch (ProxyInitException e)
      {
         this.proxyInitFailed("Error during Control Volume proxy initialization :" + e.getMessage(), e);
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
   }

   /**
    * Initializes the control volumes with sec key proxies.
    * @throws ENVProxyException thrown if the proxy cannot be initialized
    */
   private void initControlVolumesSecProxy() throws ENVProxyException
   {
      FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
      try
      {
         // Wraps the primary control-volume proxy with a key factory that derives the airspace
         // volume name as a unique secondary key. Only BadParameterException and
         // ProxyInitException are caught here, unlike the three types caught by the other proxy
         // builders.
         this.controlVolumeSecKeyConstValuesProxy = new ConstValuesProxyIndexedBySecondaryUniqueKey<AirspaceVolumeNameReadOnlyInterface, ControlVolumeReadOnlyInterface>(
               this.controlVolumeConstValuesProxy, (SecKeyFactory) new ControlVolumeAirspaceNameSecKeyFactory());
      }
      catch (BadParameterException e)
      {
         this.proxyInitFailed("Error during Control Volume Sec Key proxy initialization :" + e.getMessage(), e);
      }
      catch (ProxyInitException e)
      {
         this.proxyInitFailed("Error during Control Volume Sec Key proxy initialization :" + e.getMessage(), e);
      }
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
   }

   /**
    * Sends a PROXY_INIT_FAILED exception, and logs it
    * @param a_message error message
    * @param cause cause of the failure
    * @throws ENVProxyException always
    */
   private void proxyInitFailed(final String a_message, final Throwable cause) throws ENVProxyException
   {
      // Logs at error level before throwing, so the failure appears in the log even if a caller
      // catches the exception. The throw is unconditional; no code after a call to this method
      // runs.
      Logger.CDMW_ERROR(LOGGER, a_message);
      throw new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, a_message, cause);
   }

   /**
    * Reads all values from the collection
    * @param xmlReader reader to initialize the collection
    * @param errorMessage error message
    * @throws ENVProxyException if the collection cannot be initialized
    */
   private <T> void initCollection(XmlReader<T> xmlReader, String errorMessage) throws ENVProxyException
   {
      // Generic over the item type so that any XmlReader can be read with a caller-supplied
      // message prefix. In this class it is used only for the aerodromes collection.
      FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

      // Initialize the collection
      try
      {
         xmlReader.readAllItems();
      }
      catch (ReadException bpe)
      {
         // The caller's errorMessage is prefixed to the cause's message, matching the format init
         // uses for the readers it calls directly.
         this.proxyInitFailed(errorMessage + bpe.getMessage(), bpe);
      }
      catch (AoCreationException e)
      {
         this.proxyInitFailed(errorMessage + e.getMessage(), e);
      }

      // Reached only when readAllItems returned normally, since both catch branches throw through
      // proxyInitFailed.
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
   }
}
