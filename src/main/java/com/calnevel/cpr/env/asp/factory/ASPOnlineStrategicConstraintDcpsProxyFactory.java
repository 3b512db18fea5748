package com.calnevel.cpr.env.asp.factory;

import DDS.DataReaderListener;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus;
import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.dcpsinst.ClassTypeUnknown;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstInitFailure;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancier;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.DdsError;
import com.calnevel.cpr.comw.dcpsinst.TopicAlreadyUsed;
import com.calnevel.cpr.comw.ddsdatareader.AbstractDataReader;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.env.asp.constvaluesreader.AOOnlineStrategicConstraintConstValueReader;
import com.calnevel.cpr.env.asp.converter.OnlineStrategicConstraintToAoConverter;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVDDSErrorHandler;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVErrorHandler;

import java.util.Properties;

import org.omg.Components.SessionContext;

/**
 * ASP OnlineStrategicConstraint DcpsProxy factory.
 * 
 */
public class ASPOnlineStrategicConstraintDcpsProxyFactory extends ASPDcpsProxyFactory {
	/** Only instance of this factory. */
	private static ASPOnlineStrategicConstraintDcpsProxyFactory instance = new ASPOnlineStrategicConstraintDcpsProxyFactory();

	/** Proxy used for OnlineStrategicConstraint management. */
	private DcpsProxyWithDefaultValues<OnlineStrategicConstraintStatus, StrategicConstraintNameReadOnlyInterface, AOOnlineStrategicConstraintReadOnlyInterface> onlineStrategicConstraintDcpsProxy;

	/** For difference between previous init and the new one. */
	private CollectionStampReadOnlyInterface initStamp;

	/** Logger used for this class. */
	private static Logger _logger = Logger.Get_Logger("COMW_ENV");

	/**
	 * Constructor
	 */
	protected ASPOnlineStrategicConstraintDcpsProxyFactory() {
		super(ASPOnlineStrategicConstraintDcpsProxyFactory.class.getName());
		if (_logger == null) {
			// instance is declared before _logger, so _logger is still null while instance is
			// being constructed. It is fetched here, and the static initializer assigns it once
			// more afterwards.
			_logger = Logger.Get_Logger("COMW_ENV");
		}
	}

	/**
	 * Get the unique instance of this factory.
	 * 
	 * @return the singleton of this factory
	 */
	public static ASPOnlineStrategicConstraintDcpsProxyFactory getInstance() {
		return instance;
	}

	/**
	 * Getter for {@link #onlineStrategicConstraintDcpsProxy} field.
	 * 
	 * @return {@link #onlineStrategicConstraintDcpsProxy} field.
	 */
	public DcpsProxyWithDefaultValues<OnlineStrategicConstraintStatus, StrategicConstraintNameReadOnlyInterface, AOOnlineStrategicConstraintReadOnlyInterface> getOnlineStrategicConstraintDcpsProxy() {
		// The proxy is null until initCalnevelReaders has built it.
		this.checkInit();
		return onlineStrategicConstraintDcpsProxy;
	}

	/**
	 * Getter for {@link #initStamp} field.
	 * 
	 * @return {@link #initStamp} field.
	 */
	public CollectionStampReadOnlyInterface getInitStamp() {
		// There is no checkInit here. The value is whatever setInitStamp last stored, or null if
		// it was never called. initCalnevelReaders uses its stamp argument, not this field.
		return this.initStamp;
	}

	/**
	 * Setter for {@link #initStamp} field.
	 * 
	 * @param inStamp
	 *            new value for the field.
	 */
	public void setInitStamp(CollectionStampReadOnlyInterface inStamp) {
		this.initStamp = inStamp;
	}

	/**
	 * @see ASPDcpsProxyFactory#initCalnevelReaders(Properties, SessionContext,
	 *      CollectionStampReadOnlyInterface)
	 */
	protected void initCalnevelReaders(Properties props, SessionContext context, CollectionStampReadOnlyInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(_logger, "Initialization of Online Strategic Constraint Dcps proxies begins...");
		
		String errorMessage = "Initialization of Online Strategic Constraint DCPS Proxy failed.";
		try {
			// init of onlineStrategicConstraintDcpsProxy
			DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
			DcpsInstancier dcpsInstancier = dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());

			// Create error handlers.
			ENVErrorHandler onErrorHandler = new ENVErrorHandler(context);
			// Both handlers share the session context. The DDS handler goes to the data reader,
			// the other one to the proxy.
			ENVDDSErrorHandler onDDSErrorHandler = new ENVDDSErrorHandler(context);

			// Create dataReader
			DataReaderListener dataReader = dcpsInstancier.getCofDataReader(props.getProperty("asp.OnlineStrategicConstraintStatus.type"),
					props.getProperty("asp.OnlineStrategicConstraintStatus.topic"), onDDSErrorHandler);

			// A missing or non-numeric cache property, such as "10k", makes Integer.valueOf throw
			// NumberFormatException. Only the final catch (Exception) handles that.
			int dcpsProxyDDSCacheSize = Integer.valueOf(props.getProperty("asp.OnlineStrategicConstraintStatus.cache"));

			// The two branches differ only in the last argument, which is the value from
			// stamp.getTheStamp() when a stamp is given.
			if (stamp == null) { // no persistent init

				// The cast expects getCofDataReader to return an AbstractDataReader. Any other
				// listener raises ClassCastException, which the final catch handles.
				this.onlineStrategicConstraintDcpsProxy = new DcpsProxyWithDefaultValues<OnlineStrategicConstraintStatus, StrategicConstraintNameReadOnlyInterface, AOOnlineStrategicConstraintReadOnlyInterface>(
						(AbstractDataReader) dataReader, dcpsProxyDDSCacheSize, new OnlineStrategicConstraintToAoConverter(), onErrorHandler,
						new AOOnlineStrategicConstraintConstValueReader());
			} else { // persistent init
				this.onlineStrategicConstraintDcpsProxy = new DcpsProxyWithDefaultValues<OnlineStrategicConstraintStatus, StrategicConstraintNameReadOnlyInterface, AOOnlineStrategicConstraintReadOnlyInterface>(
						(AbstractDataReader) dataReader, dcpsProxyDDSCacheSize, new OnlineStrategicConstraintToAoConverter(), onErrorHandler,
						new AOOnlineStrategicConstraintConstValueReader(), stamp.getTheStamp());
			}

		} catch (DcpsInstInitFailure e) {
			proxyInitFailed(errorMessage, e);
		} catch (ClassTypeUnknown e) {
			proxyInitFailed(errorMessage, e);
		} catch (TopicAlreadyUsed e) {
			proxyInitFailed(errorMessage, e);
		} catch (DdsError e) {
			proxyInitFailed(errorMessage, e);
		} catch (ProxyInitException e) {
			proxyInitFailed(errorMessage, e);
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage, e);
		}catch (Exception e) {
			proxyInitFailed(errorMessage, e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(_logger, "...initialization of Online Strategic Constraint Dcps proxies done");
	}
}
