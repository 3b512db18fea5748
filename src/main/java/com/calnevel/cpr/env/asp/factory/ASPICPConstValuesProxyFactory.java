/*
 * Builds and hands out, through one instance created at class load, two lookups of predefined
 * ICPs: one keyed by UID and one keyed by name. initXMLReaders sets up the procedure-leg and
 * aerodrome readers, then calls initICP. initICP reads the ICP collection file, builds the UID
 * proxy, and wraps that proxy in the name-keyed map. The getter returns the name map once init has
 * run.
 */
package com.calnevel.cpr.env.asp.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedICPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ICPsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ICPsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedICPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedICPXMLReader;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.ICPNameMultipleKeyFactory;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleValuesMap;

import java.util.Properties;

/**
 * Factory for a PredefinedICPConstValues proxies.
 * 
 */
public class ASPICPConstValuesProxyFactory extends ASPProxyFactory {
	/** Only instance of that factory. */
	private static ASPICPConstValuesProxyFactory instance = new ASPICPConstValuesProxyFactory();

	/** ConstValues proxy for ICPs with name key. */
	private MultipleValuesMap<ICPNameReadOnlyInterface, PredefinedICPReadOnlyInterface> icpConstValuesProxyIndexedByName;
	
	/** ConstValues proxy for ICPs with UID key. */
	private ConstValuesProxyIndexedByPrimaryKey<PredefinedICPUIDReadOnlyInterface, PredefinedICPReadOnlyInterface> icpConstValuesProxy;

	/** Logger used for this class. */
	private static Logger _logger = Logger.Get_Logger("COMW_ENV");

	/**
	 * Constructor
	 */
	public ASPICPConstValuesProxyFactory() {
		super(ASPICPConstValuesProxyFactory.class.getName());
        // The static instance field is created before _logger is assigned, so _logger is null
        // inside this constructor during class loading. The check fetches a logger here, and the
        // static initializer assigns _logger again afterwards.
        if (_logger == null) {
            _logger = Logger.Get_Logger("COMW_ENV");
        }
                
	}

	/**
	 * Get the unique instance of this factory.
	 * 
	 * @return the singleton of this factory
	 */
	public static ASPICPConstValuesProxyFactory getInstance() {
		// Returns the one shared object, which exists from class loading on, before any init.
		return instance;
	}

	/**
	 * Getter for {@link #icpConstValuesProxyIndexedByName} field.
	 * 
	 * @return {@link #icpConstValuesProxyIndexedByName} field.
	 */
	public MultipleValuesMap<ICPNameReadOnlyInterface, PredefinedICPReadOnlyInterface> getICPConstValuesProxyIndexedByName() throws ENVProxyException {
		// icpConstValuesProxyIndexedByName is null until initICP has run, hence the init check
		// before it is returned.
		this.checkInit();
		return this.icpConstValuesProxyIndexedByName;
	}

	/**
	 * @see ASPProxyFactory#initXMLReaders(java.util.Properties).
	 */
	protected void initXMLReaders(Properties props) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(_logger, "");
		// ICP proxies are built last, after the procedure-leg and aerodrome readers.
		initProcLegsPreDefColXMLReaders(props);
		initAerodromesColXMLReaders(props);
        initICP(props);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(_logger, "");
	}

	/**
	 * Initialize ICP proxies.
	 * 
	 * @param props
	 *            Properties used to know where calnevelData can be found.
	 * @throws ENVProxyException
	 *             If an error occurs during ICPs proxies initialization.
	 */
	private void initICP(Properties props) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(_logger, "");
		try {
			// The path is read from asp.ICPsCols.XMLFilePath. A missing key gives null, and that
			// null is passed straight to the reader.
			ConstValuesReader<ICPsColReadOnlyInterface> icpsColXMLReader =
		        new ICPsColXMLReader(props.getProperty("asp.ICPsCols.XMLFilePath"));
            // A ReadException here jumps to the catch blocks, so neither proxy field below is
            // assigned on a failed read.
            icpsColXMLReader.readAllItems();
            
			icpConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<PredefinedICPUIDReadOnlyInterface, PredefinedICPReadOnlyInterface>(
					new PredefinedICPXMLReader());
			// Wraps the UID proxy built on the line above, with a new ICPNameMultipleKeyFactory,
			// so it must come after that assignment.
			icpConstValuesProxyIndexedByName = new MultipleValuesMap<ICPNameReadOnlyInterface, PredefinedICPReadOnlyInterface>(icpConstValuesProxy,
					new ICPNameMultipleKeyFactory());
            
		}catch (BadParameterException e) {
			// Each of the four exception types maps to the same message and is handed to the
			// inherited proxyInitFailed.
			proxyInitFailed("Error during ICP proxy initialization.", e);
		}catch (AoCreationException e) {
			proxyInitFailed("Error during ICP proxy initialization.", e);
		}catch (ProxyInitException e) {
			proxyInitFailed("Error during ICP proxy initialization.", e);
		}catch (ReadException e) {
			proxyInitFailed("Error during ICP proxy initialization.", e);
		}
		// After a caught failure, this line runs only if proxyInitFailed returns normally.
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(_logger, "");
	}
}
