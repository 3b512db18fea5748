package com.calnevel.cpr.comw.commontech;

import cdmw.logging.FunctionLogger;
import cdmw.logging.LevelType;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.filemng.CalnevelFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Properties;

/**
 * This class contains common definitions
 */
 public class CommonDefs {
	/** No action */
	public final static int NO_ACTION = 0;

	/** Process restart with the same process identifier */
	public final static int RESTART_PROCESS = 1;
    
	/**Restart all processes of the application */
	public final static int RESTART_APPLICATION = 2;
	
	/** Node restart */
	public final static int RESTART_NODE =  3;
	
	/** Stop of the process */
	public final static int STOP_PROCESS = 4;
	
	/** Stop all processes of the application */
	public final static int STOP_APPLICATION = 5;

	/** Stop of all nodes */
	public final static int STOP_NODE = 6;

	/**Restart all processes of the local application */
	public final static int RESTART_LOCAL_APPLICATION = 7;
	
	/** Stop of all applicatio local processes */
	public final static int STOP_LOCAL_APPLICATION = 8;
	
	/* *****************************************************************
	 Collections management
	*******************************************************************/
	
	/** No collection version set (data collection management is not needed) */
	public final static int INIT_VERSION = -1;
	
	/** The collection version is set by the XML file version (used by the
	 data loader) */
	public final static int XML_VERSION = -2;

	/** The collection version is compared with all the collection versions of the
	 system */
	public final static int ANY_VERSION = -3;
	
	/** Obsolete collection version */
	public final static int OBSOLETE_VERSION = -4;
	
	/* *****************************************************************
	 Log levels
	*******************************************************************/
	/**LEVEL COMW_INTERFACE  1 << 14 */
	public final static LevelType INTERFACE = new LevelType(1<<14);
	/**LEVEL COMW_PERFO_PROBE  1 << 15  */
	public final static LevelType PERFO_PROBE = new LevelType(1<<15);
	/**LEVEL COMW_PERFO_PROFILING  1 << 16  */
	public final static LevelType PERFO_PROFILING = new LevelType(1<<16);
	/**LEVEL COMW_PERFO_DEBUG_DEV  1 << 17  */
	public final static LevelType PERFO_DEBUG_DEV = new LevelType(1<<17);
	/**LEVEL COMW_PERFO_DEBUG_INT  1 << 18  */
	public final static LevelType PERFO_DEBUG_INT = new LevelType(1<<18);
	/**LEVEL COMW_PERFO_DEBUG_RDI  1 << 19  */
	public final static LevelType PERFO_DEBUG_RDI = new LevelType(1<<19);
	
	/* *****************************************************************
	 Default directories + environment variables
	*******************************************************************/
	/** Core Common DATASET_HOME environment variable */
	public final static String DATASET_HOME = "DATASET_HOME";

	/** Core Common DPR_FUNC_DATA_HOME directory */
	public final static String DPR_FUNC_DATA_HOME = System.getenv(DATASET_HOME) + "/DPR_FUNC_DATA";

	/** Core Common DPR_TECH_DEP_HOME directory */
	public final static String DPR_TECH_DEP_HOME = System.getenv(DATASET_HOME) + "/DPR_TECH_DEP";

	/** Core Common DPR_TECH_COM_HOME directory */
	public final static String DPR_TECH_COM_HOME = System.getenv(DATASET_HOME) + "/DPR_TECH_HOME";

	// Locales
	private static Locale TheIhmLocale = null;
	/**
	 * Both locales stay null until getLocales runs. The getters call it on first use.
	 */
	private static Locale TheSrvLocale = null;
	
	// The trace logger
	private static Logger LOGGER;
	
	/**
	 * Functions that print logs with specific log level (LEVEL_INTERFACE)
	 * @param msg The message to print out
	 */
	public static void COMW_INTERFACE(Logger logger, String msg, Throwable thr){
		Logger.CDMW_LOG_NOALERT(logger, INTERFACE, msg, thr);
	}

	public static void COMW_INTERFACE(Logger logger, String msg){
		Logger.CDMW_LOG_NOALERT(logger, INTERFACE, msg,(Object) 1);
	}
	/**
	 * Functions that print logs with specific log level (LEVEL_PERFO_PROBE)
	 * @param msg The message to print out
	 */
	public static void COMW_PERFO_PROBE(Logger logger, String msg, Throwable thr){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_PROBE, msg, thr);
	}
	public static void COMW_PERFO_PROBE(Logger logger, String msg){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_PROBE, msg,(Object) 1);
	}
	/**
	 * Functions that print logs with specific log level (LEVEL_PERFO_PROFILING)
	 * @param msg The message to print out
	 */
	public static void COMW_PERFO_PROFILING(Logger logger, String msg, Throwable thr){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_PROFILING, msg, thr);
	}
	public static void COMW_PERFO_PROFILING(Logger logger, String msg){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_PROFILING, msg,(Object) 1);
	}
	/**
	 * Function that prints logs with specific log level (PERFO_DEBUG_DEV)
	 * @param msg The message to print out
	 */
	public static void COMW_PERFO_DEBUG_DEV(Logger logger, String msg){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_DEBUG_DEV, msg,(Object) 1);
	}
	public static void COMW_PERFO_DEBUG_DEV(Logger logger, String msg, Throwable thr){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_DEBUG_DEV, msg, thr);
	}
	/**
	 * Function that prints logs with specific log level (PERFO_DEBUG_INT)
	 * @param msg The message to print out
	 */
	public static void COMW_PERFO_DEBUG_INT(Logger logger, String msg){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_DEBUG_INT, msg,(Object) 1);
	}
	public static void COMW_PERFO_DEBUG_INT(Logger logger, String msg, Throwable thr){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_DEBUG_INT, msg, thr);
	}
	/**
	 * Function that prints logs with specific log level (PERFO_DEBUG_RDI)
	 * @param msg The message to print out
	 */
	public static void COMW_PERFO_DEBUG_RDI(Logger logger, String msg){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_DEBUG_RDI, msg,(Object) 1);
	}
	public static void COMW_PERFO_DEBUG_RDI(Logger logger, String msg, Throwable thr){
		Logger.CDMW_LOG_NOALERT(logger, PERFO_DEBUG_RDI, msg, thr);
	}
    
    // Compare the version number
    public static boolean isMoreRecent(int collectionVersion1, int collectionVersion2) {
		boolean result = false;
        // Both versions are widened to long so the subtraction cannot overflow. For example,
        // MAX_VALUE minus -4 fits in a long but not in an int.
        long diff = (long)collectionVersion1 - (long)collectionVersion2;
        // |diff| smaller than Integer.MAX_VALUE / 2 : no wrap-around between the two versions
        if ((long) ((Integer.MAX_VALUE) / SPLIT_PER_TWO) > Math.abs(diff)) {
            result = collectionVersion2 > collectionVersion1;
        } else {
            result = ((collectionVersion2 < collectionVersion1) || (collectionVersion1 == INIT_VERSION));
        }
		return result;
    }
    
    // Compute the next value
    public static int nextCollectionVersion(int currentCollectionVersion) {
        // Wraps before reaching MAX_VALUE. For example, 2147483646 gives 0 and 41 gives 42.
        return (currentCollectionVersion + 1) % Integer.MAX_VALUE;
    }

/**
	  * getEnv
      * Gets the value of the environment variable name.
      *
      * @return the string value of the core environment variable if defined,
      * the empty string otherwise
	 */
	public static String getEnv(String name) {
		// Never returns null. An unset variable yields "", so callers can concatenate paths
		// without a null check.
		String result = "";
		String val = System.getenv().get(name);
		if (null != val) {
			result = val;
		}
		return result;
	}
	
	private static final int SPLIT_PER_TWO = 2;
    
    /**
	  * getLocales
      * Gets the IHM  and SRV  locales.
      *
	 */
	public static void getLocales() {
		// The logger is created lazily because every static entry point may be the first call.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("CommonTech");
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        
		// The file path
		final String FILE_PATH = getEnv("COMW_TECH_HOME") + File.separator + "share" + File.separator + "common.properties";
		// If COMW_TECH_HOME is unset, getEnv gives "" and the path starts directly at the
		// separator.
		final String LANG_IHM_KEY = "ihmlang";
		final String LANG_SRV_KEY = "srvlang";
		final String LANG_VALUE_ENGLISH = "english";
		final String LANG_VALUE_FRENCH = "french";

		// By default set locales to English
		Locale resultIhm = Locale.UK;
		// Both locales default to UK. Any read failure below leaves them at UK.
		Locale resultSrv = Locale.UK;

		try {
			CalnevelFile file = new CalnevelFile(FILE_PATH);
			Properties prop = new Properties();
			String value = "";
			// try-with-resources closes the stream even if load throws.
			try (FileInputStream input = new FileInputStream(file)) {
				prop.load(input);
			}
			value = prop.getProperty(LANG_IHM_KEY);
			// The IHM locale becomes FRANCE only for the exact value "french". Any other value
			// keeps UK.
			if ((null != value) && (LANG_VALUE_FRENCH.equals(value))) {
				resultIhm = Locale.FRANCE;
			}
			value = prop.getProperty(LANG_SRV_KEY);
			// This rule is the reverse of the IHM one. Any SRV value other than exactly "english"
			// selects FRANCE, while a missing key keeps UK.
			if ((null != value) && (!LANG_VALUE_ENGLISH.equals(value))) {
				resultSrv = Locale.FRANCE;
			}
		} catch (IOException t) {
			// Only IOException, including a missing file, is absorbed. Other failures propagate
			// and leave both locales unset.
			Logger.CDMW_ERROR(LOGGER, "Using ENGLISH locale because it is impossible to read the configuration file '" + FILE_PATH + "' : " + t.getMessage());
		}

		// Both fields are assigned even after a read failure. Being non-null, they stop the
		// getters from re-reading the file on every call.
		TheIhmLocale = resultIhm;
		TheSrvLocale = resultSrv;
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Using the IHM locale :" + TheIhmLocale.toString() + " using the SRV locale :" + TheSrvLocale.toString());
	}


	/**
	  * getIhmLocale
      * Gets the locale to use.
      *
      * @return the locale read in the COMW_TECH_HOME/share/common.properties file
	 */
	public static Locale getIhmLocale() {
		if (null == TheIhmLocale) {
			getLocales();
		}
		return TheIhmLocale;
	}

	/**
	  * getSrvLocale
      * Gets the locale to use.
      *
      * @return the locale read in the COMW_TECH_HOME/share/common.properties file
	 */
	public static Locale getSrvLocale() {
		if (null == TheSrvLocale) {
			getLocales();
		}
		return TheSrvLocale;
	}
	
	/**
	 * buildCurStateAndContext
	 * Builds a string containing information concatenated from operating state and context integer values
	 *
	 * @param aState : [IN] Can be "TRAINING", "TEST", or "OPERATIONAL".
	 * @param aContext: [IN Added context number.  Takes value 0  if state = OPERATIONAL
	 * Takes value 1, 2, 3... otherwise
	 * @return String of the form "STATE-context" used to touch the proper ROR final attribute
	 */
	public static String buildCurStateAndContext(String aState, int aContext) throws BadParameterException {
		// Examples: ("OPERATIONAL", 5) gives "OPERATIONAL-0", because the context is ignored for
		// that state. ("TEST", 2) gives "TEST-2". ("TRAINING", -1) throws. The state must match
		// exactly and be non-null, or equals throws.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("CommonTech");
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	    String curStateAndContext = "";
	    String OPERATIONAL = "OPERATIONAL";
	    String TEST = "TEST";
		String TRAINING = "TRAINING";
		String DELIM = "-";
		String ZERO = "0";
        
		if (aState.equals(OPERATIONAL)){
	        curStateAndContext = OPERATIONAL;
		} else 	if (aState.equals(TEST)){
	        curStateAndContext = TEST;
		} else 	if (aState.equals(TRAINING)){
	        curStateAndContext = TRAINING;
	    } else {
			// Error log
			Logger.CDMW_ERROR(LOGGER, "Invalid State: " + aState);
			throw new BadParameterException("Invalid State: " + aState);
		}
	   	curStateAndContext = curStateAndContext + DELIM; //Concatenate "-" 
	        
	   	// The context check applies only to non-operational states. An OPERATIONAL call never
	   	// fails on its context.
	   	if (aState.equals(OPERATIONAL)) {
           	curStateAndContext = curStateAndContext + ZERO;  
	    } else {
			// Error log if aContext is negative
			if (aContext < 0) {
				// Error log
				Logger.CDMW_ERROR(LOGGER, "Invalid context: " + aContext);
				throw new BadParameterException("Invalid context: " + aContext);
			}
	        curStateAndContext = curStateAndContext + aContext;
	    }
		Logger.CDMW_DEBUG_NOALERT(LOGGER, "BuildCurStateAndContext, input state:"+aState+", input context: " + aContext+", output attr:"+curStateAndContext);
		return curStateAndContext;
	}
	/**
	 * Function used to extract state information from an ROR voter curStateAndContext attribute string
	 * @param stateAndContextAttr
	 * @return String representing the Operating State from an ROR voter curStateAndContext attribute
	 */
	public static String extractStateFromCurStateAndContext(String stateAndContextAttr) throws BadParameterException {
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("CommonTech");
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		String state = "";
		
		final String OPERATIONAL = "OPERATIONAL";
		final String TEST = "TEST";
		final String TRAINING = "TRAINING";
        
		// Only the prefix is tested, and the context part is not validated here. "TEST-abc" still
		// returns TEST.
		if (stateAndContextAttr.startsWith(OPERATIONAL)){
	        state = OPERATIONAL;
		} else 	if (stateAndContextAttr.startsWith(TEST)){
	        state = TEST;
		} else 	if (stateAndContextAttr.startsWith(TRAINING)){
	        state = TRAINING;
		} else {
			// Error log
			Logger.CDMW_ERROR(LOGGER, INVALID_CURSTATEANDCONTEXT_ATTRIBUTE + stateAndContextAttr);
			throw new BadParameterException(INVALID_CURSTATEANDCONTEXT_ATTRIBUTE + stateAndContextAttr);
		}
		Logger.CDMW_DEBUG_NOALERT(LOGGER, "ExtractStateFromCurStateAndContext, input:"+stateAndContextAttr+", output state: "+state);

		return state;
	}
	/**
	 * Function used to extract context information from a ROR voter curStateAndContext attribute string
	 * @param stateAndContextAttr
	 * @return the Context integer value from an ROR voter curStateAndContext attribute,
	 * if attribute string is correctly built
	 */
	public static int extractContextFromCurStateAndContext(String stateAndContextAttr) throws BadParameterException {
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("CommonTech");
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		Integer context = 0;
		String DELIM = "-";
		
	  	// The context is whatever follows the first "-". "TRAINING-3" gives 3. "TEST--2" gives -2,
	  	// because the rest parses as a signed int. "TEST-" and "TEST" throw.
	  	int index = stateAndContextAttr.indexOf(DELIM);
	  	if (-1 == index){
			// Error log
			Logger.CDMW_ERROR(LOGGER, INVALID_CURSTATEANDCONTEXT_ATTRIBUTE + stateAndContextAttr);
			throw new BadParameterException(INVALID_CURSTATEANDCONTEXT_ATTRIBUTE + stateAndContextAttr);
	  	}

	  	//retrieve from stateAndContext attribute the context information, in String format
	  	String subStr = "";
	  	subStr = stateAndContextAttr.substring(index +1);
	  
	  	// retrieve context integer value from String value 
	  	try {
	  		context = new Integer(subStr);
	  	} catch (NumberFormatException e) {
			// Error log
			Logger.CDMW_ERROR(LOGGER, INVALID_CURSTATEANDCONTEXT_ATTRIBUTE + stateAndContextAttr + " parseInt failure:" +e);
			throw new BadParameterException(INVALID_CURSTATEANDCONTEXT_ATTRIBUTE + stateAndContextAttr + " parseInt failure:" +e);
	  	}
		Logger.CDMW_DEBUG_NOALERT(LOGGER, "ExtractStateFromCurStateAndContext, input:"+stateAndContextAttr+", output context: "+context);
		
		return context.intValue();
	}

	private static final String INVALID_CURSTATEANDCONTEXT_ATTRIBUTE = "Invalid curStateAndContext attribute: ";

	
	/** Returns true if the running host (as reported by InetAddress.getLocalHost()) is 
	 * included in the environment variable HOSTS of current host.
	 * @throws SystemException if the host name cannot be retrieved
	 */
	public static boolean isOnlineHost () throws SystemException {
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("CommonTech");
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		boolean isOnlineHost = false;
		String hostName = "";
		String onlineHostList = "";

		// Retrieve host name 
		try {
			InetAddress localMachine = null;
		    localMachine = java.net.InetAddress.getLocalHost();
			hostName = localMachine.getHostName();

		    // Check whether the HOSTS environment variable contains the detected host
		    onlineHostList = CommonDefs.getEnv("HOSTS");
		    // contains is a substring test on the raw variable, not a match against list elements.
		    // A host name that appears inside a longer listed name also counts. An unset HOSTS
		    // gives "", so the result is false for any non-empty host name.
		    isOnlineHost = onlineHostList.contains(hostName);
		    return isOnlineHost;
		} catch (UnknownHostException e) {
			final String ERROR_MESSAGE = "Unable to retrieve hostname. CommonDefs::isOnlineHost failure."+e;		
			Logger.CDMW_ERROR(LOGGER, ERROR_MESSAGE);
			throw new SystemException(ERROR_MESSAGE);
		} catch (Exception e) {
			// Any other failure, such as a runtime exception, is also turned into SystemException,
			// with the values gathered so far.
			final String ERROR_MESSAGE = "Unable to retrieve hostname. CommonDefs::isOnlineHost GENERAL failure."+e +" hostName "+ hostName + " onlineHostList "+ onlineHostList;		
			Logger.CDMW_ERROR(LOGGER, ERROR_MESSAGE);
			throw new SystemException(ERROR_MESSAGE);
		}
	}
	
}
