/*
 * Holds, as a singleton created at class load, the const-values proxies for predefined TSAs.
 * initXMLReaders first sets up ATSU and significant-point readers. It then reads the TSA
 * collection from the XML file named by the asp.PredefinedTSAsCol.XMLFilePath property, loads it,
 * and wraps it in a proxy keyed by a Boolean primary key. Finally it wraps a separate per-TSA
 * reader in a proxy keyed by TSA name. Both getters call checkInit before returning their proxy,
 * and reader failures are passed to proxyInitFailed with a TSA-specific message.
 */
package com.calnevel.cpr.env.asp.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAsColXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/**
 * ASP Factory to access to TSA Const Values proxies.
 */
public class ASPTSAConstValuesProxyFactory extends ASPProxyFactory {
	
	// -------------------------------------
	// Fields
	// -------------------------------------
	
	/**
	 * The static instance of the ASPTSAConstValuesProxyFactory.
	 */
	private static ASPTSAConstValuesProxyFactory instance = new ASPTSAConstValuesProxyFactory();
	
	
	/**
	 * Predefined TSAs collection proxy indexed by primary key.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean, PredefinedTSAsColReadOnlyInterface> tSAsColConstValuesProxy;
	
	/**
	 * Predefined TSA proxy indexed by TSA name.
	 */
	private ConstValuesProxyIndexedByUniqueKey<TSANameReadOnlyInterface, PredefinedTSAReadOnlyInterface> tSAConstValuesProxyIndexedByName;
	
	
	/** The logger channel. */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	
	// -------------------------------------
	// Constructor
	// -------------------------------------
	
	/**
	 * Constructor.
	 */
	public ASPTSAConstValuesProxyFactory() {
		super(ASPTSAConstValuesProxyFactory.class.getName());
		
		// Static fields are initialized in declaration order, and instance is declared above
		// LOGGER, so this constructor runs while LOGGER is still null. This fetch gives it a
		// logger before LOGGER's own initializer sets it again.
		if(LOGGER == null)
			LOGGER = Logger.Get_Logger("COMW_ENV");
	}
	
	
	// -------------------------------------
	// Public methods
	// -------------------------------------
	
	/**
	 * Get the ASPTSAConstValuesProxyFactory singleton.
	 * 
	 * @return The {@link ASPTSAConstValuesProxyFactory} singleton.
	 */
	public static ASPTSAConstValuesProxyFactory getInstance() {
		return instance;
	}
	
	
	/**
	 * Get the predefined TSAs collection proxy.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean, PredefinedTSAsColReadOnlyInterface> getTSAsColConstValuesProxy()
			throws ENVProxyException {

		// checkInit, from the base factory, runs before the field is read; the field holds null
		// until initXMLReaders assigns it.
		this.checkInit();

		return this.tSAsColConstValuesProxy;
	}
	

	public ConstValuesProxyIndexedByUniqueKey<TSANameReadOnlyInterface, PredefinedTSAReadOnlyInterface> getTSAConstValuesProxyIndexedByName()
			throws ENVProxyException {

		this.checkInit();

		return this.tSAConstValuesProxyIndexedByName;
	}
	
	

	// -------------------------------------
	// Protected methods
	// -------------------------------------
	
	/**
	 * Init the XML readers.
	 * @param properties The properties to init.
	 * @throws ENVProxyException Thrown if an error occurred. 
	 */
	protected void initXMLReaders(Properties properties)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// In each catch below, errorMessage is prefixed to the exception text. It is given the TSA
		// message only just before the TSA readers are built.
		String errorMessage = null;
		
		try {
			
			ConstValuesReader constValuesReader = null;

			// Init ATSUsCol reader.
			this.initATSUsColXMLReaders(properties);
												
			// Init SignificantPoint reader.
			this.initSignificantPointsColXMLReader(properties);
				
			// Init TSA predef reader.
			errorMessage = "Error during TSA proxy initialization.";
			
			// The file path comes from the properties passed in; getProperty returns null if that
			// key is absent.
			final PredefinedTSAsColXMLReader tsaConstValuesReader = new PredefinedTSAsColXMLReader(properties
					.getProperty("asp.PredefinedTSAsCol.XMLFilePath"));
			// The reader goes through initCollection with the TSA error message before the proxy
			// wraps it. If that step throws one of the caught exceptions, the collection proxy
			// field is not assigned.
			this.initCollection(tsaConstValuesReader, errorMessage);
			this.tSAsColConstValuesProxy=new ConstValuesProxyIndexedByPrimaryKey<Boolean, PredefinedTSAsColReadOnlyInterface>(
					tsaConstValuesReader);
			
			// Unlike the collection reader, this per-TSA reader takes no file path and is not
			// passed to initCollection before being wrapped.
			constValuesReader = new PredefinedTSAXMLReader();
			this.tSAConstValuesProxyIndexedByName = new ConstValuesProxyIndexedByPrimaryKey<TSANameReadOnlyInterface, PredefinedTSAReadOnlyInterface>(
					constValuesReader);

		}
		catch (BadParameterException e) {
			// All three exception types are handled the same way: the TSA message and the
			// exception text are joined and handed, with the original exception, to
			// proxyInitFailed from the base factory.
			this.proxyInitFailed(errorMessage + e.getMessage(), e);
		}
		catch (AoCreationException e) {
			this.proxyInitFailed(errorMessage + e.getMessage(), e);
		}
		catch (ProxyInitException e) {
			this.proxyInitFailed(errorMessage + e.getMessage(), e);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");		
	}

}
