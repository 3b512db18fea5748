/*
 * Builds and hands out, through one instance created at class load, two lookups of predefined
 * IAPs: one keyed by UID and one keyed by name. initXMLReaders sets up the procedure-leg and
 * aerodrome readers, then calls initIAP. initIAP reads the IAP collection file, builds the UID
 * proxy, and wraps that proxy in the name-keyed map. Callers fetch the name map through its getter
 * once init has run.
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
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.IAPsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.IAPsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPXMLReader;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.IAPNameMultipleKeyFactory;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleValuesMap;

import java.util.Properties;

/**
 * Factory for a PredefinedIAPConstValues proxies.
 * 
 */
public class ASPIAPConstValuesProxyFactory extends ASPProxyFactory {
	/** Only instance of that factory. */
	private static ASPIAPConstValuesProxyFactory instance = new ASPIAPConstValuesProxyFactory();

	/** ConstValues proxy for IAPs with name key. */
	private MultipleValuesMap<IAPNameReadOnlyInterface, PredefinedIAPReadOnlyInterface> iapConstValuesProxyIndexedByName;

	/** ConstValues proxy for IAPs with UID key. */
	private ConstValuesProxyIndexedByPrimaryKey<PredefinedIAPUIDReadOnlyInterface, PredefinedIAPReadOnlyInterface> iapConstValuesProxy;

	/** Logger used for this class. */
	private static Logger _logger = Logger.Get_Logger("COMW_ENV");

	/**
	 * Constructor
	 */
	public ASPIAPConstValuesProxyFactory() {
		super(ASPIAPConstValuesProxyFactory.class.getName());
        // The static instance field is initialized before _logger in declaration order, so _logger
        // is still null when the constructor runs for that instance. This check gives the
        // constructor a logger, and the static initializer then assigns _logger again.
        if (_logger == null) {
            _logger = Logger.Get_Logger("COMW_ENV");
        }
	}

	/**
	 * Get the unique instance of this factory.
	 * 
	 * @return the singleton of this factory
	 */
	public static ASPIAPConstValuesProxyFactory getInstance() {
		// Returns the same object on every call, whether or not init has run.
		return instance;
	}

	/**
	 * Getter for {@link #iapConstValuesProxyIndexedByName} field.
	 * 
	 * @return {@link #iapConstValuesProxyIndexedByName} field.
	 */
	public MultipleValuesMap<IAPNameReadOnlyInterface, PredefinedIAPReadOnlyInterface> getIAPConstValuesProxyIndexedByName() throws ENVProxyException {
		// The name map stays null until initIAP assigns it, so the init check runs before the
		// field is returned.
		this.checkInit();
		return this.iapConstValuesProxyIndexedByName;
	}

	/**
	 * @see ASPProxyFactory#initXMLReaders(java.util.Properties).
	 */
	protected void initXMLReaders(Properties props) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(_logger, "");
		// Readers are set up in this order: procedure legs, aerodromes, then IAPs.
		initProcLegsPreDefColXMLReaders(props);
		initAerodromesColXMLReaders(props);
        initIAP(props);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(_logger, "");
	}

	/**
	 * Initialize IAP (InstrumentApproachProcedure) proxies.
	 * 
	 * @param props
	 *            Properties used to know where calnevelData can be found.
	 * @throws ENVProxyException
	 *             If an error occurs during IAPs proxies initialization.
	 */
	private void initIAP(Properties props) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(_logger, "");
		try {
			// The path comes from asp.IAPsCols.XMLFilePath. If that key is missing, getProperty
			// returns null and the null is passed to the reader.
			ConstValuesReader<IAPsColReadOnlyInterface> iapsColXMLReader =
		        new IAPsColXMLReader(props.getProperty("asp.IAPsCols.XMLFilePath"));
            // If reading the whole collection throws, control skips to the catch blocks before
            // either proxy field is assigned.
            iapsColXMLReader.readAllItems();
            
			iapConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<PredefinedIAPUIDReadOnlyInterface, PredefinedIAPReadOnlyInterface>(
					new PredefinedIAPXMLReader());
			// The name map is layered over the iapConstValuesProxy just built, together with a new
			// IAPNameMultipleKeyFactory, so these two assignments must stay in this order.
			iapConstValuesProxyIndexedByName = new MultipleValuesMap<IAPNameReadOnlyInterface, PredefinedIAPReadOnlyInterface>(iapConstValuesProxy,
					new IAPNameMultipleKeyFactory());
            
		}catch (BadParameterException e) {
			// All four caught types get the same message and go to the inherited proxyInitFailed.
			proxyInitFailed("Error during IAP proxy initialization.", e);
		}catch (AoCreationException e) {
			proxyInitFailed("Error during IAP proxy initialization.", e);
		}catch (ProxyInitException e) {
			proxyInitFailed("Error during IAP proxy initialization.", e);
		}catch (ReadException e) {
			proxyInitFailed("Error during IAP proxy initialization.", e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(_logger, "");
	}
}
