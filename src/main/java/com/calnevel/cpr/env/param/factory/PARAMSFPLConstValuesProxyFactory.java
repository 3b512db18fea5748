/*
 * Builds the PARAM proxies that serve SFPL tuning values, ATSU lookups by name and per-aerodrome
 * SFPL tuning, and holds them in one eagerly created shared instance. initXMLReaders reads each
 * collection XML file named in the given Properties table and builds a const-values proxy over it.
 * For warning and life-cycle tuning it requires exactly one entry and keeps that entry. It keeps
 * TOD reminders tuning only when exactly one entry exists. Each getter calls the base class
 * checkInit before returning a field, and the field holds a value only once initXMLReaders has
 * reached that step.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeSFPLTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeSFPLTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeSFPLTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLLifeCycleTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLLifeCycleTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLLifeCycleTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLWarningTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.SFPLWarningTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLWarningTuningXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.TODRemindersTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.TODRemindersTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TODRemindersTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.factory.ATSUNameMultipleKeyFactory;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;

import java.util.Properties;

/**
 * The Class PARAMSFPLConstValuesProxyFactory.
 */
public class PARAMSFPLConstValuesProxyFactory extends PARAMProxyFactory {

	/** The single instance. */
	private static PARAMSFPLConstValuesProxyFactory instance = new PARAMSFPLConstValuesProxyFactory();
	
	
	/** The aerodrome sfpl tuning const values proxy. */
	private ConstValuesProxyIndexedByPrimaryKey<AerodromeReadOnlyInterface, AerodromeSFPLTuningReadOnlyInterface> aerodromeSFPLTuningConstValuesProxy;
	
	/** The sfpl warning tuning. */
	private SFPLWarningTuningReadOnlyInterface sfplWarningTuning;
	
	/** The sfpl life cycle tuning. */
	private SFPLLifeCycleTuningReadOnlyInterface sfplLifeCycleTuning;
	
	/** The tod reminders tuning. */
	private TODRemindersTuningReadOnlyInterface tODRemindersTuning;
	
	/** The ATSU name const values proxy. */
	private ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxyIndexedByName;
    
    
	/** The SFPL life cycle tuning const values proxy. */
    private ConstValuesProxyIndexedByPrimaryKey<Boolean, SFPLLifeCycleTuningReadOnlyInterface> sfplLifeCycleTuningConstValuesProxy;

	/** The TOD Reminders Tuning const values proxy. */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean, TODRemindersTuningReadOnlyInterface> tODRemindersTuningConstValuesProxy;

    
	/** The Factory-level logger. */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	
	
	/**
	 * Instantiates a new pARAMSFPL const values proxy factory.
	 */
	public PARAMSFPLConstValuesProxyFactory() {
		// The class name is handed to the base factory, which receives it as its identifying name.
		super(PARAMSFPLConstValuesProxyFactory.class.getName()) ;
		// The static field instance is declared above LOGGER, and static initializers run in
		// textual order, so LOGGER is still null when the singleton is built. The constructor
		// fetches the logger itself to cover this case.
		if ( LOGGER == null )
        {
        	LOGGER = Logger.Get_Logger("COMW_ENV");        	
        }  //end-of-if-then-else 	
	}

	/**
	 * Gets the single instance of PARAMSFPLConstValuesProxyFactory.
	 * 
	 * @return single instance of PARAMSFPLConstValuesProxyFactory
	 */
	public static PARAMSFPLConstValuesProxyFactory getInstance() {
		// The instance is created when the class is loaded. The constructor is public, so any
		// other instance built elsewhere has its own fields, and those stay unset until it is
		// initialized.
		return (instance);
	}
	
	
	/**
	 * Gets the aerodrome sfpl tuning const values proxy.
	 * 
	 * @return the aerodrome sfpl tuning const values proxy
	 * 
	 * @throws ENVProxyException 
	 */
	public ConstValuesProxyIndexedByPrimaryKey<AerodromeReadOnlyInterface, AerodromeSFPLTuningReadOnlyInterface> getAerodromeSFPLTuningConstValuesProxy() throws ENVProxyException 
	{	
		// checkInit runs before the field is read. The field stays null until initXMLReaders
		// completes the aerodrome step.
		this.checkInit();
		return (this.aerodromeSFPLTuningConstValuesProxy);
	}
	
	
	/**
	 * Gets the SFPL warning tuning.
	 * 
	 * @return the SFPL warning tuning
	 */
	public SFPLWarningTuningReadOnlyInterface getSFPLWarningTuning()
	{
		// This value is the single warning entry that initXMLReaders kept after checking that the
		// collection held exactly one.
		this.checkInit();
		return (this.sfplWarningTuning);
	}
	
	
	/**
	 * Gets the sfpl life cycle tuning.
	 * 
	 * @return the sfpl life cycle tuning
	 */
	public SFPLLifeCycleTuningReadOnlyInterface getSFPLLifeCycleTuning()
	{
		this.checkInit();
		return (this.sfplLifeCycleTuning);
	}
	
	
	/**
	 * Gets the TOD reminders tuning.
	 * 
	 * @return the TOD reminders tuning
	 */
	public TODRemindersTuningReadOnlyInterface getTODRemindersTuning()
	{
		// This can still be null after a successful init, because a TOD collection without exactly
		// one entry is only logged.
		this.checkInit();
		return (this.tODRemindersTuning);
	}	
	
	
	/**
	 * Gets the ATSU const values proxy indexed by name.
	 * 
	 * @return the ATSU const values proxy indexed by name
	 * 
	 * @throws ENVProxyException 
	 */
	public ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> getATSUConstValuesProxyIndexedByName() throws ENVProxyException 
	{	
		this.checkInit();
		return (this.atsuConstValuesProxyIndexedByName);
	}
    

	/**
	 * Initialize the proxy xml readers.
	 * 
	 * @param XMLFilePathTable the xML file path table
	 * 
	 * @throws ENVProxyException the eNV proxy exception
	 */
	@Override
	protected void initXMLReaders(Properties XMLFilePathTable)
			throws ENVProxyException {
		// The entry log pairs with the return log at the end of the method. That return log is not
		// written when an exception leaves the method.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// errorMsg is updated before each stage, so a catch handler can prefix the failure with
		// the stage that was running. The ATSU and aerodrome collection steps run while it is
		// still null, and string concatenation turns that null into the text "null".
		String errorMsg = null;
		try
		{
			// Init ATSU XML readers
			this.initATSUsColXMLReaders(XMLFilePathTable);

		    // Init Airport XML readers
			this.initAerodromesColXMLReaders(XMLFilePathTable);

		    // The message is set only now, after both collection initializers have returned.
		    errorMsg = "Error during ATSU from Name proxy initialization.";

		    ConstValuesReader<ATSUReadOnlyInterface>  atsuXMLReader = new ATSUXMLReader();
		    // The primary-key proxy stays local. It is kept only inside the wrapper built on the
		    // next line.
		    ConstValuesProxyIndexedByUniqueKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface>(atsuXMLReader);
		    // The wrapper uses ATSUNameMultipleKeyFactory to index the same ATSU entries by name.
		    // Callers get at the ATSU data only through this name-keyed view.
		    this.atsuConstValuesProxyIndexedByName = new ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface>(atsuConstValuesProxy, new ATSUNameMultipleKeyFactory()); 
            	
		    //
		    // SFPLWarningTuning
		    //
			errorMsg = "Error during SFPLWarningTuning proxy initialization.";
			// Properties.getProperty returns null when the key is absent, so a missing entry
			// passes a null path to the reader.
			SFPLWarningTuningColXMLReader sfplWarningTuningColXMLReader = new SFPLWarningTuningColXMLReader(XMLFilePathTable.getProperty("param.SFPLWarningTuningCol.XMLFilePath"));
			// The collection reader goes through the base class initCollection before the item
			// reader is created. The item reader itself takes no file path.
			this.initCollection(sfplWarningTuningColXMLReader, errorMsg);
			
			ConstValuesReader<SFPLWarningTuningReadOnlyInterface> sfplWarningTuningXMLReader = new SFPLWarningTuningXMLReader();
            // This proxy is a local variable. Only the single warning entry pulled from it
            // survives the method.
            ConstValuesProxyIndexedByPrimaryKey<Boolean, SFPLWarningTuningReadOnlyInterface> sfplWarningTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean, SFPLWarningTuningReadOnlyInterface>(sfplWarningTuningXMLReader);		    
            
    		// getAllItems is read once here so the count check below can decide whether init
    		// continues.
    		ReadOnlyList<SFPLWarningTuningReadOnlyInterface> sfplWarnings = sfplWarningTuningConstValuesProxy.getAllItems();
    		
    		//Ensure one an only one tuning for SFPL Warning is available in PARAM proxy
    		if  ((sfplWarnings == null) || (sfplWarnings.isEmpty()) || (sfplWarnings.size() != 1))
    		{
                final String MESSAGE = "No Unique sfpl warning tuning available in PARAM proxy.";
                cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
				// This exception is thrown directly instead of going through proxyInitFailed like
				// the caught exceptions below.
				ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
    			throw exc;				
    		}
    		else
    		{
    			// The size check guarantees index 0 is the only entry.
    			sfplWarningTuning = sfplWarnings.get(0);
    		}
			//
		    // SFPLLifeCycleTuning
		    //
			errorMsg = "Error during SFPLLifeCycleTuning proxy initialization.";
			// The life-cycle collection follows the same order as the warning step: load the
			// collection, then build the item proxy.
			SFPLLifeCycleTuningColXMLReader sfplLifeCycleTuningColXMLReader = new SFPLLifeCycleTuningColXMLReader(XMLFilePathTable.getProperty("param.SFPLLifeCycleTuningCol.XMLFilePath"));
			this.initCollection(sfplLifeCycleTuningColXMLReader, errorMsg);
			
			ConstValuesReader<SFPLLifeCycleTuningReadOnlyInterface> sfplLifeCycleTuningXMLReader = new SFPLLifeCycleTuningXMLReader();
            // Unlike the warning proxy, this proxy is kept in a field, but no getter in this class
            // returns it.
            sfplLifeCycleTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean, SFPLLifeCycleTuningReadOnlyInterface>(sfplLifeCycleTuningXMLReader);		    
            
    		ReadOnlyList<SFPLLifeCycleTuningReadOnlyInterface> sfplLifeCycleTunings = sfplLifeCycleTuningConstValuesProxy.getAllItems();
    		
    		//Ensure one an only one tuning for SFPLLifeCycle is available in PARAM proxy
    		if  ((sfplLifeCycleTunings == null) || (sfplLifeCycleTunings.isEmpty()) || (sfplLifeCycleTunings.size() != 1))
    		{
                final String MESSAGE = "No Unique Sfpl Life Cycle Tuning available in PARAM proxy.";
                cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
				ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,exc);
    			throw exc;				
    		}
    		else
    		{
    			sfplLifeCycleTuning = sfplLifeCycleTunings.get(0);
    		}
			//
		    // AerodromeSFPLTuning
		    //
			errorMsg = "Error during AerodromeSFPLTuning proxy initialization.";
			AerodromeSFPLTuningColXMLReader aerodromeSFPLTuningColXMLReader = new AerodromeSFPLTuningColXMLReader(XMLFilePathTable.getProperty("param.AerodromeSFPLTuningCol.XMLFilePath"));
			this.initCollection(aerodromeSFPLTuningColXMLReader, errorMsg);
			
			ConstValuesReader<AerodromeSFPLTuningReadOnlyInterface> aerodromeSFPLTuningXMLReader = new AerodromeSFPLTuningXMLReader();
			// No count check is made here. Any number of entries is accepted, and they are looked
			// up by aerodrome.
			this.aerodromeSFPLTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<AerodromeReadOnlyInterface, AerodromeSFPLTuningReadOnlyInterface>(aerodromeSFPLTuningXMLReader);


		    //
		    // TODRemindersTuning
		    //
			errorMsg = "Error during TODRemindersTuning proxy initialization.";
			TODRemindersTuningColXMLReader todRemindersTuningColXMLReader = new TODRemindersTuningColXMLReader(XMLFilePathTable.getProperty("param.TODRemindersTuningCol.XMLFilePath"));
			this.initCollection(todRemindersTuningColXMLReader, errorMsg);
			
			ConstValuesReader<TODRemindersTuningReadOnlyInterface> tODRemindersTuningXMLReader = new TODRemindersTuningXMLReader();
            // The proxy is stored in a field before its entries are inspected, so it stays set
            // even when the count check below fails.
            this.tODRemindersTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean, TODRemindersTuningReadOnlyInterface>(tODRemindersTuningXMLReader);		    
            
    		ReadOnlyList<TODRemindersTuningReadOnlyInterface> tODRemindersTunings = this.tODRemindersTuningConstValuesProxy.getAllItems();
    		
    		//Ensure one an only one tuning for TODRemindersTuning const values proxy is available in PARAM proxy
    		if  ((tODRemindersTunings == null) || (tODRemindersTunings.isEmpty()) || (tODRemindersTunings.size() != 1))
    		{
                final String MESSAGE = "No Unique TOD Reminders Tuning available in PARAM proxy.";        
                cdmw.logging.Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                cdmw.logging.Logger.CDMW_INFO_NOALERT (LOGGER, MESSAGE);
    		}
    		
    		// This test is the exact inverse of the one above. With zero or several entries the
    		// field keeps its previous value, which is null on a first init.
    		if  ( (tODRemindersTunings != null) &&
    				(!tODRemindersTunings.isEmpty()) &&
    				(tODRemindersTunings.size() == 1))
    		{			
    			this.tODRemindersTuning = tODRemindersTunings.get(0);
    		}			
		}
 		catch (BadParameterException exc)
		{
			// The stage message and the exception text are joined without a separator, for example
			// "…proxy initialization." followed directly by the cause's message.
			this.proxyInitFailed( errorMsg + exc.getMessage(), exc);
		}
		catch (AoCreationException exc)
		{
			this.proxyInitFailed( errorMsg + exc.getMessage(), exc);
		}
        catch ( ProxyInitException exc)
		{
			this.proxyInitFailed( errorMsg + exc.getMessage(), exc);
		}
		// This line is reached after a normal finish, or after a catch handler when
		// proxyInitFailed returns normally.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
