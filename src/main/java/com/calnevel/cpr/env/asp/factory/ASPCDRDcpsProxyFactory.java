/*
 * Creates and holds, as a singleton, the DDS-backed proxy for CDR data keyed by airway portion.
 * initCalnevelReaders gets a DCPS instancier for the environment's domain and asks it for a data
 * reader on the type and topic named in the properties. It then wraps that reader in a
 * DcpsProxyWithDefaultValues together with a CDR-to-application-object converter, an error handler
 * and a constant-values reader. When the caller supplies a collection stamp, its value is also
 * passed to the proxy. getCDRProxy calls checkInit before returning the proxy.
 */
package com.calnevel.cpr.env.asp.factory;

import DDS.DataReaderListener;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR;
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
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.env.asp.constvaluesreader.AOCDRConstValuesReader;
import com.calnevel.cpr.env.asp.converter.CDRToAoConverter;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVDDSErrorHandler;
import com.calnevel.cpr.env.common.proxy.errorhandler.ENVErrorHandler;

import java.util.Properties;

import org.omg.Components.SessionContext;

public class ASPCDRDcpsProxyFactory extends ASPDcpsProxyFactory {

    /**
     * Eagerly built singleton; it is created before LOGGER is assigned, as the constructor allows
     * for.
     */
    private static ASPCDRDcpsProxyFactory instance
        = new ASPCDRDcpsProxyFactory();
    private DcpsProxyWithDefaultValues<CDR, AirwayPortionReadOnlyInterface, AOCDRReadOnlyInterface> 
        cDRDcpsProxy;
    private CollectionStampReadOnlyInterface initStamp;
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");


    /**
     * Constructor
     */
    public ASPCDRDcpsProxyFactory() {
        super(ASPCDRDcpsProxyFactory.class.getName());
        // Static fields initialise in textual order, so LOGGER is still null while the singleton
        // above is built; fetching it here gives that instance a logger.
        if(LOGGER == null) { LOGGER = Logger.Get_Logger("COMW_ENV"); }
    }


    /**
     * Return singleton instance
     */
    public static ASPCDRDcpsProxyFactory getInstance() {
        return instance;
    }


    /**
     * Get internal Proxy for CDR data 
     */
    public DcpsProxyWithDefaultValues<CDR, AirwayPortionReadOnlyInterface, AOCDRReadOnlyInterface> 
            getCDRProxy() {
        checkInit();
        return cDRDcpsProxy;
    }


    /**
     * Get the stamp that has been used when initializing proxy
     */
    public CollectionStampReadOnlyInterface getInitStamp() {
        // Returns whatever setInitStamp stored, or null if it was never called.
        // initCalnevelReaders uses its own parameter, not this field.
        return initStamp;
    }


    /**
     * Set the stamp that will be used when initializing proxy
     */
    public void setInitStamp(CollectionStampReadOnlyInterface collectionStamp) {
        initStamp = collectionStamp;
    }


    /**
     * Initialize Dcps Proxies 
     */
    protected void initCalnevelReaders(
            Properties props,
            SessionContext ctx,
            CollectionStampReadOnlyInterface collectionStamp)
          throws ENVProxyException {
          FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Initialization of CDR Dcps proxies begins...");

          // One message for every failure type; the caught exception is passed separately as the
          // cause.
          String text = "Initialization of CDR DCPS Proxy failed.";
          try {
              DcpsInstancierFactory dcpsInstancierFactory = DcpsInstancierFactory.GetInstance();
              // The domain id comes from ENVProxyImpl, so the reader is created in that DDS
              // domain.
              DcpsInstancier dcpsInstancier = dcpsInstancierFactory.getDcpsInstancier(ENVProxyImpl.getDomainId());
              // Two handlers over the same session context: the DDS handler goes to the data
              // reader, the other to the proxy.
              ENVErrorHandler errorHandler = new ENVErrorHandler(ctx);
              ENVDDSErrorHandler errorDDSHandler = new ENVDDSErrorHandler(ctx);

              // Initialization of dcps proxy for CDR
              DataReaderListener cDRCofDataReader 
                  = dcpsInstancier.getCofDataReader(
                          props.getProperty("asp.CDR.type"),
                          props.getProperty("asp.CDR.topic"),
                          errorDDSHandler);
              // If asp.CDR.cache is missing or not a number, Integer.valueOf throws
              // NumberFormatException, which the final catch of Exception reports through
              // proxyInitFailed.
              int cDRDdsCacheSize 
                  = Integer.valueOf(props.getProperty("asp.CDR.cache")).intValue();
              // A null stamp builds the proxy without one; otherwise the stamp's value from
              // getTheStamp is added as the last constructor argument.
              if (collectionStamp == null) {
                  cDRDcpsProxy
                      = new DcpsProxyWithDefaultValues<CDR, AirwayPortionReadOnlyInterface, AOCDRReadOnlyInterface>(
                              (AbstractDataReader) (Object) cDRCofDataReader, 
                              cDRDdsCacheSize, 
                              new CDRToAoConverter(), 
                              errorHandler,
                              new AOCDRConstValuesReader());
              } else {
                  cDRDcpsProxy
                      = new DcpsProxyWithDefaultValues<CDR, AirwayPortionReadOnlyInterface, AOCDRReadOnlyInterface>(
                              (AbstractDataReader) (Object) cDRCofDataReader, 
                              cDRDdsCacheSize, 
                              new CDRToAoConverter(), 
                              errorHandler,
                              new AOCDRConstValuesReader(),
                              collectionStamp.getTheStamp());
              }

          } catch (DcpsInstInitFailure e) {
              proxyInitFailed(text, e);
          } catch (ClassTypeUnknown e) {
              proxyInitFailed(text, e);
          } catch (TopicAlreadyUsed e) {
              proxyInitFailed(text, e);
          } catch (DdsError e) {
              proxyInitFailed(text, e);
          } catch (ProxyInitException e) {
              proxyInitFailed(text, e);
          } catch (BadParameterException e) {
              proxyInitFailed(text, e);
          } catch (Exception e) {
              // Catches anything not listed above, such as a ClassCastException when the returned
              // listener is not an AbstractDataReader, and reports it the same way.
              proxyInitFailed(text, e);
          }

            FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "...initialization of CDR Dcps proxies done");
    }

}
