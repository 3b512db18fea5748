/*
 * Builds and hands out one shared set of read-only const-values proxies over aircraft, airline and
 * performance XML data. Code in this package must first run one of the init methods. It loads
 * ConstValuesProxy.properties from beside this class, puts a dataset directory in place of the
 * %SPV_CURRENT% tag in the property values, then runs six init helpers in a fixed order. Each
 * helper takes XML file paths from those properties, builds readers, loads collections and wraps
 * readers in proxies. Every public getter passes through checkInit, so it throws until an init has
 * finished, and every failure is logged and rethrown as an ENVProxyException through
 * proxyInitFailed.
 */
package com.calnevel.cpr.env.acr.factory;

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
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformancesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformancesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.ModifiableAircraftPerformancesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.ModifiableAircraftPerformancesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.ModifiableAircraftPerformancesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.ModifiableAircraftPerformancesXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePreferenceKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.DefaultAirlinePerformancePreferencesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.DefaultAirlinePerformancePreferencesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AircraftClassesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AircraftClassesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AirlineReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AirlineXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.CompanyNamesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.CompanyNamesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.DefaultPerformanceClassColXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.DefaultPerformanceClassReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.DefaultPerformanceClassXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters.AircraftParametersColXMLReader;
import com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters.AircraftParametersReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters.AircraftParametersXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class implements Factory creation for Acr Const Values Proxies
 *
 *
 */

public class ACRConstValuesProxyFactory {

    /**
     * Unique instance of ACRConstValuesProxyFactory 
     */
    private static ACRConstValuesProxyFactory instance = new ACRConstValuesProxyFactory();
    
    /**
     * Properties file name
     */
    private final String RESOURCES_FILE  = "ConstValuesProxy.properties";
    
    /**
     * Aircraft classes Col Const value proxy
     */
    private ConstValuesProxyIndexedByUniqueKey<Integer,AircraftClassesColReadOnlyInterface> aircraftClassesColConstValuesProxy;
    
    /**
     * Proxy over the company names collection, keyed by Boolean, assigned by initCompanyNamesCol
     * together with airlinesConstValuesProxy. The field is typed as the unique-key proxy while the
     * helper stores a primary-key proxy, which compiles only because that class is assignable to
     * this type; the same holds for the other unique-key fields.
     */
    private ConstValuesProxyIndexedByUniqueKey<Boolean,CompanyNamesColReadOnlyInterface> companyNamesColConstValuesProxy;

    /**
     * Proxy over airline items keyed by airline name. Its reader is built with no file path, after
     * initCompanyNamesCol has read the company names collection fully.
     */
    private ConstValuesProxyIndexedByUniqueKey<AirlineNameReadOnlyInterface,AirlineReadOnlyInterface> airlinesConstValuesProxy;

    /**
     * Const value proxy for AircraftParameters interface
     */
    private ConstValuesProxyIndexedByUniqueKey<Boolean,AircraftParametersReadOnlyInterface> aircraftParametersConstValuesProxy;
    
    /**
     * Proxy over aircraft performance items keyed by ICAO type designator. It is built in
     * initAircraftPerformances right after the performances collection reader has read all its
     * items.
     */
    private ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface,AircraftPerformanceReadOnlyInterface> aircraftPerformanceConstValuesProxy;
    
    /**
     * Airline Performance Preferences Const Values
     */
    private ConstValuesProxyIndexedByPrimaryKey<AirlinePreferenceKeyReadOnlyInterface,AirlinePerformancePreferencesReadOnlyInterface> airlinePerformancePreferencesConstValuesProxy;

    /**
     * Proxy over default performance classes keyed by AircraftTurbulence, assigned by
     * initDefaultAircraftPerformances.
     */
    private ConstValuesProxyIndexedByUniqueKey<AircraftTurbulence,DefaultPerformanceClassReadOnlyInterface> defaultPerformanceClassConstValuesProxy;
    
    /**
     * Initialization flag
     */
    private volatile boolean initialized;
    
    /**
     * Proxy over the default airline performance preferences collection, keyed by Boolean.
     * initAirlinePerformancePreferences builds it straight from the collection reader, without
     * calling readAllItems on that reader.
     */
    private ConstValuesProxyIndexedByUniqueKey<Boolean,DefaultAirlinePerformancePreferencesColReadOnlyInterface> defaultAirlinePerformancePreferencesColConstValuesProxy;

	/**
	 * Proxy over modifiable aircraft performances keyed by ICAO type designator. It is built in
	 * initAircraftPerformances after the modifiable collection reader has read all its items.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface, ModifiableAircraftPerformancesReadOnlyInterface> modifiableAircraftPerformancesConstValuesProxy;
	
	/**
     * Application logger.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    /**
     * Method called when instance creation
     */
    private ACRConstValuesProxyFactory() {
    	// Static initializers run in textual order, and instance is created above LOGGER. So when
    	// this constructor runs from that initializer, LOGGER is still null, and this check
    	// fetches the logger so the logging calls below have one. LOGGER's own initializer then
    	// assigns it a second time.
    	if (LOGGER == null) {
			// Get the application logger.
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}

    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // The flag turns true only at the end of a successful init; until then checkInit rejects
        // every getter.
        initialized = false;
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
    
    /**
     * Like every getter below, this checks the flag first. After init has returned normally, all
     * nine proxy fields have been assigned, so the value returned is the proxy that init built.
     */
    public ConstValuesProxyIndexedByUniqueKey<Integer,AircraftClassesColReadOnlyInterface> 
    getAircraftClassesColConstValuesProxy()throws ENVProxyException { 
    
    	checkInit();
    	return aircraftClassesColConstValuesProxy;    
    }
    
    public  ConstValuesProxyIndexedByUniqueKey<Boolean,CompanyNamesColReadOnlyInterface> 
    getCompanyNamesColConstValuesProxy()throws ENVProxyException { 
    
    	checkInit();
    	return companyNamesColConstValuesProxy; 
    }
        
    public  ConstValuesProxyIndexedByUniqueKey<AirlineNameReadOnlyInterface,AirlineReadOnlyInterface>
    getAirlinesConstValuesProxy() throws ENVProxyException {
        
        checkInit();
        return airlinesConstValuesProxy;
    }
    
    public  ConstValuesProxyIndexedByUniqueKey<Boolean,AircraftParametersReadOnlyInterface> 
    getAircraftParametersConstValuesProxy()throws ENVProxyException {
    	 
       checkInit();
       return aircraftParametersConstValuesProxy;
          
    }

    public  ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface,AircraftPerformanceReadOnlyInterface> 
    getAircraftPerformanceConstValuesProxy()throws ENVProxyException {
       
       checkInit();
       return aircraftPerformanceConstValuesProxy;
    
    }
    
    public  ConstValuesProxyIndexedByPrimaryKey<AirlinePreferenceKeyReadOnlyInterface,AirlinePerformancePreferencesReadOnlyInterface>
    getAirlinePerformancePreferencesConstValuesProxy()throws ENVProxyException {
    
       checkInit();
       return airlinePerformancePreferencesConstValuesProxy;
    
    }
    
    public  ConstValuesProxyIndexedByUniqueKey<AircraftTurbulence,DefaultPerformanceClassReadOnlyInterface> getDefaultPerformanceClassConstValuesProxy() throws ENVProxyException{
    	
    	checkInit();
    	return defaultPerformanceClassConstValuesProxy;
    }
    
    public ConstValuesProxyIndexedByUniqueKey<Boolean, DefaultAirlinePerformancePreferencesColReadOnlyInterface> getDefaultAirlinePerformancePreferencesColConstValuesProxy() throws ENVProxyException{
    	
    	checkInit();
    	return defaultAirlinePerformancePreferencesColConstValuesProxy;
    }
    
    /**
     * Singleton pattern: return unique instance of ACRConstValuesProxyFactory  
     * 
     * @return instance of ACRConstValuesProxyFactory
     */
    public static ACRConstValuesProxyFactory getInstance(){
        
         // The single instance is created when the class is initialized, which the JVM does once,
         // and every caller shares it. It stays uninitialized until code in this package calls
         // init, because both init methods are package-private.
         return instance;
    }
    
    /**
     * Purpose:
     * <p> Gets the modifiableAircraftPerformancesConstValuesProxy which can be used to read 
     *     the Modifiable Aircraft Performance.
     *
     * <B>Thrown Exceptions: ENVProxyException
     * @return  an instance of ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface,ModifiableAircraftPerformancesReadOnlyInterface>
     * @throws ENVProxyException : The proxy is not initialized.
     */
    public ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface,ModifiableAircraftPerformancesReadOnlyInterface> 
    getModifiableAircraftPerformancesConstValuesProxy()throws ENVProxyException {
    	
    	checkInit();
    	return modifiableAircraftPerformancesConstValuesProxy;
    }
    
    
    
    /**
     * triggers loading of the Proxy contents.
     * @throws ENVProxyException - if problem occurs.
     */
    void init() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // A repeat call only logs and returns. It keeps the proxies built the first time and does
        // not read the properties or the directory again.
        if (initialized) {
            Logger.CDMW_INFO_NOALERT(LOGGER, "ACRConstValuesProxyFactory already initialized.");
        } else {


            // get the dataset home directory from an environment variable
            String xmlDirectory = System.getenv("DATASET_HOME");

            // System.getenv above yields null when DATASET_HOME is unset, and that null is passed
            // on unchanged to replacePropertiesTags.
            Properties properties  = new Properties();

            // Only IOException is caught here. The ENVProxyException thrown for a missing resource
            // file is not an IOException, so it passes straight out of init.
            try {
                // load property file
                InputStream ressourceFileStream = this.getClass().getResourceAsStream(RESOURCES_FILE);
                // A relative resource name resolves against this class's package, so the file
                // looked up is com/calnevel/cpr/env/acr/factory/ConstValuesProxy.properties on the
                // class path. The stream is null when that file is absent.
                if (ressourceFileStream == null) {
                    String message = "Resources file not found.";

                    ENVProxyException exc = null;
                    Logger.CDMW_ERROR(LOGGER, message);
                    exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message);
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER, exc);
                    throw exc;

                }
                // Properties.load reads the key=value entries. A key absent from the file later
                // makes getProperty return null, and that null goes on to the matching reader
                // constructor.
                properties.load(ressourceFileStream);
                ressourceFileStream.close();
                // update configuration file paths
                ENVProxyImpl.replacePropertiesTags(properties, "%SPV_CURRENT%", xmlDirectory);

            } catch (IOException e) {
                // proxyInitFailed always throws, so a load failure ends init here and none of the
                // helpers below run.
                proxyInitFailed("Error while loading properties file.",e);

            }
            // The helpers run in this order, and each throws on failure. A failure in one leaves
            // the later proxies unassigned and the flag false, so a later init call runs every
            // step again from the start.
            initCompanyNamesCol(properties);
            initAircraftParameters(properties);
            initAircraftPerformances(properties);
            initDefaultAircraftPerformances(properties);
            initAircraftClassesCol(properties);
            initAirlinePerformancePreferences(properties);
            // Set last, so the getters open only after all six helpers have returned without
            // throwing.
            initialized = true;
        }

        // Reached both after a first successful load and after a repeat call. Failures leave
        // through an exception that has already been logged with CDMW_LOG_FUNCTION_EXCEPTION.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    }
    
    /**
     * triggers loading of the Proxy contents.
     * @param xmlDirectory the dataset home directory
     * @throws ENVProxyException if problem occurs.
     */
    void init(String  xmlDirectory) throws ENVProxyException {
        // Same steps as init(), except that the dataset directory comes from the argument instead
        // of the DATASET_HOME environment variable.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (initialized) {
            Logger.CDMW_INFO_NOALERT(LOGGER, "ACRConstValuesProxyFactory already initialized.");
        } else {

            Properties properties  = new Properties();

            try {
                // load property file
                InputStream ressourceFileStream = this.getClass().getResourceAsStream(RESOURCES_FILE);
                if (ressourceFileStream == null) {
                    String message = "Resources file not found.";

                    ENVProxyException exc = null;
                    Logger.CDMW_ERROR(LOGGER, message);
                    exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message);
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER, exc);
                    throw exc;

                }
                properties.load(ressourceFileStream);
                ressourceFileStream.close();

                // update configuration file paths
                ENVProxyImpl.replacePropertiesTags(properties, "%SPV_CURRENT%", xmlDirectory);

            } catch (IOException e) {
                // As in init(), this always throws, so the helpers below run only when the
                // properties were loaded.
                proxyInitFailed("Error while loading properties file.",e);

            }
            // Same helper order as init(), with the same effect when one of them fails part way
            // through.
            initCompanyNamesCol(properties);
            initAircraftParameters(properties);
            initAircraftPerformances(properties);
            initDefaultAircraftPerformances(properties);
            initAircraftClassesCol(properties);
            initAirlinePerformancePreferences(properties);
            initialized = true;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

    }
    
    /**
     * @throws ENVProxyException if the ACRConstValuesProxyFactory is not initialized.
     */
    private void checkInit() throws ENVProxyException {
        
        // Every public getter calls this before returning its field. Until an init has completed,
        // each getter therefore fails with PROXY_NOT_INITIALIZED instead of returning an
        // unassigned proxy.
        if (!initialized) {
            String message = "ACRConstValuesProxyFactory not initialized.";

            ENVProxyException exc = null;
            Logger.CDMW_ERROR(LOGGER, message);
            exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER, exc);
            throw exc;
            
        }
    }
    
    /**
     * initialize AircraftClassesCol proxy
     * @throws ENVProxyException if initialization fails
     */
    private void initAircraftClassesCol(Properties properties) throws ENVProxyException{
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        try{
            
            // Unlike most helpers, no readAllItems call is made here: the collection reader goes
            // straight into the proxy constructor.
            ConstValuesReader<AircraftClassesColReadOnlyInterface> aircraftClassesColXMLReader = 
            		new AircraftClassesColXMLReader(properties.getProperty("acr.AircraftClassesCol.XMLFilePath"));
            
            aircraftClassesColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Integer,AircraftClassesColReadOnlyInterface>(aircraftClassesColXMLReader);
			
        }catch(BadParameterException e) {
			// Each exception type is caught separately and converted in the same way, keeping the
			// original exception as the cause.
			proxyInitFailed("Error during Aircraft Classes Collection proxy initialization :"+ e.getMessage(), e);	
		}catch (AoCreationException e) {
			proxyInitFailed("Error during Aircraft Classes Collection proxy initialization :"+ e.getMessage(), e);
		}catch (ProxyInitException e) {
			proxyInitFailed("Error during Aircraft Classes Collection proxy initialization :"+ e.getMessage(), e);
		}        

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
    
    /**
     * initialize CompanyNamesCol proxy
     * @throws ENVProxyException if initialization fails
     */
    private void initCompanyNamesCol(Properties properties) throws ENVProxyException{
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        try{
            
          	ConstValuesReader<CompanyNamesColReadOnlyInterface> companyNamesColXMLReader = 
          		  new CompanyNamesColXMLReader(properties.getProperty("acr.CompanyNamesCol.XMLFilePath"));
                // The collection is read fully here, before either proxy is built. A ReadException
                // from this call is caught by the last catch below.
                companyNamesColXMLReader.readAllItems();

          	// Built without a file path, unlike the collection reader above it.
          	ConstValuesReader<AirlineReadOnlyInterface> airlineXMLReader = new AirlineXMLReader();
        
            companyNamesColConstValuesProxy = new 
            		ConstValuesProxyIndexedByPrimaryKey<Boolean,CompanyNamesColReadOnlyInterface>(companyNamesColXMLReader);
            
            airlinesConstValuesProxy = new 
                    ConstValuesProxyIndexedByPrimaryKey<AirlineNameReadOnlyInterface,AirlineReadOnlyInterface>(airlineXMLReader);
            
        }catch(BadParameterException e) {
			// Failures in this method are reported with the Aircraft Classes Collection message,
			// the same text that initAircraftClassesCol uses.
			proxyInitFailed("Error during Aircraft Classes Collection proxy initialization :"+ e.getMessage(), e);	
		}catch (AoCreationException e) {
			proxyInitFailed("Error during Aircraft Classes Collection proxy initialization :"+ e.getMessage(), e);
		}catch (ProxyInitException e) {
			proxyInitFailed("Error during Aircraft Classes Collection proxy initialization :"+ e.getMessage(), e); 
		} catch(ReadException e) {
			proxyInitFailed("Error during Aircraft Classes Collection proxy initialization :"+ e.getMessage(), e);
        }        

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }
    
    /**
     * initialize AircraftParameters proxy
     * @throws ENVProxyException if initialization fails
     */
    private void initAircraftParameters(Properties  properties) throws ENVProxyException{

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        try {
            // Passed only to initCollection, so read failures of the collection carry this text.
            // Construction failures in the catch blocks below carry the AircraftParameters message
            // instead.
            String ERROR_MESSAGE = "Error during Aircraft Parameters collection initialization.";
            // initialize AircraftParameters ConstValuesProxy
            AircraftParametersColXMLReader aircraftParamsCol = 
            		new AircraftParametersColXMLReader(properties
                    .getProperty("acr.AircraftParametersCol.XMLFilePath"));

            // The item reader takes no file path; only the collection reader above is given a path
            // from the properties.
            ConstValuesReader<AircraftParametersReadOnlyInterface> aircraftParametersXMLReader = 
            		new AircraftParametersXMLReader();

            // load aircraftParamsCol in memory
            initCollection(aircraftParamsCol, ERROR_MESSAGE);

            // Built only after initCollection has returned, so a collection read failure leaves
            // this field unassigned.
            aircraftParametersConstValuesProxy =
                    new ConstValuesProxyIndexedByPrimaryKey<Boolean, AircraftParametersReadOnlyInterface>(aircraftParametersXMLReader);
        }catch (BadParameterException e) {
            proxyInitFailed("Error during AircraftParameters proxy initialization : " + e.getMessage(), e);
        }catch (AoCreationException e) {
            proxyInitFailed("Error during AircraftParameters proxy initialization : "+ e.getMessage(), e);
        }catch (ProxyInitException e) {
            proxyInitFailed("Error during AircraftParameters proxy initialization : "+ e.getMessage(), e);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        
    }
        
    private void initAircraftPerformances(Properties properties) throws ENVProxyException {
    
       // Two collection readers are each read fully before the proxy over their item type is
       // built, the aircraft performances first. A read failure in the first leaves both proxy
       // fields unassigned, while one in the second leaves only the modifiable proxy unassigned.
       FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
       
       try {
        	ConstValuesReader<AircraftPerformancesColReadOnlyInterface> aircraftPerformancesColXMLReader = 
               	new AircraftPerformancesColXMLReader(properties.getProperty("acr.AircraftPerformancesCol.XMLFilePath"));
        	aircraftPerformancesColXMLReader.readAllItems();
        	 aircraftPerformanceConstValuesProxy = 
        	    	new ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface,AircraftPerformanceReadOnlyInterface>(
        	                                                 new AircraftPerformanceXMLReader());

        	/* Load Modifiable Aircraft Performances */
        	ConstValuesReader<ModifiableAircraftPerformancesColReadOnlyInterface> modifiableAircraftPerformancesColXMLReader =
        		new ModifiableAircraftPerformancesColXMLReader(properties.getProperty("acr.ModifiableAircraftPerformancesCol.XMLFilePath"));
        	modifiableAircraftPerformancesColXMLReader.readAllItems();
        	
        	modifiableAircraftPerformancesConstValuesProxy = new
        			ConstValuesProxyIndexedByPrimaryKey<ICAOAircraftTypeDesignatorReadOnlyInterface, ModifiableAircraftPerformancesReadOnlyInterface>( 
        			    new ModifiableAircraftPerformancesXMLReader());
			
		} catch (BadParameterException e) {
           // These messages use the AircraftParameters text, the same as initAircraftParameters,
           // although this method builds the performance proxies.
           proxyInitFailed("Error during AircraftParameters proxy initialization :" + e.getMessage(), e);
        } catch (AoCreationException e) {
           proxyInitFailed("Error during AircraftParameters proxy initialization :"+ e.getMessage(), e);
        } catch (ProxyInitException e) {
           proxyInitFailed("Error during AircraftParameters proxy initialization :"+ e.getMessage(), e);
        } catch(ReadException e) {
			proxyInitFailed("Error during AircraftParameters proxy initialization :"+ e.getMessage(), e);
		}        
       
       FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
       
    }
    
    private void initAirlinePerformancePreferences(Properties properties) throws ENVProxyException {
    	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
        try {
        	// Both collection readers are constructed before anything is read, so an exception
        	// from either constructor stops the method before any items are read.
        	ConstValuesReader<AirlinePerformancePreferencesColReadOnlyInterface> airlinePerformancePreferencesColXMLReader = 
               	new AirlinePerformancePreferencesColXMLReader(properties.getProperty("acr.AirlinePerformancePreferencesCol.XMLFilePath"));
        	
        	ConstValuesReader<DefaultAirlinePerformancePreferencesColReadOnlyInterface> defaultAirlinePerformancePreferencesColReader = 
               	new DefaultAirlinePerformancePreferencesColXMLReader(properties.getProperty("acr.DefaultAirlinePerformancePreferencesCol.XMLFilePath"));
        	
        	// Only the preferences collection is read fully; the default preferences reader is
        	// wrapped unread below.
        	airlinePerformancePreferencesColXMLReader.readAllItems();
            
        	airlinePerformancePreferencesConstValuesProxy = new
        			ConstValuesProxyIndexedByPrimaryKey<AirlinePreferenceKeyReadOnlyInterface, AirlinePerformancePreferencesReadOnlyInterface>( 
        			    new AirlinePerformancePreferencesXMLReader());
        	
        	// The default preferences collection reader goes into the proxy directly; the item
        	// reader above is given no file path.
        	defaultAirlinePerformancePreferencesColConstValuesProxy =
        			new ConstValuesProxyIndexedByPrimaryKey<Boolean, DefaultAirlinePerformancePreferencesColReadOnlyInterface>(
        					defaultAirlinePerformancePreferencesColReader);
        				
        } catch (BadParameterException e) {
            proxyInitFailed("Error during AirlinePerformancePreference proxy initialization :" + e.getMessage(), e);
        } catch (AoCreationException e) {
            proxyInitFailed("Error during AirlinePerformancePreference proxy initialization :"+ e.getMessage(), e);
        } catch (ProxyInitException e) {
            proxyInitFailed("Error during AirlinePerformancePreference proxy initialization :"+ e.getMessage(), e);
        } catch(ReadException e) {
            proxyInitFailed("Error during AirlinePerformancePreference proxy initialization :"+ e.getMessage(), e);
        }        
       
       FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
       
    }
    
    /**
     * read all items for an XmlReader
     * @param xmlReader XmlReader which must read all
     * @param errorMessage error message if read fails
     * @throws ENVProxyException if read fails
     */
    private<T> void initCollection(XmlReader<T> xmlReader,String errorMessage) throws ENVProxyException {
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");  
        
        // Only ReadException and AoCreationException are converted here, both with the caller's
        // message. Any other exception from readAllItems passes to the caller unchanged.
        try {
            // load the collection in memory
            xmlReader.readAllItems();
        } catch (ReadException bpe) {
            proxyInitFailed(errorMessage,bpe);
        } catch (AoCreationException e) {
            proxyInitFailed(errorMessage,e);
        }
        
      FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");  
    }
    
    
    private void initDefaultAircraftPerformances(Properties  properties) throws ENVProxyException {
    
    	 FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
       
    	 try {
    		 // Passed only to initCollection, so a read failure of the collection is logged with
    		 // this text.
    		 String ERROR_MESSAGE = "Error during DefaultPerformance collection initialization.";
             
    		 DefaultPerformanceClassColXMLReader defaultPerformanceClassCol = new 
    				DefaultPerformanceClassColXMLReader(properties.getProperty("acr.DefaultPerformanceClassCol.XMLFilePath"));
    		
    		 // The item reader needs no path. The collection is loaded through initCollection, and
    		 // the item reader is then read directly. Its ReadException falls to the catch blocks
    		 // of this method with their AircraftDefaultPerformances message, not to
    		 // initCollection.
    		 ConstValuesReader<DefaultPerformanceClassReadOnlyInterface> defaultPerformanceClassXMLReader = new 
    				 DefaultPerformanceClassXMLReader();
             
    		 // load DefaultPerformanceClassCol in memory
             initCollection(defaultPerformanceClassCol, ERROR_MESSAGE);
             //initialize DefaultPerformanceClass ConstValuesProxy
             defaultPerformanceClassXMLReader.readAllItems();
             // Wrapped only after both reads succeeded, so any read failure leaves this field
             // unassigned.
             defaultPerformanceClassConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<AircraftTurbulence, DefaultPerformanceClassReadOnlyInterface>(defaultPerformanceClassXMLReader);
        
    	 } catch (BadParameterException e) {
          proxyInitFailed("Error during AircraftDefaultPerformances proxy initialization :" + e.getMessage(), e);
    	 } catch (AoCreationException e) {
          proxyInitFailed("Error during AircraftDefaultPerformances proxy initialization :"+ e.getMessage(), e);
    	 } catch (ProxyInitException e) {
          proxyInitFailed("Error during AircraftDefaultPerformances proxy initialization :"+ e.getMessage(), e);
    	 } catch(ReadException e) {
			proxyInitFailed("Error during AircraftDefaultPerformances proxy initialization :"+ e.getMessage(), e);
    	 }        
	  
    	  FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
  
    	
    
    }
    
    

    /**
     * throws a init fail Exception
     * @param msg shown description
     * @param e original exception
     * @throws ENVProxyException
     */
    private void proxyInitFailed(String msg,Throwable e) throws ENVProxyException {
        
        // Always throws and never returns. Callers rely on this: code after a catch block that
        // calls it is reached only when nothing failed.
        ENVProxyException exc = null;
        Logger.CDMW_ERROR(LOGGER, msg);
        // The original exception is kept as the cause, so its message and stack trace stay
        // reachable from the thrown ENVProxyException.
        exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, msg,e);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (LOGGER, exc);
        throw exc;
    }
    
    
}
