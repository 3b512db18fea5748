/*
 * Builds XML-backed readers for airspace data collections. Each protected init method reads a file
 * path from a Properties key, constructs the matching reader, passes it to the inherited
 * initCollection and returns it. A BadParameterException from that sequence goes to the inherited
 * proxyInitFailed, with a message prefix naming the collection. Some readers depend on others:
 * initProcLegsPreDefColXMLReaders first runs the significant-point and airway initialisers, and
 * initPOGOsColXMLReaders first runs the procedure-leg and aerodrome initialisers. Subclasses
 * choose which methods to call; the constructor's factory name only labels the enter and return
 * log lines.
 */
package com.calnevel.cpr.env.asp.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.ProcLegsPreDefColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.ProcLegsPreDefColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.POGOsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.POGOsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.UserVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.UserVolumesColXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.factory.ENVXmlProxyFactory;

import java.util.Properties;

/**
 * Provides common implementation for all ASP proxy factories.
 */
abstract class ASPProxyFactory extends ENVXmlProxyFactory {

  /**
   * Factory name, kept only to tag the enter and return log messages of each init method.
   */
  private final String factory;
  private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

  protected ASPProxyFactory(final String factoryName) {
    super(factoryName);

    // LOGGER is static and non-final, so it is fetched again here if it is null, before any init
    // method logs through it.
    if (LOGGER == null) {
      LOGGER = Logger.Get_Logger("COMW_ENV");
    }

    factory = factoryName;
  }

  protected XmlReader<AerodromesColReadOnlyInterface> initAerodromesColXMLReaders(final Properties properties)
      throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factory + "] initAerodromesColXMLReaders enter");

    XmlReader<AerodromesColReadOnlyInterface> result = null;
    String errorMessage = null;

    try {
      // The message is set before the reader is built so the catch block can prefix it to the
      // exception text. The result is that sentence followed directly by the exception's message,
      // with no separator.
      errorMessage = "Error during AerodromesCol XML Reader initialization.";
      // A missing asp.AerodromesCols.XMLFilePath key makes getProperty return null, which is
      // passed straight to the reader constructor. The raw XmlReader cast lets the concrete reader
      // be assigned to the typed variable.
      result = (XmlReader) new AerodromesColXMLReader(properties.getProperty("asp.AerodromesCols.XMLFilePath"));

      initCollection(result, errorMessage);
    } catch (BadParameterException e1) {
      // If proxyInitFailed returns instead of throwing, the method still returns result. That is
      // null when the constructor failed, or the already built reader when initCollection failed.
      proxyInitFailed(errorMessage + e1.getMessage(), e1);
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factory + "] initAerodromesColXMLReaders return");
    return (result);
  }

  protected XmlReader<ProcLegsPreDefColReadOnlyInterface> initProcLegsPreDefColXMLReaders(
      final Properties properties) throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factory + "] initProcLegsPreDefColXMLReaders enter");

    XmlReader<ProcLegsPreDefColReadOnlyInterface> result = null;
    String errorMessage = null;

    try {
      // These prerequisite initialisers run inside the same try, before errorMessage is assigned,
      // and anything they return is discarded. If one of them throws BadParameterException, the
      // catch sees errorMessage still null.
      initSignificantPointsColXMLReader(properties);
      initAirwaysColXMLReader(properties);

      errorMessage = "Error during ProcLegsPreDefCol XML Reader initialization.";
      result = (XmlReader) new ProcLegsPreDefColXMLReader(properties.getProperty("asp.ProcLegsPreDefCols.XMLFilePath"));

      initCollection(result, errorMessage);
    } catch (BadParameterException e1) {
      proxyInitFailed(errorMessage + e1.getMessage(), e1);
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factory + "] initProcLegsPreDefColXMLReaders return");
    return (result);
  }

  protected XmlReader<POGOsColReadOnlyInterface> initPOGOsColXMLReaders(final Properties properties)
      throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factory + "] initPOGOsColXMLReaders enter");

    XmlReader<POGOsColReadOnlyInterface> result = null;
    String errorMessage = null;

    try {
      // Procedure legs and aerodromes are initialised before POGOs, and their returned readers are
      // discarded. The procedure-leg call runs its own prerequisites, so this method also triggers
      // the significant-point and airway initialisers.
      initProcLegsPreDefColXMLReaders(properties);
      initAerodromesColXMLReaders(properties);

      errorMessage = "Error during POGOsCol XML Reader initialization.";
      result = (XmlReader) new POGOsColXMLReader(properties.getProperty("asp.POGOsCol.XMLFilePath"));

      initCollection(result, errorMessage);
    } catch (BadParameterException e1) {
      proxyInitFailed(errorMessage + e1.getMessage(), e1);
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factory + "] initPOGOsColXMLReaders return");
    return (result);
  }

  protected XmlReader<UserVolumesColReadOnlyInterface> initUserVolumesColXMLReaders(final Properties properties)
      throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factory + "] initUserVolumesColXMLReaders enter");

    XmlReader<UserVolumesColReadOnlyInterface> result = null;
    String errorMessage = null;

    try {
      errorMessage = "Error during UserVolumesCol XML Reader initialization.";
      // Unlike the procedure-leg and POGO readers, this one has no prerequisite initialisers; only
      // its own file path is read.
      result = (XmlReader) new UserVolumesColXMLReader(properties.getProperty("asp.UserVolumesCol.XMLFilePath"));

      initCollection(result, errorMessage);
    } catch (BadParameterException e) {
      proxyInitFailed(errorMessage + e.getMessage(), e);
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factory + "] initUserVolumesColXMLReaders return");
    return (result);
  }

  protected XmlReader<CylindricVolumesColReadOnlyInterface> initCylindricVolumesColXMLReaders(
      final Properties properties) throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factory + "] initCylindricVolumesColXMLReaders enter");

    XmlReader<CylindricVolumesColReadOnlyInterface> result = null;
    String errorMessage = null;

    try {
      errorMessage = "Error during CylindricVolumesCol XML Reader initialization.";
      // The key uses the singular Col ending, as do the UserVolumes, POGOs and VolumesWithSlopes
      // keys, whereas the aerodrome and procedure-leg keys end in Cols.
      result = (XmlReader) new CylindricVolumesColXMLReader(properties.getProperty("asp.CylindricVolumesCol.XMLFilePath"));

      initCollection(result, errorMessage);
    } catch (BadParameterException e1) {
      proxyInitFailed(errorMessage + e1.getMessage(), e1);
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factory
        + "] initCylindricVolumesColXMLReaders return");
    return (result);
  }

  protected XmlReader<VolumesWithSlopesColReadOnlyInterface> initVolumesWithSlopesColXMLReaders(
      final Properties properties) throws ENVProxyException {
    FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factory + "] initVolumesWithSlopesColXMLReaders enter");

    XmlReader<VolumesWithSlopesColReadOnlyInterface> result = null;
    String errorMessage = null;

    try {
      errorMessage = "Error during VolumesWithSlopesCol XML Reader initialization.";
      result = (XmlReader) new VolumesWithSlopesColXMLReader(properties.getProperty("asp.VolumesWithSlopesCol.XMLFilePath"));

      // The failure handling matches the other initialisers: a BadParameterException from
      // construction or initCollection is reported once through proxyInitFailed.
      initCollection(result, errorMessage);
    } catch (BadParameterException e1) {
      proxyInitFailed(errorMessage + e1.getMessage(), e1);
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factory
        + "] initVolumesWithSlopesColXMLReaders return");
    return (result);
  }

}
