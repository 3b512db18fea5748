package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs.ATSUCorrelDataColXMLReader;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs.ATSUCorrelDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs.ATSUCorrelDataXMLReader;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelDataColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelDataColXMLReader;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelDataXMLReader;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations.CoordinationCorrelDataColXMLReader;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations.CoordinationCorrelDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations.CoordinationCorrelDataXMLReader;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.CorrelationParamsColXMLReader;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.CorrelationParamsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.CorrelationParamsXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.CorrelationTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.CorrelationTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.CorrelationTuningXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

import java.util.Properties;

/**
 * Builds and holds the correlation-related proxies: tuning, params, ATSU, aerodrome and
 * coordination correlation data, plus ATSU and aerodrome proxies. Everything is filled by
 * initXMLReaders, and each getter calls checkInit first.
 */
public class PARAMCorrelationConstValuesProxyFactory extends PARAMProxyFactory
{

	/**
	 * Unique instance of the factory itself.
	 */
	private static PARAMCorrelationConstValuesProxyFactory instance = new PARAMCorrelationConstValuesProxyFactory();

	/**
	 * Unique ro ui for CorrelationTuning.
	 */
	private CorrelationTuningReadOnlyInterface correlationTuning;

	/**
	 * Unique ro ui for CorrelationParams.
	 */
	private CorrelationParamsReadOnlyInterface correlationParam;

	/**
	 * CoordinationCorrelData const values proxy.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<CoupleOfRespsReadOnlyInterface, CoordinationCorrelDataReadOnlyInterface> coordinationCorrelDataConstValuesProxy;

	/**
	 * ATSUCorrelData const values proxy.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface, ATSUCorrelDataReadOnlyInterface> atsuCorrelDataConstValuesProxy;

	/**
	 * AerodromeCorrelData const values proxy.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<AerodromeReadOnlyInterface, AerodromeCorrelDataReadOnlyInterface> aerodromeCorrelDataConstValuesProxy;

	/**
	 * CorrelationTuning const values proxy.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean, CorrelationTuningReadOnlyInterface> correlationTuningConstValuesProxy;

	/**
	 * CorrelationParams const values proxy.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean, CorrelationParamsReadOnlyInterface> correlationParamsConstValuesProxy;

	/**
	 * AerodromeCorrelDataCol.
	 */
	private AerodromeCorrelDataColReadOnlyInterface aerodromeCorrelDataCol;

	/**
	 * ATSU const values proxy.
	 */
	private ConstValuesProxyIndexedByUniqueKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxy;

	/**
	 * ATSU const values proxy indexed by atsu names.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxyIndexedByName;

	/**
	 * Aerodrome const values proxy.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface> aerodromeConstValuesProxy;

	/**
	 * LOGGER.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Constructor.
	 */
	public PARAMCorrelationConstValuesProxyFactory()
	{
		super(PARAMCorrelationConstValuesProxyFactory.class.getName());
		// Static fields initialize in textual order, and instance is created before LOGGER is
		// assigned, so LOGGER is still null while that first constructor runs. The static
		// initializer then assigns it again.
		if (LOGGER == null)
		{
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}
	}

	/**
	 * Return the unique instance of the factory.
	 * 
	 * @return the factory
	 */
	public static PARAMCorrelationConstValuesProxyFactory getInstance()
	{
		return instance;
	}

	/**
	 * Return the unique CorrelationTuning, or throw an exception if the correlationTuning is not
	 * available.
	 * 
	 * @throws ENVProxyException
	 *             if the proxy has not been initialized
	 * @return the correlationTuning
	 */
	public CorrelationTuningReadOnlyInterface getCorrelationTuning()
	{
		checkInit();
		return this.correlationTuning;
	}

	/**
	 * Return the unique CorrelationParams, or throw an exception if not available.
	 * 
	 * @throws ENVProxyException
	 *             if the proxy has not been initialized
	 * @return the correlationParam
	 */
	public CorrelationParamsReadOnlyInterface getCorrelationParams()
	{
		checkInit();
		// Stays null when the CorrelationParams file yields no item or a null list, because zero
		// items is accepted there.
		return this.correlationParam;
	}

	/**
	 * Return the const values proxy indexed by coordination.
	 * 
	 * @throws ENVProxyException
	 *             if the proxy has not been initialized
	 * @return the coordinationCorrelDataConstValuesProxy
	 */
	public ConstValuesProxyIndexedByPrimaryKey<CoupleOfRespsReadOnlyInterface, CoordinationCorrelDataReadOnlyInterface> getCoordinationCorrelDataConstValuesProxy()
	{
		checkInit();
		return this.coordinationCorrelDataConstValuesProxy;
	}

	/**
	 * Return the const values proxy indexed by atsu.
	 * 
	 * @throws ENVProxyException
	 *             if the proxy has not been initialized
	 * @return the atsuCorrelDataConstValuesProxy
	 */
	public ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface, ATSUCorrelDataReadOnlyInterface> getATSUCorrelDataConstValuesProxy()
	{
		checkInit();
		return this.atsuCorrelDataConstValuesProxy;
	}

	/**
	 * Return the const values proxy indexed by aerodrome.
	 * 
	 * @throws ENVProxyException
	 *             if the proxy has not been initialized
	 * @return the aerodromeCorrelDataConstValuesProxy
	 */
	public ConstValuesProxyIndexedByPrimaryKey<AerodromeReadOnlyInterface, AerodromeCorrelDataReadOnlyInterface> getAerodromeCorrelDataConstValuesProxy()
	{
		checkInit();
		return this.aerodromeCorrelDataConstValuesProxy;
	}

	/**
	 * Return the AerodromeCorrelDataCol.
	 * 
	 * @throws ENVProxyException
	 *             if the proxy has not been initialized
	 * @return the aerodromeCorrelDataCol
	 */
	public AerodromeCorrelDataColReadOnlyInterface getAerodromeCorrelDataCol()
	{
		checkInit();
		return this.aerodromeCorrelDataCol;
	}

	/**
	 * Return the const values proxy, or throw an exception if not available.
	 * 
	 * @throws ENVProxyException
	 *             if the proxy has not been initialized
	 * @return the constValues proxy
	 */
	public ConstValuesProxyIndexedByUniqueKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> getATSUConstValuesProxy()
			throws ENVProxyException
	{
		checkInit();
		return this.atsuConstValuesProxy;
	}

	/**
	 * Return the const values proxy indexed atsu names.
	 * 
	 * @throws ENVProxyException
	 *             if the proxy has not been initialized
	 * @return the constValues proxy indexed atsu names.
	 */
	public ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> getATSUConstValuesProxyIndexedByName()
			throws ENVProxyException
	{
		checkInit();
		return this.atsuConstValuesProxyIndexedByName;
	}

	/**
	 * Return the aerodrome const value proxy.
	 * 
	 * @throws ENVProxyException
	 *             if the proxy has not been initialized
	 * @return the Configuration DB AirportConstValuesProxy.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface> getAerodromeConstValuesProxy()
			throws ENVProxyException
	{
		checkInit();
		return this.aerodromeConstValuesProxy;
	}

	/**
	 * Creation of XML Readers, const values Proxies and coupling them.
	 * 
	 * @param props
	 *            Properties that contains necessary informations to construct the proxy
	 * @throws ENVProxyException
	 *             if a problem occurs during the proxy initialization
	 */
	@Override
	protected void initXMLReaders(final Properties props) throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Each section reassigns this before its work starts, so a catch below prefixes the
		// message of the section that failed.
		String errorMessage = null;
		try
		{
			//Unique data
			ReadOnlyList<CorrelationParamsReadOnlyInterface> correlationParams = null;
			ReadOnlyList<CorrelationTuningReadOnlyInterface> correlationTunings = null;

			//Param
			CorrelationTuningColXMLReader correlationgTuningColXMLReader = null;
			ConstValuesReader<CorrelationTuningReadOnlyInterface> correlationTuningXMLReader = null;
			CorrelationParamsColXMLReader correlationgParamsColXMLReader = null;
			ConstValuesReader<CorrelationParamsReadOnlyInterface> correlationParamsXMLReader = null;
			ATSUCorrelDataColXMLReader atsuCorrelDataColXMLReader = null;
			ConstValuesReader<ATSUCorrelDataReadOnlyInterface> atsuCorrelDataXMLReader = null;
			AerodromeCorrelDataColXMLReader aerodromeCorrelDataColXMLReader = null;
			ConstValuesReader<AerodromeCorrelDataReadOnlyInterface> aerodromeCorrelDataXMLReader = null;
			CoordinationCorrelDataColXMLReader coordinationCorrelDataColXMLReader = null;
			ConstValuesReader<CoordinationCorrelDataReadOnlyInterface> coordinationCorrelDataXMLReader = null;

			//ATSUs and Aerodromes
			initATSUsColXMLReaders(props);
			initAerodromesColXMLReaders(props);

			//Aerodrome
			//----------------------------------------------------
			errorMessage = "Error during Aerodrome proxy initialization.";
			aerodromeConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(new AerodromeXMLReader());

			//Correlation parameters
			//--------------------------------------------------
			errorMessage = "Error during CorrelationTuning proxy initialization.";
			// Properties.getProperty returns null for an absent key, and that null is passed to
			// the reader as is.
			correlationgTuningColXMLReader = new CorrelationTuningColXMLReader(
					props.getProperty("param.CorrelationTuningCol.XMLFilePath"));
			// In every section the collection is initialized before its item reader and proxy are
			// created.
			initCollection(correlationgTuningColXMLReader, errorMessage);
			correlationTuningXMLReader = new CorrelationTuningXMLReader();
			correlationTuningConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
					correlationTuningXMLReader);

			//Data unicity check
			correlationTunings = correlationTuningConstValuesProxy.getAllItems();
			if ((correlationTunings == null) || correlationTunings.isEmpty()
					|| (correlationTunings.size() != 1))
			{
				final String MESSAGE = "No Unique correlation tuning available in PARAM proxy.";
				Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");

				ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				// ENVDataNotFoundException is not one of the caught types, so it leaves the method
				// directly, without the errorMessage prefix.
				throw exc;
			}
			correlationTuning = correlationTunings.get(0);

			//CorrelationParams
			//------------------------------------------------------
			errorMessage = "Error during CorrelationParams proxy initialization.";
			correlationgParamsColXMLReader = new CorrelationParamsColXMLReader(
					props.getProperty("param.CorrelationParamsCol.XMLFilePath"));
			initCollection(correlationgParamsColXMLReader, errorMessage);
			correlationParamsXMLReader = new CorrelationParamsXMLReader();
			correlationParamsConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
					correlationParamsXMLReader);

			//Data unicity check
			correlationParams = correlationParamsConstValuesProxy.getAllItems();
			if (correlationParams == null)
			{
				//--> No data is not critical here
			}
			else if (correlationParams.size() > 1)
			{
				final String MESSAGE = "No Unique correlation param available in PARAM proxy.";
				Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");

				ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				// This is thrown straight out of the method, like the tuning check above.
				throw exc;
			}
			else if (correlationParams.size() == 1)
			{
				correlationParam = correlationParams.get(0);
			}

			//ATSUCorrelData
			//-----------------------------------------------------
			errorMessage = "Error during ATSUCorrelData proxy initialization.";
			atsuCorrelDataColXMLReader = new ATSUCorrelDataColXMLReader(
					props.getProperty("param.ATSUCorrelDataCol.XMLFilePath"));
			initCollection(atsuCorrelDataColXMLReader, errorMessage);
			atsuCorrelDataXMLReader = new ATSUCorrelDataXMLReader();
			atsuCorrelDataConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
					atsuCorrelDataXMLReader);

			//AerodromeCorrelData
			//-----------------------------------------------------
			errorMessage = "Error during AerodromeCorrelData proxy initialization.";
			aerodromeCorrelDataColXMLReader = new AerodromeCorrelDataColXMLReader(
					props.getProperty("param.AerodromeCorrelDataCol.XMLFilePath"));
			initCollection(aerodromeCorrelDataColXMLReader, errorMessage);
			aerodromeCorrelDataXMLReader = new AerodromeCorrelDataXMLReader();
			aerodromeCorrelDataConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
					aerodromeCorrelDataXMLReader);

			//Aerodrome correl data collection construction
			java.util.List<AerodromeCorrelDataColReadOnlyInterface> aerodromeCorrelDataColList = aerodromeCorrelDataColXMLReader.readAllItems();
			// Only the first collection read is kept, and any further ones are ignored.
			aerodromeCorrelDataCol = aerodromeCorrelDataColList.get(0);

			//CoordinationCorrelData
			//-----------------------------------------------------
			errorMessage = "Error during CoordinationCorrelData proxy initialization.";
			coordinationCorrelDataColXMLReader = new CoordinationCorrelDataColXMLReader(
					props.getProperty("param.CoordinationCorrelDataCol.XMLFilePath"));
			initCollection(coordinationCorrelDataColXMLReader, errorMessage);
			coordinationCorrelDataXMLReader = new CoordinationCorrelDataXMLReader();
			coordinationCorrelDataConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(
					coordinationCorrelDataXMLReader);

			//ATSU
			//-----
			errorMessage = "Error during ATSU proxy initialization.";
			atsuConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey(new ATSUXMLReader());

			errorMessage = "Error during ATSU from Name proxy initialization.";
			// This wraps atsuConstValuesProxy, so that proxy must be built first. Each ATSU
			// contributes exactly one key.
			atsuConstValuesProxyIndexedByName = new ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface>(atsuConstValuesProxy,
					new MultipleKeysFactory<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface>() {
						@Override
						public ReadOnlyList<ATSUNameReadOnlyInterface> getMultipleKeys(
								ATSUReadOnlyInterface anAO)
						{
							ArrayList<ATSUNameReadOnlyInterface> allNames =
								new ArrayList<ATSUNameReadOnlyInterface>();
							// The key is the name held inside the ATSU's name object, not the name
							// object itself.
							allNames.add(anAO.getName().getName());
							return allNames;
						}
					});
		}
		catch (BadParameterException e)
		{
			// The section text and the cause text are joined with no separator. For example,
			// "Error during ATSU proxy initialization." followed directly by the exception
			// message.
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}
		catch (AoCreationException e)
		{
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}
		catch (ProxyInitException e)
		{
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}
		catch (ReadException e)
		{
			proxyInitFailed(errorMessage + e.getMessage(), e);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
