/*
 * Answers CDR queries by reading from singleton proxy factories. Alternate routes and predefined
 * CDR definitions come from const-value proxies, and stamped CDR application objects come from the
 * DCPS CDR proxy. A partial airway portion is resolved through navigation point lookups into every
 * first-point/last-point pairing. Each pairing is probed separately, and the hits must reduce to
 * exactly one item. Parameter and lookup failures go through serviceFailure, which logs and then
 * throws an ENVProxyException subclass. isOpen picks one of three private evaluators by lock
 * status and category, and each compares the requested time and level area with the CDR's time
 * sheets through ENVUtilTimeSheet.
 */
package com.calnevel.cpr.env.asp.servicemapping;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.CDRStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.Airway;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortion;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.AlternateRouteReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDROneAvailabilityTimeSheetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDROneAvailabilityTimeTableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRTimeSheet;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRTimeSheetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRTimeTableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRsColReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPCDRConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.factory.ASPCDRDcpsProxyFactory;
import com.calnevel.cpr.env.asp.factory.ASPNavigationConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.processperformer.CDRMatchingProcessPerformer;
import com.calnevel.cpr.env.asp.proxy.CDRAccess;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.AirwayPortionWildCard;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.util.ENVUtilTimeSheet;

import java.util.List;

/**
 * Implementation of CDRAccess interface.
 */
public class CDRAccessImpl implements CDRAccess {

    /**
     * Shared by every method and every instance; all trace, debug and exception logging in this
     * class goes to the logger obtained for "COMW_ENV".
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * {@inheritdoc}
     */
    @Override
    public AlternateRouteReadOnlyInterface getAlternateRoute(final RouteNameReadOnlyInterface altRteName) {
        // Paired with the CDMW_LOG_FUNCTION_RETURN call before the return; a thrown failure skips
        // that call, and serviceFailure records the exception through CDMW_LOG_FUNCTION_EXCEPTION
        // instead.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        AlternateRouteReadOnlyInterface result = null;

        try {
			result = ASPCDRConstValuesProxyFactory.getInstance()
					.getAlternateRouteColConstValuesProxyIndexedByRouteName().getItemNoThrow(altRteName);

            // ENVDataNotFoundException is passed where serviceFailure expects an
            // ENVProxyException, so it is a subclass. The exception raised here is therefore
            // caught by the catch below and re-raised as a second ENVDataNotFoundException whose
            // cause is this one, so a caller asking for an unknown name sees the "Problem while
            // searching" message.
            if (result == null) {
                final String message = "AlternateRoute not found with name=[" + altRteName.getDesignator() + "]";
                serviceFailure("AlternateRoute [" + altRteName.getDesignator() + "] does not exist", message,
                        new ENVDataNotFoundException(message), null);
            }
        } catch (final ENVProxyException e) {
            // Reached both for errors from the proxy lookup and for the not-found failure above;
            // the original exception is passed as cause, so serviceFailure also logs this message
            // with it at debug level.
            final String message = "Problem while searching for AlternateRoute name=[" + altRteName.getDesignator()
                    + "]";
            serviceFailure("No AlternateRoute found", message, new ENVDataNotFoundException(message), e);
        }

        // Only reached when a route was found, because a null result always ends in a thrown
        // exception; the returned value is therefore never null.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * {@inheritdoc}
     */
    @Override
    public AOCDRReadOnlyInterface getCDR(final AirwayPortionPartialReadOnlyInterface name, final StampInterface stamp)
            {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // --- Parameter check
        if (name == null) {
            // serviceFailure always throws when given a non-null exception, so a null argument
            // stops the method before any lookup. With no cause supplied, this message travels
            // only inside the exception and is not written to the debug log.
            final String message = "The parameter [name] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }
        if (stamp == null) {
            final String message = "The parameter [stamp] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }

        // The method resolves the partial portion into concrete portions, asks the DCPS CDR proxy
        // for each one at the given stamp, and returns normally only when exactly one CDR is
        // found.
        AOCDRReadOnlyInterface result = null;

        // The airway must exist in the navigation const-value proxy before any portion is built;
        // the airway object found here, not one rebuilt from the id, is the one every built
        // portion carries.
        final ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        final ConstValuesProxyIndexedByPrimaryKey<AirwayUniqueIdReadOnlyInterface, AirwayReadOnlyInterface> airwayProxy =
                proxyFactory.getAirwayConstValuesProxy();
        final AirwayReadOnlyInterface airway = airwayProxy.getItemNoThrow(name.getAirway());
        if (airway == null) {
            final String stampAsStr = stamp == null ? "null" : stamp.getCollectionVersion() + "." + stamp.getItemVersion();
            // The name in the message is read from the unique id held by the partial portion,
            // since the lookup produced no airway object.
            final String message = "No CDR found with name=[" + name.getAirway().getTheName().getName() + "]"
                    + " stamp=[" + stampAsStr + "]";
            serviceFailure("No CDR found", message, new ENVDataNotFoundException(message), null);
        } else {
            // Collects every CDR found across all candidate portions so that zero, one or several
            // hits can be told apart after the loop.
            final ArrayList<AOCDRReadOnlyInterface> results = new ArrayList<>();
            // Keeps only the last BadStampException seen; earlier ones are overwritten, and any of
            // them matters only when no portion yields a CDR.
            BadStampException badStampExp = null;

            // The results can be found in several AirwayPortions as a point
            // name can designate several significant points.
            final ArrayList<AirwayPortionReadOnlyInterface> airwayPortions = buildAirwayPortionFromAirwayPortionPartial(name, airway);

            // Searching of the CDR for all airwayPortions of the list previously built.
            for (final AirwayPortionReadOnlyInterface airPortion : airwayPortions) {
                try {
					// Each portion is looked up independently at the same stamp; a null result is
					// skipped without error.
					AOCDRReadOnlyInterface found = ASPCDRDcpsProxyFactory.getInstance().getCDRProxy().getItemNoThrow(airPortion, stamp);
                    if (found != null) {
                        results.add(found);
                    }
                } catch (final BadStampException e) {
                    // Due to the general way of searching,
                    // it's possible to have several Airway Portions building for the same CDR.
                    // For this case, only one cdr is needed, not the one with BadStamp.
                    badStampExp = e;
                }
            }

            // Outcomes: no hits and no bad stamp give not-found; no hits but a bad stamp give
            // ENVBadStampException with the last stamp error as cause; two or more hits give a
            // multiple-match failure; exactly one hit is returned. For example, points resolving
            // to two candidates each give four portions; if one returns a CDR and another a bad
            // stamp, the CDR is returned and the stamp error dropped.
            if (results.isEmpty() && badStampExp == null) {
                final String message = "No CDR found with name=[" + name.getAirway().getTheName().getName() + "]"
                        + " stamp=[" + stamp.toString() + "]";
                serviceFailure("No CDR found", message, new ENVDataNotFoundException(message), null);
            } else if (results.isEmpty() && badStampExp != null) {
                final String message = "Bad stamp value on CDR name=[" + name.getAirway().getTheName().getName() + "]"
                        + ". It should be the current stamp value for this CDR instance.";
                serviceFailure("Wrong stamp value for CDR", message, new ENVBadStampException(message), badStampExp);
            } else if (results.size() > 1) {
                // ENVDataNotFoundException is used for the ambiguous case too, so a caller can
                // tell several matches from none only by the message, not by exception type.
                final String message = "Multiple CDR found with name=[" + name.getAirway().getTheName().getName() + "] "
                        + "stamp=[" + stamp.toString() + "]";
                serviceFailure("Multiple CDR found", message, new ENVDataNotFoundException(message), null);
            } else {
                result = results.get(0);
            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        // Non-null whenever the method returns normally, since every other branch throws.
        return result;
    }

    /**
     * {@inheritdoc}
     */
    @Override
    public PredefinedCDRReadOnlyInterface getPredefinedCDR(final AirwayPortionPartialReadOnlyInterface cdrName){
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // --- Parameter check
        if (cdrName == null) {
            final String message = "The parameter [CDRName] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }

        // Gathers all definitions found so that uniqueness can be checked after the loop, as in
        // getCDR.
        final ArrayList<PredefinedCDRReadOnlyInterface> results = new ArrayList<>();
        PredefinedCDRReadOnlyInterface result = null;

        // Unlike getCDR, the airway is not checked against the navigation proxy; the helper below
        // receives null and wraps the partial portion's airway id in a placeholder Airway, so an
        // unknown airway surfaces only as "CDR definition not found".
        final ASPCDRConstValuesProxyFactory proxyFactory = ASPCDRConstValuesProxyFactory.getInstance();

        // As the input parameter is of type AirwayPortionPartialReadOnlyInterface, several
        // AirwayPortions are built: one per couple (first point, last point) matching the names.
        final ArrayList<AirwayPortionReadOnlyInterface> airwayPortions = buildAirwayPortionFromAirwayPortionPartial(cdrName, null);

        // Searching of the CDRs.
        for (final AirwayPortionReadOnlyInterface airPortion : airwayPortions) {
            // Each candidate portion is used as the exact key into the const-value CDR proxy
            // indexed by airway portion; a null result is skipped.
            final PredefinedCDRReadOnlyInterface found = proxyFactory.getCDRConstValuesProxyIndexedByAirwayPortion().getItemNoThrow(airPortion);
            if (found != null) {
                results.add(found);
            }
        }

        // Same uniqueness rule as getCDR but with no stamp case: zero or several definitions both
        // throw ENVDataNotFoundException, told apart only by message.
        if (results.isEmpty()) {
            final String message = "No predefined CDR was found for name=[" + cdrName.getAirway().getTheName().getName() + "]";
            serviceFailure("CDR definition not found", message, new ENVDataNotFoundException(message), null);
        } else if (results.size() > 1) {
            final String message = "Multiple predefined CDR found with name=[" + cdrName.getAirway().getTheName().getName() + "]";
            serviceFailure("Multiple CDR found", message, new ENVDataNotFoundException(message), null);
        } else {
            result = results.get(0);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReadOnlyList<PredefinedCDRReadOnlyInterface> getPredefinedCDRsList(final AirwayNameReadOnlyInterface airway,
                                                                              final SignificantPointNameReadOnlyInterface point1,
                                                                              final SignificantPointNameReadOnlyInterface point2) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // --- Parameter check.
        if (airway == null) {
            // Each null check throws at once, so only the first null argument is reported, in the
            // order airway, point1, point2.
            final String message = "The parameter [airway] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }
        if (point1 == null) {
            final String message = "The parameter [point1] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null); 
        }
        if (point2 == null) {
            final String message = "The parameter [point2] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }

        // Predefined CDRs collection.
        ReadOnlyList<PredefinedCDRReadOnlyInterface> all_items = null;
        try {
            final ASPCDRConstValuesProxyFactory proxyFactory = ASPCDRConstValuesProxyFactory.getInstance();
            // The whole predefined CDR collection is fetched as a single item under the key
            // Boolean.TRUE, then scanned in memory below.
            final PredefinedCDRsColReadOnlyInterface itemFromProxy = proxyFactory.getCDRsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
            if (itemFromProxy == null) {
                // Throw an exception if no collection is available
                final String MESSAGE = "No Predefined CDRs found";
                // Thrown inside the try so that the catch below turns a missing collection into
                // the same ENVDataNotFoundException as a proxy error, with this NO_DATA exception
                // as cause.
                throw new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            }
            all_items = itemFromProxy.getCDRs();
        } catch (final ENVProxyException e) {
            final String message = "Could not retrieve predefined CDRs collection with parameter [airway] = [" + airway.getName() + "]";
            // serviceFailure throws here, so the scan below only runs after the collection was
            // fetched.
            serviceFailure("Could not retrieve predefined CDRs", message, new ENVDataNotFoundException(message), e);
        }

        ArrayList<PredefinedCDRReadOnlyInterface> result = new ArrayList<>();

        // build AirwayPortionWildCard
        final AirwayPortionWildCard airway_portion_wildcard_1 = new AirwayPortionWildCard(airway, point1, point2);
        // The second wildcard swaps the points so that a CDR stored in either direction between
        // point1 and point2 is accepted; a query for A then B also tests a portion running from B
        // to A.
        final AirwayPortionWildCard airway_portion_wildcard_2 = new AirwayPortionWildCard(airway, point2, point1);

        // search for all matching airway portions
        for (int i = 0; i < all_items.size(); i++) {
            final PredefinedCDRReadOnlyInterface cdr = all_items.get(i);
            // The wildcard is the receiver of equals, so its own matching rule decides what counts
            // as a match against each CDR's stored portion.
            boolean matches = airway_portion_wildcard_1.equals(cdr.getPortionOfAirway());
            if (!matches) {
                matches = airway_portion_wildcard_2.equals(cdr.getPortionOfAirway());
            } // end if
            if (matches) {
                // Every matching CDR is kept with no uniqueness check, and an empty list is
                // returned when nothing matches, without raising a failure.
                result.add(cdr);
            }
        } // end for

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * {@inheritdoc}
     */
    @Override
    public ReadOnlyList<AOCDRReadOnlyInterface> getCDRsList(final AirwayNameReadOnlyInterface airway,
            final CollectionStampInterface collectionStamp, final SignificantPointNameReadOnlyInterface point1, final SignificantPointNameReadOnlyInterface point2){

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // ---Parameter Check
        if (collectionStamp == null) {
            // As in the other methods, the first null argument found, in the order
            // collectionStamp, airway, point1, point2, ends the call with an exception.
            final String message = "The parameter [collectionStamp] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }
        if (airway == null) {
            final String message = "The parameter [airway] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }
        if (point1 == null) {
            final String message = "The parameter [point1] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }
        if (point2 == null) {
            final String message = "The parameter [point2] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }

        // instantiate the ForEach pattern
        ReadOnlyList<AOCDRReadOnlyInterface> result;
        try {
            // Only the numeric stamp of the collection stamp is passed; the performer holds the
            // airway and point criteria and is handed each stored CDR by forEachItem.
            final CDRMatchingProcessPerformer performer = new CDRMatchingProcessPerformer(collectionStamp.getTheStamp(), airway, point1, point2);
            // execute the action for all objects. Performer filters objects.
            ASPCDRDcpsProxyFactory.getInstance().getCDRProxy().forEachItem(performer);
            // retrieve the  result
            result = performer.getResult();
        } catch (final  ENVBadStampException exc) {
            // An ENVBadStampException from building, running or reading the performer is not
            // propagated: it is logged at debug level and the caller receives an empty list, the
            // same as when nothing matches.
            Logger.CDMW_DEBUG_NOALERT(LOGGER, exc.getMessage(), exc);
            result = new ArrayList<>();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        // The result is copied into a new list, so the caller never holds the list object produced
        // by the performer.
        return new ArrayList<>(result);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isOpen(final AOCDRReadOnlyInterface cdr, final StampReadOnlyInterface stamp,
            final TimePeriodReadOnlyInterface timeRange, final FlightLevelRangeReadOnlyInterface levelRange) {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Defaults to closed; it stays false for any category not handled by the switch below.
        boolean result = false;
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/CDRAccess/isOpen");

        // --- Parameter check
        if (cdr == null) {
            final String message = "The parameter [CDR] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }
        if (stamp == null) {
            final String message = "The parameter [stamp] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }
        if (timeRange == null) {
            final String message = "The parameter [timeRange] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }
        if (levelRange == null) {
            final String message = "The parameter [levelRange] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }

        // A non-null status other than UNLOCKED means the CDR is locked. LOCKED_CLOSED gives false
        // and any other locked status gives true, without looking at time or level. A null status
        // is treated like UNLOCKED and goes on to the category rules.
        if (cdr.getTheCDRStatus() != CDRStatus.UNLOCKED && cdr.getTheCDRStatus() != null) {
            if ((cdr.getTheCDRStatus() == CDRStatus.LOCKED_CLOSED)) {
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR on airway "
                        + cdr.getKey().getAirway() + " is locked closed.");
                result = false;
            } else {
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR on airway "
                        + cdr.getKey().getAirway() + " is locked open.");
                result = true;
            }
        } else {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
                    "ASPProxy/CDRAccess/isOpen/CDR on airway " + cdr.getKey().getAirway() + " is Unlocked");
            // Category ONE is open unless a published sheet closes it, or, when it has an
            // availability table, only where the open periods cover the request; TWO and THREE are
            // closed unless published periods fully cover the request.
            switch (cdr.getCategory()) {
            case ONE:
                final CDROneAvailabilityTimeTableReadOnlyInterface availTT = cdr.getAvailabilityTimeTable();
                // A null table, a null sheet list and an empty sheet list are treated alike, which
                // also ensures isOpenCategOneWithAvailTT receives a table with at least one sheet.
                if (availTT == null || availTT.getTimeSheets() == null || availTT.getTimeSheets().size() == 0) {
                    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR CATEG1 without availTT");
                    result = isOpenCategOneWithoutAvailTT(cdr, timeRange, levelRange);
                } else {
                    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR CATEG1 with availTT");
                    result = isOpenCategOneWithAvailTT(cdr, timeRange, levelRange);
                }
                break;
            case TWO:
            case THREE:
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR CATEG2 OR CATEG3");
                result = isOpenCategTwoOrThree(cdr, timeRange, levelRange);
                break;
            default:
                break;
            }
        }
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR opened : " + result);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;

    }

    /**
     * {@inheritdoc}
     */
    @Override
    public ReadOnlyList<PredefinedCDRReadOnlyInterface> getPredefinedCDRsByPoints(final SignificantPointNameReadOnlyInterface point1,
                                                                                  final SignificantPointNameReadOnlyInterface point2){

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        //Check that the input parameter are not null
        if (point1 == null) {
            final String message = "The parameter [point1] must be not null";
            serviceFailure("Null parameter in function call", null,
                    new ENVDataNotFoundException(message), null);
        }

        // point2 may be null: in this case all CDRs involving point1 are returned.

        ReadOnlyList<PredefinedCDRReadOnlyInterface> result = null;
        final ASPCDRConstValuesProxyFactory proxyFactory = ASPCDRConstValuesProxyFactory.getInstance();


        if (point2 == null) {
            // With point2 null, the list stored in the map for point1 is returned itself rather
            // than copied, or an empty list when point1 has no entry.
            result = proxyFactory.getPredefinedCDRsMap().get(point1);
        } else {
            // Look up the predefinedCDRs map indexed by significant points.
            final ReadOnlyList<PredefinedCDRReadOnlyInterface> resultFirstPoint = proxyFactory.getPredefinedCDRsMap().get(point1);
            final ReadOnlyList<PredefinedCDRReadOnlyInterface> resultSecondPoint = proxyFactory.getPredefinedCDRsMap().get(point2);

            // If either point has no entry in the map, no CDR can link them, so result stays null
            // and is replaced by an empty list below.
            if (resultFirstPoint != null && resultSecondPoint != null) {
                result = findMatchingCDR(resultFirstPoint, resultSecondPoint);
            }
        }

        if (result == null) {
            // The method never returns null and, unlike the other lookups, reports no failure when
            // no data is found.
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CollectionStampReadOnlyInterface getStampCDR() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        //-----------------------------------------------------------
        CollectionStampReadOnlyInterface stampCDR;
        // The stamp is rebuilt from only the collection version of the live CDR proxy, so a new
        // CollectionStamp object is returned rather than the proxy's own.
        stampCDR = new CollectionStamp(
                ASPCDRDcpsProxyFactory.getInstance().getCDRProxy().getCollectionStamp().getCollectionVersion());
 
        // Retrieve the value of the stamp load in the proxies
        final CollectionStampReadOnlyInterface storedStamp = ASPCDRDcpsProxyFactory.getInstance().getInitStamp();
        // When the proxy reports -1 and the factory holds an initial stamp, that stored stamp is
        // returned instead; without a stored stamp the -1 value is returned as is.
        if(stampCDR.getTheStamp() == -1 && storedStamp != null){
            stampCDR = storedStamp;
        }
        
        //-----------------------------------------------------------
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, ""); 
        return stampCDR;
    }

    // Private methods.
    private void serviceFailure(final String logMessage, final String debugMessage,
            final ENVProxyException raise, final Throwable cause) throws ENVProxyException {
        // Central failure path: logs logMessage, logs debugMessage with the cause when a cause is
        // given, then records and throws raise. Every call in this class passes a non-null raise,
        // so each call ends its caller. Because methods without a throws clause call it,
        // ENVProxyException is unchecked. debugMessage is logged only when a cause exists.
        if (logMessage != null) {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
        }
        if (cause != null) {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
        }
        if (raise != null) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, raise);
            throw raise;
        }
    }

    /**
     * This method builds a list of AirwayPortion from an AirwayPortionPartial.
     * <p>
     * Returns a list of AirwayPortion.
     * </p>
     *
     * @param airwayPortion
     *            the AirwayPortionPartial from which the information has to be retrieved.
     * @param airway the airway to use, or null to build one from the AirwayPortionPartial.
     *
     * @return the corresponding AirwayPortions.
     */
    private static ArrayList<AirwayPortionReadOnlyInterface> buildAirwayPortionFromAirwayPortionPartial(
            final AirwayPortionPartialReadOnlyInterface airwayPortion, final AirwayReadOnlyInterface airway) {

        // A new navigation access object is created on each call to resolve point names, where one
        // name can designate several significant points.
        final NavigationAccessImpl navigProxy = new NavigationAccessImpl();
        final ArrayList<AirwayPortionReadOnlyInterface> results = new ArrayList<>();

        // The cast requires a non-null airway argument to be an Airway instance; getCDR passes the
        // object taken from the navigation proxy.
        Airway givenAirway = (Airway) airway;
        if (airway == null) {
            // With no airway given, a placeholder Airway is built from the partial portion's
            // unique id, with -1 and nulls for its other arguments, so portions can still be
            // formed for key lookups.
            givenAirway = new Airway(airwayPortion.getAirway(), -1, null, null);
        }

        final ReadOnlyList<SignificantPointReadOnlyInterface> firstSigPointList = navigProxy
                .getSignificantPoints(airwayPortion.getFirstPoint());
        final ReadOnlyList<SignificantPointReadOnlyInterface> secondSigPointList = navigProxy
                .getSignificantPoints(airwayPortion.getLastPoint());

        // Every first point is paired with every last point, so names resolving to 2 and 3 points
        // give 6 portions, in first-point order. If either name resolves to no point, the list is
        // empty and both callers then report that nothing was found.
        for (int fpIndex = 0; fpIndex < firstSigPointList.size(); fpIndex++) {
            final SignificantPointReadOnlyInterface firstSignificantPoint = firstSigPointList.get(fpIndex);
            for (int secIndex = 0; secIndex < secondSigPointList.size(); secIndex++) {
                results.add(new AirwayPortion(givenAirway, firstSignificantPoint, secondSigPointList.get(secIndex)));
            }
        }
        return results;
    }

    /**
     * Intersects two per-point CDR lists by key: an entry of the first list is kept for each entry
     * of the second whose key compares equal, so a key present twice in the second list is added
     * twice. Returns null instead of an empty list when nothing matches, and the caller replaces
     * that null with an empty list.
     */
    private ReadOnlyList<PredefinedCDRReadOnlyInterface> findMatchingCDR(
            final ReadOnlyList<PredefinedCDRReadOnlyInterface> resultFirstPoint,
            final ReadOnlyList<PredefinedCDRReadOnlyInterface> resultSecondPoint) {

        final List<PredefinedCDRReadOnlyInterface> predefinedCDRsList = new ArrayList<>();
        ReadOnlyList<PredefinedCDRReadOnlyInterface> result = null;

        for (int index_firstPoint = 0; index_firstPoint < resultFirstPoint.size(); index_firstPoint++) {
            for (int index_secondPoint = 0; index_secondPoint < resultSecondPoint.size(); index_secondPoint++) {
                if (resultFirstPoint.get(index_firstPoint).getKey()
                        .compareTo(resultSecondPoint.get(index_secondPoint).getKey()) == 0) {
                    predefinedCDRsList.add(resultFirstPoint.get(index_firstPoint));
                }
            }
        }

        if (predefinedCDRsList.size() != 0) {
            result = new ArrayList<>(predefinedCDRsList);
        }

        return result;
    }

    /**
     * Category ONE without availability table: the CDR is open by default, and any published sheet
     * overlapping the requested area closes it, whatever that sheet's own open flag. With no
     * published sheets the CDR counts as fully plannable and true is returned.
     */
    private static boolean isOpenCategOneWithoutAvailTT(final AOCDRReadOnlyInterface cdr,
            final TimePeriodReadOnlyInterface timeRange, final FlightLevelRangeReadOnlyInterface levelRange) {
        boolean result = true;

        final CDRTimeTableReadOnlyInterface pubPer = cdr.getPublishedPeriods();
        if (pubPer != null && pubPer.getTimesheets() != null && pubPer.getTimesheets().size() != 0) {
            final ReadOnlyList<CDRTimeSheetReadOnlyInterface> tss = pubPer.getTimesheets();
            // The requested time range and level range are wrapped in a CDRTimeSheet so they can
            // go through the same intersection utility as the published sheets.
            final CDRTimeSheetReadOnlyInterface askedArea = new CDRTimeSheet(timeRange, null, null, false, levelRange, null);

            Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR contains published periods");
            // The loop stops at the first overlap: with three sheets where the second overlaps,
            // the third is never tested and the result is false.
            for (int i = 0; (i < tss.size()) && result; i++) {
                Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/Compute intersection with TS " + i);
                if (ENVUtilTimeSheet.isCDRTimeSheetsInIntersection(askedArea, tss.get(i))) {
                    Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/Intersection has been found");
                    result = false;
                }
            }
        } else {
            Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR is full plannable");
            result = true;
        }
        Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/Result : " + result);
        return result;
    }

    /**
     * Category ONE with availability table: open only when open periods fully cover the requested
     * area and no closed published sheet overlaps it. Open periods are the availability sheets
     * plus published sheets flagged open; published sheets flagged closed form the closed list.
     * Requires a non-null table with sheets, which isOpen checks before calling.
     */
    private static boolean isOpenCategOneWithAvailTT(final AOCDRReadOnlyInterface cdr,
            final TimePeriodReadOnlyInterface timeRange, final FlightLevelRangeReadOnlyInterface levelRange) {
        boolean result = false;
        boolean inInter;
        final ReadOnlyList<CDROneAvailabilityTimeSheetReadOnlyInterface> ats = cdr.getAvailabilityTimeTable().getTimeSheets();
        final ArrayList<CDRTimeSheetReadOnlyInterface> openedPeriod = new ArrayList<>();
        final ArrayList<CDRTimeSheetReadOnlyInterface> closedPeriodInATT = new ArrayList<>();
        ReadOnlyList<CDRTimeSheetReadOnlyInterface> tss = null;

        // published time sheets, if any
        final CDRTimeTableReadOnlyInterface pubPer = cdr.getPublishedPeriods();
        if (pubPer != null && pubPer.getTimesheets() != null && pubPer.getTimesheets().size() != 0) {
            tss = pubPer.getTimesheets();
        }

        // convert availTT to openedPeriods
        for (int i = 0; i < ats.size(); i++) {
            final CDROneAvailabilityTimeSheetReadOnlyInterface atsIndex = ats.get(i);
            // Each availability sheet is rebuilt with its time period, periodicity and level band
            // and the flag true, so it joins the open periods alongside the open published sheets.
            openedPeriod.add(new CDRTimeSheet(atsIndex.getTimePeriod(), atsIndex.getPeriodicity(), null, true, atsIndex.getLevelBand(), null));
        }
        Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/" + ats.size() + " availabilityTS has been converted.");

        if (tss != null) {
            // add opened period to openPeriod and closed period to closedPeriod lists
            for (int i = 0; i < tss.size(); i++) {
                // Published sheets are split by their own open flag, so the same published period
                // can widen coverage or block the result depending on that flag.
                if (tss.get(i).isIsOpen()) {
                    Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/TimeSheet " + i + " spawns opened period");
                    openedPeriod.add(tss.get(i));
                } else {
                    Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/TimeSheet " + i + " spawns closed period");
                    closedPeriodInATT.add(tss.get(i));
                }
            }
        }

        // If the area (date + level) is completely covered by Opened period
        if (ENVUtilTimeSheet.isAreaFullCoveredByOpenedPeriods(timeRange, levelRange, openedPeriod)) {
            // Return false if inter with closed period
            inInter = false;
            // The closed-period check runs only after full coverage is established; without
            // coverage the result stays false. For example, an area covered by an availability
            // sheet but overlapping one closed published sheet gives false.
            final CDRTimeSheetReadOnlyInterface askedArea = new CDRTimeSheet(timeRange, null, null, false, levelRange, null);

            Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/Area completely covered.");
            for (int i = 0; i < closedPeriodInATT.size() && !inInter; i++) {
                Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/Compute intersection with" + "closed period "
                        + (i + 1) + "/" + closedPeriodInATT.size());
                inInter = ENVUtilTimeSheet.isCDRTimeSheetsInIntersection(askedArea, closedPeriodInATT.get(i));
            }
            // True only when the loop ended without finding any intersection with a closed period.
            result = !inInter;
        }
        Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/Result : " + result);
        return result;
    }

    /**
     * Category TWO or THREE: closed unless published sheets exist and together fully cover the
     * requested time and level area. Unlike category ONE, the sheets are not split by their open
     * flag; all of them go to the coverage check.
     */
    private static boolean isOpenCategTwoOrThree(final AOCDRReadOnlyInterface cdr,
            final TimePeriodReadOnlyInterface timeRange, final FlightLevelRangeReadOnlyInterface levelRange) {
        boolean result = false;

        final CDRTimeTableReadOnlyInterface pubPer = cdr.getPublishedPeriods();
        if (pubPer != null && pubPer.getTimesheets() != null && pubPer.getTimesheets().size() != 0) {
            // The read-only sheets are copied one by one into an ArrayList, the same list type the
            // coverage utility receives from isOpenCategOneWithAvailTT.
            final ArrayList<CDRTimeSheetReadOnlyInterface> tss = new ArrayList<>();
            final ReadOnlyList<CDRTimeSheetReadOnlyInterface> tssOrg = pubPer.getTimesheets();

            Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR contains " + tssOrg.size() + " published periods.");

            for (int index = 0; index < tssOrg.size(); index++) {
                tss.add(tssOrg.get(index));
            }

            result = ENVUtilTimeSheet.isAreaFullCoveredByOpenedPeriods(timeRange, levelRange, tss);
        } else {
            Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/CDR is full closed");
            // With no published periods nothing can cover the request, so the CDR is reported
            // closed for every time and level.
            result = false;
        }
        Logger.CDMW_DEBUG_2(LOGGER, "ASPProxy/CDRAccess/isOpen/Result : " + result);
        return result;
    }

}
