/*
 * Answers airline-rules queries from constant-value proxies taken from the
 * ACRConstValuesProxyFactory singleton on every call, so the class keeps no data beyond its
 * logger. The preference lookup has two steps: the airline name is resolved to an airline record,
 * and that record together with the aircraft type forms the key into the preferences proxy. The
 * default-preferences query expects the unique-key proxy to hold exactly one collection. Missing
 * data raises ENVDataNotFoundException, and more than one default collection raises
 * ENVProxyException with DATA_NOT_UNIQUE.
 */
package com.calnevel.cpr.env.acr.servicemapping;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AirlineNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePerformancePreferencesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePreferenceKey;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePreferenceKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.DefaultAirlinePerformancePreferencesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AirlineReadOnlyInterface;
import com.calnevel.cpr.env.acr.factory.ACRConstValuesProxyFactory;
import com.calnevel.cpr.env.acr.proxy.AirlineRulesAccess;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public class AirlineRulesAccessImpl
    implements  AirlineRulesAccess {

    private static Logger LOGGER = Logger.Get_Logger(
                                       "COMW_ENV");

    /**
     * Nothing is set up here apart from entry and exit logging, so instances are interchangeable.
     */
    public AirlineRulesAccessImpl() {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER, "" );

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );
    }

    /**
     * Throws ENVDataNotFoundException in two cases: the name matches no airline, or the airline
     * exists but has no preferences for this aircraft type. Both messages carry the name value,
     * and the second also carries the type value.
     */
    public AirlinePerformancePreferencesReadOnlyInterface getAirlinePerformancePreferences(final AirlineNameReadOnlyInterface airlineName,
            ICAOAircraftTypeDesignatorReadOnlyInterface aircraft)
        throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER, "" );
        
        final ConstValuesProxyIndexedByPrimaryKey<AirlinePreferenceKeyReadOnlyInterface,AirlinePerformancePreferencesReadOnlyInterface> airlinePerformancePreferencesConstValuesProxy =
              ACRConstValuesProxyFactory.getInstance().getAirlinePerformancePreferencesConstValuesProxy();
        AirlinePerformancePreferencesReadOnlyInterface airlinePerformancePreferences = null;
        
        // A null result is taken as an unknown name, which leads to the "No Airline defined"
        // exception at the end rather than an exception from the proxy.
        final AirlineReadOnlyInterface refAirline =
              ACRConstValuesProxyFactory.getInstance()
                  .getAirlinesConstValuesProxy()
                  .getItemNoThrow(airlineName);
        
        if (refAirline != null) {
          // The key pairs the resolved airline record, not the raw name, with the aircraft type;
          // for example, a known airline with no entry for the given type reaches the null branch
          // below.
          airlinePerformancePreferences =
                  airlinePerformancePreferencesConstValuesProxy.getItemNoThrow(
                     new AirlinePreferenceKey(refAirline, aircraft));
        
          if ( airlinePerformancePreferences == null) {
              String message = "No Airline Performance Preferences defined for Airline Preference Key: " + 
              airlineName.getValue() + " - " + aircraft.getValue() ;
             Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
             final ENVDataNotFoundException exc =
                 new ENVDataNotFoundException(message);
             FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
             throw exc;
          }
          FunctionLogger.CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );
          return airlinePerformancePreferences;
        }
        // Reached only when refAirline is null, because the found path always returns or throws
        // inside the if block.
        String message = "No Airline defined for Airline name Key: " + 
              airlineName.getValue();
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
        final ENVDataNotFoundException exc =
            new ENVDataNotFoundException(message);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
        throw exc;
    }

    /**
     * Fetches all items of the Boolean-keyed proxy and accepts exactly one: null or empty raises
     * ENVDataNotFoundException, two or more raise DATA_NOT_UNIQUE, and a single item is returned.
     */
    public DefaultAirlinePerformancePreferencesColReadOnlyInterface getDefaultAirlinePerformancePreferencesCol()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER, "" );
        final ConstValuesProxyIndexedByUniqueKey<Boolean, DefaultAirlinePerformancePreferencesColReadOnlyInterface> defaultAirlinePerformancePreferencesColConstValuesProxy =
              ACRConstValuesProxyFactory.getInstance().getDefaultAirlinePerformancePreferencesColConstValuesProxy();
            final ReadOnlyList<DefaultAirlinePerformancePreferencesColReadOnlyInterface> defaultAirlinePerformancePreferencesCol =
                defaultAirlinePerformancePreferencesColConstValuesProxy.getAllItems();
            // The null check comes first so isEmpty is never called on a null list.
            if ((defaultAirlinePerformancePreferencesCol == null)
                    || defaultAirlinePerformancePreferencesCol.isEmpty()) {
                final String MESSAGE =
                    "No Aircraft Class collection available in ACR proxy.";
                final ENVDataNotFoundException exc =
                    new ENVDataNotFoundException(MESSAGE);
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Default Airline Performance Preferences", exc);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
                throw exc;
            } else if (defaultAirlinePerformancePreferencesCol.size() != 1) {
                // Exactly one default collection is expected
                final String MESSAGE =
                    "Node type collection not unique in ACR proxy.";
                final ENVProxyException exc =
                    new ENVProxyException(
                        ENVExceptionType.DATA_NOT_UNIQUE,
                        MESSAGE);
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Default Airline Performance Preferences", exc);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
                throw exc;
            } else {
                // Size is 1 here, so index 0 is the only element; a list of three items, for
                // example, never gets this far.
                final DefaultAirlinePerformancePreferencesColReadOnlyInterface returnValue =
                    defaultAirlinePerformancePreferencesCol.get(0);
                FunctionLogger.CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );
                return returnValue;
            }
        } 



}
