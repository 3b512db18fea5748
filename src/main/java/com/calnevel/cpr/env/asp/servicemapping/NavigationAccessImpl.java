/*
 * Answers navigation-data queries (airways, default routes, forbidden point couples, IAPs, ICPs,
 * SIDs, STARs, significant points, POGOs, holding volumes and online strategic constraints) by
 * reading const-value and DCPS proxies from singleton factories and filtering their contents in
 * memory. Collection getters read a whole collection stored under the key Boolean.TRUE and fail
 * when it is absent. The search methods call those getters, scan every element and keep the ones
 * that pass each given criterion, comparing designators through the wildcard classes. Narrower
 * lookups such as getIAPsOfRunway or getDefaultIAPByIAFRunway are built on the general getIAPs,
 * getICPs, getSIDs and getSTARs scans, and getSignificantPoints resolves point names for several
 * of them. The only shared state is the static logger; argument and lookup failures are raised as
 * ENVDataNotFoundException, mostly through serviceFailure.
 */
package com.calnevel.cpr.env.asp.servicemapping;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.LinkedList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryNotUniqueKey;
import com.calnevel.cpr.comw.proxy.dcps.ProcessPerformer;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.FlightRuleDefaultRoute;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwaysColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.FlightLevelLayerElementReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.ProcLegsPreDefColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.RouteSegmentReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPoint;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsCol;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsCouple;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingBSData;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.DefaultRouteKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.DefaultRoutePointKind;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.DefaultRouteReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.DefaultRoutesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ForbiddenCoupleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ForbiddenCouplesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.IAPsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ICPsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ItemType;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.POGOReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.POGOsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedATSUPFLConditionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedICPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedStrategicConstraintsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STAR;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPNavigationConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.factory.ASPOnlineStrategicConstraintDcpsProxyFactory;
import com.calnevel.cpr.env.asp.factory.ASPVolumeConstValuesProxyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.AirportRunwayKey;
import com.calnevel.cpr.env.asp.proxy.NavigationAccess;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.AirportNameWildCard;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.AirwayNameWildCard;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.IAPNameWildCard;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.ICPNameWildCard;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.SIDNameWildCard;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.STARNameWildCard;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.SignificantPointNameWildCard;
import com.calnevel.cpr.env.asp.servicemapping.wildcard.StrategicConstraintNameWildCard;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleValuesMap;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no instance fields. Each call asks the factory singletons again for their proxies, so
 * every result reflects whatever those proxies hold at the moment of the call.
 */
public class NavigationAccessImpl extends InterfaceImpl implements NavigationAccess {
    /**
     * Static logger on the COMW_ENV channel, shared by every method here for entry and return
     * tracing and for the debug messages written before each exception.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * The constructor only traces entry and return. All data is fetched from the factory
     * singletons at call time, so no setup call or call order is needed before the query methods
     * can be used.
     */
    public NavigationAccessImpl() {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Reads the whole aerodrome-groups collection stored under the key Boolean.TRUE. A null from
     * getItemNoThrow is turned into an ENVDataNotFoundException by serviceFailure, so a caller
     * receives either a non-null collection or an exception.
     */
    @Override
    public AerodromeGroupsColReadOnlyInterface getAerodromeGroupsCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        AerodromeGroupsColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getAerodromeGroupsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive aerordome groups collection.";
            // serviceFailure logs both messages and then throws the exception passed to it as
            // raise. Because raise is never null here, execution never reaches the return with a
            // null result.
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Looks up one airway by its unique id in the primary-key proxy. A null id is rejected before
     * the lookup, because the not-found message further down calls
     * airwayIdentifier.getTheName().getName() and needs a non-null id.
     */
    @Override
    public AirwayReadOnlyInterface getAirway(AirwayUniqueIdReadOnlyInterface airwayIdentifier) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airwayIdentifier == null)
            serviceFailure("Unable to get Airway value", null, new ENVDataNotFoundException("NULL parameter given to getAirway method."), null); 
        ConstValuesProxyIndexedByPrimaryKey<AirwayUniqueIdReadOnlyInterface, AirwayReadOnlyInterface> airwayConstValuesProxy = ASPNavigationConstValuesProxyFactory.getInstance().getAirwayConstValuesProxy();
        AirwayReadOnlyInterface anAirway = airwayConstValuesProxy.getItemNoThrow(airwayIdentifier);
        if (anAirway == null) {
            String message = "No Airway defined for AirwayName=[" + airwayIdentifier.getTheName().getName() + "].";
            // The log message is null here, so serviceFailure writes only the detailed message
            // before it throws.
            serviceFailure(null, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return anAirway;
    }

    /**
     * Filters the full airway collection by up to four optional criteria that must all hold: name,
     * flight level, and one or two significant points. Passing all four as null is rejected. Each
     * airway starts as a match, and every criterion that is given can only turn the match off.
     * When nothing matches, an empty list is returned rather than an exception.
     */
    @Override
    public ReadOnlyList<AirwayReadOnlyInterface> getAirways(AirwayNameReadOnlyInterface airwayId, SignificantPointKeyReadOnlyInterface point1, SignificantPointKeyReadOnlyInterface point2, AltitudeFLReadOnlyInterface level) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airwayId == null && point1 == null && point2 == null && level == null) {
            String message = "At least one of the parameters must be not null";
            serviceFailure("Unable to retreive airway data.", message, new ENVDataNotFoundException(message), null);
        } 
        ArrayList<AirwayReadOnlyInterface> result = new ArrayList();
        // getAirwaysCol throws when the collection is missing, so this scan never runs on a null
        // collection.
        ReadOnlyList<AirwayReadOnlyInterface> airways = getAirwaysCol().getAirways();
        for (int i = 0; i < airways.size(); i++) {
            AirwayReadOnlyInterface airway = airways.get(i);
            boolean matches = true;
            // A name containing '*' or '?' is compared through AirwayNameWildCard; any other name
            // is compared exactly with compareTo. For example, 'UN87?' takes the wildcard path,
            // while 'UN872' matches only an airway with exactly that name.
            if (airwayId != null)
                if (!airwayId.getName().contains("*") && !airwayId.getName().contains("?")) {
                    matches = (airwayId.compareTo(airway.getTheAirwayUid().getTheName()) == 0);
                } else {
                    AirwayName airwayId_wildcard = new AirwayNameWildCard(airwayId.getName());
                    matches = (airwayId_wildcard.compareTo(airway.getTheAirwayUid().getTheName()) == 0);
                }  
            // The level test applies only to airways that have a restriction; an airway without
            // one passes any level. Bounds are inclusive: with one layer from 100 to 200, levels
            // 150 and 200 match and 250 does not. A restriction with an empty layer list rejects
            // every level, because level_matches stays false.
            if (matches && level != null && airway.getAirwayRestriction() != null) {
                ReadOnlyList<FlightLevelLayerElementReadOnlyInterface> level_layers = airway.getAirwayRestriction().getFlLayer().getFlightLevelLayerElements();
                boolean level_matches = false;
                int j = 0;
                // Stops at the first layer that contains the level, so overlapping layers make no
                // difference to the outcome.
                while (!level_matches && j < level_layers.size()) {
                    FlightLevelLayerElementReadOnlyInterface level_layer = level_layers.get(j);
                    short level_value = level.getValue();
                    level_matches = (level_value >= level_layer.getLevelRange().getLower().getValue() && level_value <= level_layer.getLevelRange().getUpper().getValue());
                    j++;
                } 
                matches = level_matches;
            } 
            // A point matches an airway when it is the start or the end point of any segment. The
            // loop can stop early only once both flags are true. When only one point is given, the
            // other flag stays false, so every segment is visited.
            if (matches && (point1 != null || point2 != null)) {
                boolean point1_matches = false;
                boolean point2_matches = false;
                for (int j = 0; (!point1_matches || !point2_matches) && j < airway.getSegments().size(); j++) {
                    RouteSegmentReadOnlyInterface segment = airway.getSegments().get(j);
                    if (point1 != null && !point1_matches)
                        if (!point1.getName().getDesignator().contains("*") && !point1.getName().getDesignator().contains("?")) {
                            point1_matches = (segment.getStartingPt().getKey().compareTo(point1) == 0);
                            point1_matches = (point1_matches || segment.getEndingPt().getKey().compareTo(point1) == 0);
                        } else {
                            SignificantPointNameWildCard sigPt1_wildcard = new SignificantPointNameWildCard(point1.getName().getDesignator());
                            point1_matches = (sigPt1_wildcard.compareTo(segment.getStartingPt().getKey().getName()) == 0);
                            point1_matches = (point1_matches || sigPt1_wildcard.compareTo(segment.getEndingPt().getKey().getName()) == 0);
                        }  
                    if (point2 != null && !point2_matches)
                        if (!point2.getName().getDesignator().contains("*") && !point2.getName().getDesignator().contains("?")) {
                            point2_matches = (segment.getStartingPt().getKey().compareTo(point2) == 0);
                            point2_matches = (point2_matches || segment.getEndingPt().getKey().compareTo(point2) == 0);
                        } else {
                            SignificantPointNameWildCard sigPt2_wildcard = new SignificantPointNameWildCard(point2.getName().getDesignator());
                            point2_matches = (sigPt2_wildcard.compareTo(segment.getStartingPt().getKey().getName()) == 0);
                            point2_matches = (point2_matches || sigPt2_wildcard.compareTo(segment.getEndingPt().getKey().getName()) == 0);
                        }  
                } 
                // With both points given, the airway must contain both, in either order and in any
                // of its segments; with only one given, that point alone must be present. Example:
                // point1 'A' and point2 'B' match an airway with segments A-C and C-B, but not an
                // airway whose only segment is A-C.
                if (point1 != null && point2 != null) {
                    matches = (point1_matches && point2_matches);
                } else {
                    matches = (point1_matches || point2_matches);
                } 
            } 
            if (matches)
                result.add(airway); 
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the airway collection stored under Boolean.TRUE, or throws. getAirways scans the
     * airway list of this collection.
     */
    @Override
    public AirwaysColReadOnlyInterface getAirwaysCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        AirwaysColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getAirwaysColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive airways collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Builds a new SignificantPointsCol from every item of the name-indexed significant point
     * proxy, on each call. This differs from getSignificantPointsCol, which returns the collection
     * object stored in its own proxy.
     */
    @Override
    public SignificantPointsColReadOnlyInterface getAllSignificantPoint() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ReadOnlyList<SignificantPointReadOnlyInterface> allSignificantPoints = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        ConstValuesProxyIndexedBySecondaryNotUniqueKey<SignificantPointNameReadOnlyInterface, SignificantPointReadOnlyInterface> significantPointConstValuesProxy = proxyFactory.getSignificantPointConstValuesProxyIndexedByName();
        SignificantPointsColReadOnlyInterface theSPCol = null;
        allSignificantPoints = significantPointConstValuesProxy.getAllItems();
        theSPCol = new SignificantPointsCol(allSignificantPoints);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return theSPCol;
    }

    /**
     * Selects default routes that start at the given departure aerodrome, end at the given
     * published point, allow the flight rule and cover the level. The aerodrome, the point and the
     * level are required; theFlightRule may be null. When nothing matches, the method only logs
     * and returns an empty list, unlike the IAP, ICP and SID lookups, which throw.
     */
    @Override
    public ReadOnlyList<DefaultRouteReadOnlyInterface> getDefRoutesByADEP(AirportNameReadOnlyInterface adepIdentifier, SignificantPointNameReadOnlyInterface publishedPoint, AltitudeFLReadOnlyInterface theFlightLevel, FlightRuleDefaultRoute theFlightRule) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ArrayList<DefaultRouteReadOnlyInterface> result = new ArrayList();
        ReadOnlyList<DefaultRouteReadOnlyInterface> default_routes = null;
        SignificantPointNameWildCard pubPointWildcard = null;
        AirportNameWildCard adepIdentWildcard = null;
        if (adepIdentifier == null) {
            String message = "The argument [ADEPIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (publishedPoint == null) {
            String message = "The argument [publishedPoint] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (theFlightLevel == null) {
            String message = "The argument [flightLevelRange] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        // The argument checks above all end in a throw, so publishedPoint, adepIdentifier and
        // theFlightLevel are known to be non-null from here on.
        default_routes = getDefaultRoutesCol().getDefaultRoutes();
        // Both identifiers are always wrapped in wildcard objects, whether or not they contain '*'
        // or '?', so plain names and patterns go through the same equals comparison.
        pubPointWildcard = new SignificantPointNameWildCard(publishedPoint.getDesignator());
        adepIdentWildcard = new AirportNameWildCard(adepIdentifier.getValue());
        for (int i = 0; i < default_routes.size(); i++) {
            DefaultRouteReadOnlyInterface defRoute = default_routes.get(i);
            DefaultRouteKeyReadOnlyInterface defRouteKey = defRoute.getTheRouteKey();
            // Each stage below runs only while matches is still true and first resets it to false.
            // A route is therefore kept only if it passes every stage in order: first point, last
            // point, flight rule, level. The point stages also require the right point kind, so a
            // route whose first point is a published point fails the ADEP test whatever its names
            // are.
            boolean matches = true;
            if (matches) {
                matches = false;
                if (defRouteKey.getFirstPoint().getKind() == DefaultRoutePointKind.AIRPORT_IDENTIFIER)
                    matches = adepIdentWildcard.equals(defRouteKey.getFirstPoint().getAerodrome().getTheAerodromeId().getTheIcaoName()); 
            } 
            if (matches) {
                matches = false;
                if (defRouteKey.getLastPoint().getKind() == DefaultRoutePointKind.PUBLISHED_POINT)
                    matches = pubPointWildcard.equals(defRouteKey.getLastPoint().getPublishedPoint().getKey().getName()); 
            } 
            if (matches) {
                matches = false;
                // A null rule or FlightRuleDefaultRoute.UNKNOWN accepts routes of any rule. Any
                // other value must be the same enum constant as the route's rule.
                if (theFlightRule == null || theFlightRule == defRouteKey.getFlightRule() || theFlightRule == FlightRuleDefaultRoute.UNKNOWN)
                    matches = true; 
            } 
            if (matches) {
                matches = false;
                // The range is inclusive: a route for levels 100 to 300 is kept for a requested
                // level of 100, 250 or 300 and dropped for 310.
                if (defRouteKey.getFlightLevelRange().getLower().getValue() <= theFlightLevel.getValue() && defRouteKey.getFlightLevelRange().getUpper().getValue() >= theFlightLevel.getValue())
                    matches = true; 
            } 
            if (matches)
                result.add(defRoute); 
        } 
        // An empty result is only logged at debug level and is returned as an empty list.
        if (result.isEmpty()) {
            String message = "No default routes found for the given parameters ADEPIdentifier=[" + adepIdentifier.getValue() + "], publishedPoint=[" + publishedPoint.getDesignator() + "], flightLevelRange=[" + theFlightLevel.getValue() + "]";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Applies the same four-stage filter as getDefRoutesByADEP, but both ends must be aerodromes:
     * the first point is matched against ADEP and the last against ADES. ADEP, ADES and the level
     * must all be non-null. When nothing matches, an empty list is returned after a debug log.
     */
    @Override
    public ReadOnlyList<DefaultRouteReadOnlyInterface> getDefRoutesByADEPADES(AirportNameReadOnlyInterface adepIdentifier, AirportNameReadOnlyInterface adesIdentifier, AltitudeFLReadOnlyInterface theFlightLevel, FlightRuleDefaultRoute theFlightRule) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ReadOnlyList<DefaultRouteReadOnlyInterface> default_routes = null;
        AirportNameWildCard adepIdentWildcard = null;
        AirportNameWildCard adesIdentWildcard = null;
        ArrayList<DefaultRouteReadOnlyInterface> result = new ArrayList();
        if (adepIdentifier == null) {
            String message = "The argument [ADEPIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (adesIdentifier == null) {
            String message = "The argument [ADESIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (theFlightLevel == null) {
            String message = "The argument [theFlightLevel] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        default_routes = getDefaultRoutesCol().getDefaultRoutes();
        adepIdentWildcard = new AirportNameWildCard(adepIdentifier.getValue());
        adesIdentWildcard = new AirportNameWildCard(adesIdentifier.getValue());
        for (int i = 0; i < default_routes.size(); i++) {
            DefaultRouteReadOnlyInterface defRoute = default_routes.get(i);
            DefaultRouteKeyReadOnlyInterface defRouteKey = defRoute.getTheRouteKey();
            boolean matches = true;
            if (matches) {
                matches = false;
                // Both ends require DefaultRoutePointKind.AIRPORT_IDENTIFIER, so a route that ends
                // at a published point is dropped before any name is compared.
                if (defRouteKey.getFirstPoint().getKind() == DefaultRoutePointKind.AIRPORT_IDENTIFIER)
                    matches = adepIdentWildcard.equals(defRouteKey.getFirstPoint().getAerodrome().getTheAerodromeId().getTheIcaoName()); 
            } 
            if (matches) {
                matches = false;
                if (defRouteKey.getLastPoint().getKind() == DefaultRoutePointKind.AIRPORT_IDENTIFIER)
                    matches = adesIdentWildcard.equals(defRouteKey.getLastPoint().getAerodrome().getTheAerodromeId().getTheIcaoName()); 
            } 
            if (matches) {
                matches = false;
                if (theFlightRule == null || theFlightRule == defRouteKey.getFlightRule() || theFlightRule == FlightRuleDefaultRoute.UNKNOWN)
                    matches = true; 
            } 
            if (matches) {
                matches = false;
                if (defRouteKey.getFlightLevelRange().getLower().getValue() <= theFlightLevel.getValue() && defRouteKey.getFlightLevelRange().getUpper().getValue() >= theFlightLevel.getValue())
                    matches = true; 
            } 
            if (matches)
                result.add(defRoute); 
        } 
        if (result.isEmpty()) {
            String message = "No default routes found for the given parameters ADEPIdentifier=[" + adepIdentifier.getValue() + "], ADESIdentifier=[" + adesIdentifier.getValue() + "], flightLevelRange=[" + theFlightLevel.getValue() + "]";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Mirror of getDefRoutesByADEP: the route must start at the published point and end at the
     * arrival aerodrome. Arguments are checked in the order ADES, point, level, and the first null
     * one ends the call with an exception.
     */
    @Override
    public ReadOnlyList<DefaultRouteReadOnlyInterface> getDefRoutesByADES(AirportNameReadOnlyInterface adesIdentifier, SignificantPointNameReadOnlyInterface publishedPoint, AltitudeFLReadOnlyInterface theFlightLevel, FlightRuleDefaultRoute theFlightRule) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ReadOnlyList<DefaultRouteReadOnlyInterface> default_routes = null;
        SignificantPointNameWildCard pubPointWildcard = null;
        AirportNameWildCard adesIdentWildcard = null;
        ArrayList<DefaultRouteReadOnlyInterface> result = new ArrayList();
        if (adesIdentifier == null) {
            String message = "The argument [ADESIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (publishedPoint == null) {
            String message = "The argument [publishedPoint] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (theFlightLevel == null) {
            String message = "The argument [theFlightLevel] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        default_routes = getDefaultRoutesCol().getDefaultRoutes();
        pubPointWildcard = new SignificantPointNameWildCard(publishedPoint.getDesignator());
        adesIdentWildcard = new AirportNameWildCard(adesIdentifier.getValue());
        for (int i = 0; i < default_routes.size(); i++) {
            DefaultRouteReadOnlyInterface defRoute = default_routes.get(i);
            DefaultRouteKeyReadOnlyInterface defRouteKey = defRoute.getTheRouteKey();
            boolean matches = true;
            if (matches) {
                matches = false;
                // Here the first point must be a published point, the reverse of
                // getDefRoutesByADEP; the name of the published point's key is compared with the
                // wildcard.
                if (defRouteKey.getFirstPoint().getKind() == DefaultRoutePointKind.PUBLISHED_POINT)
                    matches = pubPointWildcard.equals(defRouteKey.getFirstPoint().getPublishedPoint().getKey().getName()); 
            } 
            if (matches) {
                matches = false;
                if (defRouteKey.getLastPoint().getKind() == DefaultRoutePointKind.AIRPORT_IDENTIFIER)
                    matches = adesIdentWildcard.equals(defRouteKey.getLastPoint().getAerodrome().getTheAerodromeId().getTheIcaoName()); 
            } 
            if (matches) {
                matches = false;
                if (theFlightRule == null || theFlightRule == defRouteKey.getFlightRule() || theFlightRule == FlightRuleDefaultRoute.UNKNOWN)
                    matches = true; 
            } 
            if (matches) {
                matches = false;
                if (defRouteKey.getFlightLevelRange().getLower().getValue() <= theFlightLevel.getValue() && defRouteKey.getFlightLevelRange().getUpper().getValue() >= theFlightLevel.getValue())
                    matches = true; 
            } 
            if (matches)
                result.add(defRoute); 
        } 
        if (result.isEmpty()) {
            String message = "No default routes found for the given parameters ADESIdentifier=[" + adesIdentifier.getValue() + "], publishedPoint=[" + publishedPoint.getDesignator() + "], flightLevelRange=[" + theFlightLevel.getValue() + "]";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Selects default routes whose first and last points are both published points matching the
     * given names, with the same flight-rule and inclusive level tests as the aerodrome variants.
     * A route with an aerodrome at either end never matches. An empty result is logged and
     * returned, not raised.
     */
    @Override
    public ReadOnlyList<DefaultRouteReadOnlyInterface> getDefRoutesByPoints(SignificantPointNameReadOnlyInterface firstPoint, SignificantPointNameReadOnlyInterface lastPoint, AltitudeFLReadOnlyInterface theFlightLevel, FlightRuleDefaultRoute theFlightRule) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ReadOnlyList<DefaultRouteReadOnlyInterface> default_routes = null;
        SignificantPointNameWildCard firstPointWildcard = null;
        SignificantPointNameWildCard lastPointWildcard = null;
        ArrayList<DefaultRouteReadOnlyInterface> result = new ArrayList();
        if (firstPoint == null) {
            String message = "The argument [firstPoint] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (lastPoint == null) {
            String message = "The argument [lastPoint] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (theFlightLevel == null) {
            String message = "The argument [theFlightLevel] shall not be [null]";
            serviceFailure("Unable to retreive default routes data.", message, new ENVDataNotFoundException(message), null);
        } 
        default_routes = getDefaultRoutesCol().getDefaultRoutes();
        firstPointWildcard = new SignificantPointNameWildCard(firstPoint.getDesignator());
        lastPointWildcard = new SignificantPointNameWildCard(lastPoint.getDesignator());
        for (int i = 0; i < default_routes.size(); i++) {
            DefaultRouteReadOnlyInterface defRoute = default_routes.get(i);
            DefaultRouteKeyReadOnlyInterface defRouteKey = defRoute.getTheRouteKey();
            boolean matches = true;
            if (matches) {
                matches = false;
                if (defRouteKey.getFirstPoint().getKind() == DefaultRoutePointKind.PUBLISHED_POINT)
                    matches = firstPointWildcard.equals(defRouteKey.getFirstPoint().getPublishedPoint().getKey().getName()); 
            } 
            if (matches) {
                matches = false;
                if (defRouteKey.getLastPoint().getKind() == DefaultRoutePointKind.PUBLISHED_POINT)
                    matches = lastPointWildcard.equals(defRouteKey.getLastPoint().getPublishedPoint().getKey().getName()); 
            } 
            if (matches) {
                matches = false;
                if (theFlightRule == null || theFlightRule == defRouteKey.getFlightRule() || theFlightRule == FlightRuleDefaultRoute.UNKNOWN)
                    matches = true; 
            } 
            if (matches) {
                matches = false;
                if (defRouteKey.getFlightLevelRange().getLower().getValue() <= theFlightLevel.getValue() && defRouteKey.getFlightLevelRange().getUpper().getValue() >= theFlightLevel.getValue())
                    matches = true; 
            } 
            if (matches)
                result.add(defRoute); 
        } 
        if (result.isEmpty()) {
            String message = "No default route found matching firstPoint=[" + firstPoint.getDesignator() + "], lastPoint=[" + lastPoint.getDesignator() + "], theFlightLevel=[" + theFlightLevel.getValue() + "]";
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Supplies the collection that all four getDefRoutes methods scan. When the collection is
     * missing, each of them fails with the exception raised here instead of returning an empty
     * list.
     */
    @Override
    public DefaultRoutesColReadOnlyInterface getDefaultRoutesCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DefaultRoutesColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getDefaultRoutesColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive default routes collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the whole forbidden-couples collection stored under Boolean.TRUE. getForbiddenPoints
     * scans this collection, while isForbiddenCouple uses a separate couple-indexed proxy.
     */
    @Override
    public ForbiddenCouplesColReadOnlyInterface getForbiddenCouplesCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ForbiddenCouplesColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getForbiddenCouplesColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive forbidden couples collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns every forbidden couple in which the named point is the first or the second point.
     * The name is always compared through SignificantPointNameWildCard, so '*' and '?' patterns
     * work and a plain name is handled the same way. Unlike most methods here, it writes no entry
     * or return trace. An empty list is returned when nothing matches.
     */
    @Override
    public ReadOnlyList<ForbiddenCoupleReadOnlyInterface> getForbiddenPoints(SignificantPointNameReadOnlyInterface pointName) throws ENVProxyException {
        if (pointName == null) {
            String message = "The argument [pointName] shall not be [null]";
            serviceFailure("Unable to retreive forbidden points data.", message, new ENVDataNotFoundException(message), null);
        } 
        ReadOnlyList<ForbiddenCoupleReadOnlyInterface> forbidden_couples = getForbiddenCouplesCol().getForbiddenCouples();
        ArrayList<ForbiddenCoupleReadOnlyInterface> result = new ArrayList();
        SignificantPointNameWildCard pointName_wildcard = new SignificantPointNameWildCard(pointName.getDesignator());
        for (int i = 0; i < forbidden_couples.size(); i++) {
            ForbiddenCoupleReadOnlyInterface couple = forbidden_couples.get(i);
            SignificantPointNameReadOnlyInterface firstPoint = couple.getTheCouple().getFirstPoint().getSignificantPointUID().getName();
            boolean matches = (pointName_wildcard.compareTo(firstPoint) == 0);
            // The second point is tested only when the first did not match, so a couple is added
            // at most once even when both of its points match.
            if (!matches) {
                SignificantPointNameReadOnlyInterface secondPoint = couple.getTheCouple().getSecondPoint().getSignificantPointUID().getName();
                matches = (pointName_wildcard.compareTo(secondPoint) == 0);
            } 
            if (matches)
                result.add(couple); 
        } 
        return result;
    }

    /**
     * Delegates to getIAPs with only the name filter and turns an empty result into an exception.
     * A caller therefore receives either a non-empty list or an ENVDataNotFoundException.
     */
    @Override
    public ReadOnlyList<PredefinedIAPReadOnlyInterface> getIAPsByName(IAPNameReadOnlyInterface iapIdentifier) throws ENVProxyException {
        ReadOnlyList<PredefinedIAPReadOnlyInterface> result = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (iapIdentifier == null) {
            String message = "The argument [IAPIdentifier] shall not be [IAPIdentifier]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        // Passing null for aerodrome, runway and begin point leaves only the name criterion active
        // in getIAPs. Because the name is non-null here, the all-null check in getIAPs passes.
        result = getIAPs(iapIdentifier, null, null, null);
        if (result.size() == 0) {
            String message = "No IAP matching IAPIdentifier=[" + iapIdentifier.getDesignator() + "]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * ICP counterpart of getIAPsByName: filters by name only through getICPs and raises an
     * exception when the list is empty.
     */
    @Override
    public ReadOnlyList<PredefinedICPReadOnlyInterface> getICPsByName(ICPNameReadOnlyInterface icpIdentifier) throws ENVProxyException {
        ReadOnlyList<PredefinedICPReadOnlyInterface> result = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (icpIdentifier == null) {
            String message = "The argument [ICPIdentifier] shall not be [ICPIdentifier]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        result = getICPs(icpIdentifier, null, null, null);
        if (result.size() == 0) {
            String message = "No ICP matching ICPIdentifier=[" + icpIdentifier.getDesignator() + "]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Scans all predefined IAPs and keeps those that pass each non-null criterion: name, aerodrome
     * ICAO name, runway name and IAF key. At least one criterion is required. Only the name
     * supports wildcards; the others are exact compareTo tests. An empty list is returned when
     * nothing matches, and the wrapper methods decide whether that is an error.
     */
    @Override
    public ReadOnlyList<PredefinedIAPReadOnlyInterface> getIAPs(IAPNameReadOnlyInterface name, AirportNameReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runwayIdentifier, SignificantPointKeyReadOnlyInterface beginPoint) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (name == null && aerodrome == null && runwayIdentifier == null && beginPoint == null) {
            String message = "At least one of the parameters must be not null";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        ArrayList<PredefinedIAPReadOnlyInterface> result = new ArrayList();
        ReadOnlyList<PredefinedIAPReadOnlyInterface> iaps = getIAPsCol().getIAPs();
        // The wildcard is built once, before the loop, and only when a name is given. Inside the
        // loop it is used only under the same name != null guard.
        IAPNameWildCard name_wildcard = (name != null) ? new IAPNameWildCard(name.getDesignator()) : null;
        for (int i = 0; i < iaps.size(); i++) {
            PredefinedIAPReadOnlyInterface iap = iaps.get(i);
            boolean matches = true;
            if (matches && name != null)
                matches = (name_wildcard.compareTo(iap.getUid().getDesignator()) == 0); 
            if (matches && aerodrome != null)
                matches = (aerodrome.compareTo(iap.getUid().getTheAerodromeId().getTheIcaoName()) == 0); 
            if (matches && runwayIdentifier != null)
                matches = (runwayIdentifier.compareTo(iap.getUid().getTheRunway().getName()) == 0); 
            // beginPoint is a full significant point key compared with the IAF key of the IAP's
            // uid. This is why getDefaultIAPByIAFRunway resolves IAF names to keys before calling
            // here.
            if (matches && beginPoint != null)
                matches = (beginPoint.compareTo(iap.getUid().getIAF().getKey()) == 0); 
            if (matches)
                result.add(iap); 
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * ICP counterpart of getIAPs: same criteria and wildcard rules, except that the begin point is
     * compared with the ICF key instead of the IAF key.
     */
    @Override
    public ReadOnlyList<PredefinedICPReadOnlyInterface> getICPs(ICPNameReadOnlyInterface name, AirportNameReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runwayIdentifier, SignificantPointKeyReadOnlyInterface beginPoint) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (name == null && aerodrome == null && runwayIdentifier == null && beginPoint == null) {
            String message = "At least one of the parameters must be not null";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        ArrayList<PredefinedICPReadOnlyInterface> result = new ArrayList();
        ReadOnlyList<PredefinedICPReadOnlyInterface> icps = getICPsCol().getICPs();
        ICPNameWildCard name_wildcard = (name != null) ? new ICPNameWildCard(name.getDesignator()) : null;
        for (int i = 0; i < icps.size(); i++) {
            PredefinedICPReadOnlyInterface icp = icps.get(i);
            boolean matches = true;
            if (matches && name != null)
                matches = (name_wildcard.compareTo(icp.getUid().getDesignator()) == 0); 
            if (matches && aerodrome != null)
                matches = (aerodrome.compareTo(icp.getUid().getTheAerodromeId().getTheIcaoName()) == 0); 
            if (matches && runwayIdentifier != null)
                matches = (runwayIdentifier.compareTo(icp.getUid().getTheRunway().getName()) == 0); 
            if (matches && beginPoint != null)
                matches = (beginPoint.compareTo(icp.getUid().getICF().getKey()) == 0); 
            if (matches)
                result.add(icp); 
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the collection scanned by getIAPs and getIAPByIAFRunway. It calls the factory
     * without a local variable but uses the same null check and serviceFailure path as the other
     * collection getters.
     */
    @Override
    public IAPsColReadOnlyInterface getIAPsCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        IAPsColReadOnlyInterface result = null;
        result = ASPNavigationConstValuesProxyFactory.getInstance().getIAPsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive IAPs collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Same as getIAPsCol, for ICPs. It declares no exception, yet still ends in the throw inside
     * serviceFailure when the collection is missing.
     */
    @Override
    public ICPsColReadOnlyInterface getICPsCol() {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ICPsColReadOnlyInterface result = null;
        result = ASPNavigationConstValuesProxyFactory.getInstance().getICPsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive ICPs collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Filters IAPs by aerodrome only and raises an exception when none is found. The message
     * includes the identifier through string concatenation, so its text depends on that object's
     * toString.
     */
    @Override
    public ReadOnlyList<PredefinedIAPReadOnlyInterface> getIAPsOfAerodrome(AirportNameReadOnlyInterface airportIdentifier) throws ENVProxyException {
        ReadOnlyList<PredefinedIAPReadOnlyInterface> result = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airportIdentifier == null) {
            String message = "The argument [airportIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        result = getIAPs(null, airportIdentifier, null, null);
        if (result.isEmpty()) {
            String message = "No IAP matching airportIdentifier=[" + airportIdentifier + "]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * ICP counterpart of getIAPsOfAerodrome: filters by aerodrome only through getICPs and raises
     * an exception when the list is empty.
     */
    @Override
    public ReadOnlyList<PredefinedICPReadOnlyInterface> getICPsOfAerodrome(AirportNameReadOnlyInterface airportIdentifier) throws ENVProxyException {
        ReadOnlyList<PredefinedICPReadOnlyInterface> result = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airportIdentifier == null) {
            String message = "The argument [airportIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        result = getICPs(null, airportIdentifier, null, null);
        if (result.isEmpty()) {
            String message = "No ICP matching airportIdentifier=[" + airportIdentifier + "]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Both identifiers are required and are passed together to getIAPs. The runway filter is
     * therefore applied only to IAPs of the given aerodrome. An empty result becomes an exception.
     */
    @Override
    public ReadOnlyList<PredefinedIAPReadOnlyInterface> getIAPsOfRunway(AirportNameReadOnlyInterface airportIdentifier, RunwayNameReadOnlyInterface runwayIdentifier) throws ENVProxyException {
        ReadOnlyList<PredefinedIAPReadOnlyInterface> result = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airportIdentifier == null) {
            String message = "The argument [airportIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (runwayIdentifier == null) {
            String message = "The argument [runwayIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        result = getIAPs(null, airportIdentifier, runwayIdentifier, null);
        if (result.isEmpty()) {
            String message = "No IAP matching airportIdentifier=[" + airportIdentifier + "], runwayIdentifier=[" + runwayIdentifier + "]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * ICP counterpart of getIAPsOfRunway: airport and runway are required and filtered together,
     * and an empty result raises an exception.
     */
    @Override
    public ReadOnlyList<PredefinedICPReadOnlyInterface> getICPsOfRunway(AirportNameReadOnlyInterface airportIdentifier, RunwayNameReadOnlyInterface runwayIdentifier) throws ENVProxyException {
        ReadOnlyList<PredefinedICPReadOnlyInterface> result = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airportIdentifier == null) {
            String message = "The argument [airportIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (runwayIdentifier == null) {
            String message = "The argument [runwayIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        result = getICPs(null, airportIdentifier, runwayIdentifier, null);
        if (result.isEmpty()) {
            String message = "No ICP matching airportIdentifier=[" + airportIdentifier + "], runwayIdentifier=[" + runwayIdentifier + "]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Looks up one default holding volume by its id in a primary-key proxy. Unlike the other
     * single lookups, it logs and throws directly rather than through serviceFailure, and it
     * writes a fixed debug line on every call. The not-found message quotes the entry and exit
     * points of the id.
     */
    @Override
    public DefaultHoldingVolumeReadOnlyInterface getDefaultHoldingVolume(DefaultHoldingVolumeIdReadOnlyInterface holdingVolumeIdentifier) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        Logger.CDMW_DEBUG_NOALERT(LOGGER, "ASP Proxy - Volume Access - getDefaultHoldingVolume");
        if (holdingVolumeIdentifier == null) {
            String MESSAGE = "NULL parameter given to getDefaultHoldingVolume method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get DefaultHolingVolume value", exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        ConstValuesProxyIndexedByPrimaryKey<DefaultHoldingVolumeIdReadOnlyInterface, DefaultHoldingVolumeReadOnlyInterface> defaultHoldingVolumeConstValuesProxy = ASPNavigationConstValuesProxyFactory.getInstance().getDefaultHoldingVolumeProxy();
        DefaultHoldingVolumeReadOnlyInterface defaultHoldingVolume = defaultHoldingVolumeConstValuesProxy.getItemNoThrow(holdingVolumeIdentifier);
        if (defaultHoldingVolume == null) {
            String message = "No Default Holding Volume defined for DefaultHoldingVolumeId=[ Entry point: " + holdingVolumeIdentifier.getEntryPoint() + " Exit point: " + holdingVolumeIdentifier.getExitPoint() + " ].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return defaultHoldingVolume;
    }

    /**
     * Classifies a free-text name by probing each kind of navigation item in turn: SID, STAR,
     * significant point, airway, IAP and ICP. A name can belong to several kinds; each kind found
     * adds one ItemType, always in that fixed order. An exception is thrown only when no kind
     * matches. A null name is rejected before any lookup.
     */
    @Override
    public ReadOnlyList<ItemType> getItemType(String itemName) throws ENVProxyException {
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        SIDName aSIDName = null;
        IAPName name = null;
        ICPName name2 = null;
        ArrayList<ItemType> results = new ArrayList();
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (itemName == null) {
            String MESSAGE = "NULL parameter given to getItemType method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get ItemType value", exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        // SID and STAR membership are containsKey tests on name maps built by the factory. These
        // are exact key lookups, so '*' or '?' in itemName are not treated as wildcards.
        aSIDName = new SIDName(itemName);
        if (proxyFactory.getSIDNameMap().containsKey(aSIDName))
            results.add(ItemType.SIDitem); 
        STARName aSTARName = new STARName(itemName);
        if (proxyFactory.getSTARNameMap().containsKey(aSTARName))
            results.add(ItemType.STARItem); 
        SignificantPointName name1 = new SignificantPointName(itemName);
        ConstValuesProxyIndexedBySecondaryNotUniqueKey<SignificantPointNameReadOnlyInterface, SignificantPointReadOnlyInterface> point = proxyFactory.getSignificantPointConstValuesProxyIndexedByName();
        // A non-null list from the name-indexed proxy counts as a significant point match; a null
        // list means the name is not a significant point.
        if (point.getItemsListNoThrow(name1) != null) {
            results.add(ItemType.SignificantPointItem);
        } else {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "item type is not Significant Point");
        } 
        // Airways are matched by exact string equality of the airway name across every airway
        // collection the proxy holds. Both loops stop at the first hit, and a null or empty
        // collection list or airway list is skipped.
        boolean matchAirway = false;
        ReadOnlyList<AirwaysColReadOnlyInterface> airwaysCols = proxyFactory.getAirwaysColConstValuesProxy().getAllItems();
        if (null != airwaysCols && airwaysCols.size() > 0)
            for (int i = 0; i < airwaysCols.size() && !matchAirway; i++) {
                ReadOnlyList<AirwayReadOnlyInterface> airways = airwaysCols.get(i).getAirways();
                if (null != airways && airways.size() > 0)
                    for (int j = 0; j < airways.size() && !matchAirway; j++) {
                        if (itemName.equals(airways.get(j).getKey().getTheName().getName()))
                            matchAirway = true; 
                    }  
            }  
        if (matchAirway) {
            results.add(ItemType.AirwayItem);
        } else {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "item type is not Airway");
        } 
        name = new IAPName(itemName);
        // The IAP and ICP probes treat an ENVDataNotFoundException from getItemsList as 'not this
        // kind'. Any normal return counts as a match, whatever the list holds.
        try {
            proxyFactory.getIAPConstValuesProxyIndexedByName().getItemsList(name);
            results.add(ItemType.IAPItem);
        } catch (ENVDataNotFoundException e) {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "item type is not an IAP");
        } 
        name2 = new ICPName(itemName);
        try {
            proxyFactory.getICPConstValuesProxyIndexedByName().getItemsList(name2);
            results.add(ItemType.ICPItem);
        } catch (ENVDataNotFoundException e) {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "item type is not an ICP");
        } 
        // Unlike the other failures in this class, this exception is thrown without first being
        // logged; the caller sees only the message naming the item.
        if (results.isEmpty())
            throw new ENVDataNotFoundException("No DATA defined for ItemName=[" + itemName + "]."); 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return results;
    }

    /**
     * Returns the whole POGO collection stored under Boolean.TRUE, or throws through
     * serviceFailure. getPOGOsOfAerodromeCouple scans this collection.
     */
    @Override
    public POGOsColReadOnlyInterface getPOGOsCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        POGOsColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getPOGOsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive POGOs collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Keeps the POGOs whose ADEP and ADES ICAO names both compare equal to the arguments; no
     * wildcard is supported. Both arguments are required, and an empty result becomes an
     * exception, so any list that is returned has at least one element.
     */
    @Override
    public ReadOnlyList<POGOReadOnlyInterface> getPOGOsOfAerodromeCouple(AirportNameReadOnlyInterface adepIdentifier, AirportNameReadOnlyInterface adesIdentifier) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (adepIdentifier == null) {
            String message = "The argument [ADEPIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive POGO data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (adesIdentifier == null) {
            String message = "The argument [ADESIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive POGO data.", message, new ENVDataNotFoundException(message), null);
        } 
        ArrayList<POGOReadOnlyInterface> result = new ArrayList();
        ReadOnlyList<POGOReadOnlyInterface> pogos = getPOGOsCol().getPOGOs();
        for (int i = 0; i < pogos.size(); i++) {
            POGOReadOnlyInterface pogo = pogos.get(i);
            // ADES is compared only for POGOs whose ADEP already matched.
            boolean matches = (pogo.getUid().getADEP().getKey().getTheIcaoName().compareTo(adepIdentifier) == 0);
            if (matches)
                matches = (pogo.getUid().getADES().getKey().getTheIcaoName().compareTo(adesIdentifier) == 0); 
            if (matches)
                result.add(pogo); 
        } 
        if (result.isEmpty()) {
            String message = "No POGO matching ADEPIdentifier=[" + adepIdentifier + "], ADESIdentifier=[" + adesIdentifier + "]";
            serviceFailure("Unable to retreive POGO data.", message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the whole predefined strategic constraint collection, which getRulesImpacted
     * iterates; a missing collection raises an exception.
     */
    @Override
    public PredefinedStrategicConstraintsColReadOnlyInterface getPredefinedStrategicConstraints() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        PredefinedStrategicConstraintsColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getPredefinedStrategicConstraintsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive predefined strategic constraints collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the predefined procedure-legs collection stored under Boolean.TRUE, or throws
     * through serviceFailure when it is absent.
     */
    @Override
    public ProcLegsPreDefColReadOnlyInterface getProcLegsPreDefCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ProcLegsPreDefColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getProcLegsPreDefColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive proc legs predef collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Collection counterpart of getDefaultHoldingVolume, read through
     * getDefaultHoldingVolumesColProxy. A missing collection ends in the exception from
     * serviceFailure, even though no throws clause is declared.
     */
    @Override
    public DefaultHoldingVolumesColReadOnlyInterface getDefaultHoldingVolumesCol() {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DefaultHoldingVolumesColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getDefaultHoldingVolumesColProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retrieve default holding volumes collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Scans all SIDs and keeps those that pass each non-null criterion: name, one of the SID's
     * aerodromes, one of its runways, and its end point. The name is compared through
     * SIDNameWildCard, aerodromes by ICAO name strings and runways by designators. At least one
     * criterion is required, and an empty list is returned when nothing matches.
     */
    @Override
    public ReadOnlyList<SIDReadOnlyInterface> getSIDs(SIDNameReadOnlyInterface name, AirportNameReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runway, SignificantPointNameReadOnlyInterface endPoint) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (name == null && aerodrome == null && runway == null && endPoint == null) {
            String message = "At least one of the parameters must be not null";
            serviceFailure("Unable to retreive SIDs data.", message, new ENVDataNotFoundException(message), null);
        } 
        ArrayList<SIDReadOnlyInterface> result = new ArrayList();
        ReadOnlyList<SIDReadOnlyInterface> sids = getSIDsCol().getSIDs();
        SIDNameWildCard name_wildcard = (name != null) ? new SIDNameWildCard(name.getDesignator()) : null;
        for (int i = 0; i < sids.size(); i++) {
            SIDReadOnlyInterface sid = sids.get(i);
            boolean matches = true;
            if (matches && name != null)
                matches = (name_wildcard.compareTo(sid.getDesignator().getName()) == 0); 
            // A SID can serve several aerodromes. It passes if any one of them has the requested
            // ICAO name, and the loop stops at the first hit. A SID with an empty aerodrome list
            // fails this test.
            if (matches && aerodrome != null) {
                ReadOnlyList<AerodromeReadOnlyInterface> aerodromes = sid.getAerodromes();
                boolean aerodrome_matches = false;
                int j = 0;
                while (!aerodrome_matches && j < aerodromes.size()) {
                    aerodrome_matches = (aerodrome.getValue().compareTo(aerodromes.get(j).getTheAerodromeId().getTheIcaoName().getValue()) == 0);
                    j++;
                } 
                matches = aerodrome_matches;
            } 
            // Runways are compared by designator string only. The SID passes if any of its runways
            // has that designator; a SID with no runways fails.
            if (matches && runway != null) {
                ReadOnlyList<RunwayReadOnlyInterface> runways = sid.getTheRunways();
                boolean runway_matches = false;
                int j = 0;
                while (!runway_matches && j < runways.size()) {
                    runway_matches = (runway.getDesignator().compareTo(runways.get(j).getName().getDesignator()) == 0);
                    j++;
                } 
                matches = runway_matches;
            } 
            // The end-point name is first resolved, with wildcards allowed, to every significant
            // point that carries it. The SID passes if its end point UID equals any of them.
            // Example: if two points share the designator 'ABC', a SID ending at either one
            // passes. A name that resolves to no point rejects every SID. The name is resolved
            // again for each SID that reaches this test.
            if (matches && endPoint != null) {
                ReadOnlyList<SignificantPointReadOnlyInterface> sigPointList = getSignificantPoints(endPoint);
                boolean endPoint_matches = false;
                int j = 0;
                while (!endPoint_matches && j < sigPointList.size()) {
                    SignificantPointKeyReadOnlyInterface endPointKey = sigPointList.get(j).getSignificantPointUID();
                    endPoint_matches = (endPointKey.compareTo(sid.getEndPoint().getSignificantPointUID()) == 0);
                    j++;
                } 
                matches = endPoint_matches;
            } 
            if (matches)
                result.add(sid); 
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the SID collection stored under Boolean.TRUE, which getSIDs scans; a missing
     * collection raises an exception through serviceFailure.
     */
    @Override
    public SIDsColReadOnlyInterface getSIDsCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        SIDsColReadOnlyInterface result = null;
        result = ASPNavigationConstValuesProxyFactory.getInstance().getSIDsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive SIDs collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the SIDs of one aerodrome sorted by their order value, or raises an exception when
     * the aerodrome has none.
     */
    @Override
    public ReadOnlyList<SIDReadOnlyInterface> getSIDsOfAerodrome(AirportNameReadOnlyInterface airportIdentifier) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airportIdentifier == null) {
            String message = "The argument [airportIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive SID data.", message, new ENVDataNotFoundException(message), null);
        } 
        LinkedList<SIDReadOnlyInterface> result = new LinkedList();
        ReadOnlyList<SIDReadOnlyInterface> sids = getSIDs(null, airportIdentifier, null, null);
        ArrayList<SIDReadOnlyInterface> tempList = new ArrayList();
        if (sids.isEmpty()) {
            String message = "No SID matching airportIdentifier=[" + airportIdentifier + "]";
            serviceFailure("Unable to retreive SID data.", message, new ENVDataNotFoundException(message), null);
        } else {
            for (int index = 0; index < sids.size(); index++)
                tempList.add(sids.get(index)); 
            // Sorts ascending by getOrder(). Collections.sort is stable, so SIDs with equal order
            // keep their order from the collection. For example, orders 3, 1, 3 come out as 1, 3,
            // 3, with the two 3s in their original order.
            Collections.sort(tempList, new Comparator<SIDReadOnlyInterface>() {
                        @Override
                        public int compare(SIDReadOnlyInterface o1, SIDReadOnlyInterface o2) {
                            return (new Integer(o1.getOrder())).compareTo(new Integer(o2.getOrder()));
                        }
                    });
            // The sorted copy is moved into the read-only LinkedList that is returned.
            result.addAll(tempList);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Filters SIDs by airport and runway together through getSIDs, checking the runway for null
     * first. Unlike getSIDsOfAerodrome, the result is not sorted. An empty result becomes an
     * exception.
     */
    @Override
    public ReadOnlyList<SIDReadOnlyInterface> getSIDsOfRunway(AirportNameReadOnlyInterface airportIdentifier, RunwayNameReadOnlyInterface runwayIdentifier) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (runwayIdentifier == null) {
            String message = "The argument [runwayIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive SID data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (airportIdentifier == null) {
            String message = "The argument [airportIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive SID data.", message, new ENVDataNotFoundException(message), null);
        } 
        ReadOnlyList<SIDReadOnlyInterface> result = getSIDs(null, airportIdentifier, runwayIdentifier, null);
        if (result.isEmpty()) {
            String message = "No SID matching airportIdentifier=[" + airportIdentifier + "], runwayIdentifier=[" + runwayIdentifier + "]";
            serviceFailure("Unable to retreive SID data.", message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * STAR counterpart of getSIDs: the same criteria and matching rules, except that the point
     * criterion is checked against the STAR's begin point instead of an end point.
     */
    @Override
    public ReadOnlyList<STARReadOnlyInterface> getSTARs(STARNameReadOnlyInterface name, AirportNameReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runway, SignificantPointNameReadOnlyInterface beginPoint) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (name == null && aerodrome == null && runway == null && beginPoint == null) {
            String message = "At least one of the parameters must be not null";
            serviceFailure("Unable to retreive STARs data.", message, new ENVDataNotFoundException(message), null);
        } 
        ArrayList<STARReadOnlyInterface> result = new ArrayList();
        ReadOnlyList<STARReadOnlyInterface> stars = getSTARsCol().getSTARs();
        STARNameWildCard name_wildcard = (name != null) ? new STARNameWildCard(name.getDesignator()) : null;
        for (int i = 0; i < stars.size(); i++) {
            STARReadOnlyInterface star = stars.get(i);
            boolean matches = true;
            if (matches && name != null)
                matches = (name_wildcard.compareTo(star.getDesignator().getName()) == 0); 
            if (matches && aerodrome != null) {
                ReadOnlyList<AerodromeReadOnlyInterface> aerodromes = star.getAerodromes();
                boolean aerodrome_matches = false;
                int j = 0;
                while (!aerodrome_matches && j < aerodromes.size()) {
                    aerodrome_matches = (aerodrome.getValue().compareTo(aerodromes.get(j).getTheAerodromeId().getTheIcaoName().getValue()) == 0);
                    j++;
                } 
                matches = aerodrome_matches;
            } 
            if (matches && runway != null) {
                ReadOnlyList<RunwayReadOnlyInterface> runways = star.getTheRunways();
                boolean runway_matches = false;
                int j = 0;
                while (!runway_matches && j < runways.size()) {
                    runway_matches = (runway.getDesignator().compareTo(runways.get(j).getName().getDesignator()) == 0);
                    j++;
                } 
                matches = runway_matches;
            } 
            // Begin-point names are resolved through getSignificantPoints, so a wildcard, or a
            // name shared by several points, matches a STAR that begins at any of them.
            if (matches && beginPoint != null) {
                ReadOnlyList<SignificantPointReadOnlyInterface> sigPointList = getSignificantPoints(beginPoint);
                boolean beginPoint_matches = false;
                int j = 0;
                while (!beginPoint_matches && j < sigPointList.size()) {
                    SignificantPointKeyReadOnlyInterface beginPointKey = sigPointList.get(j).getSignificantPointUID();
                    beginPoint_matches = (beginPointKey.compareTo(star.getBeginPoint().getSignificantPointUID()) == 0);
                    j++;
                } 
                matches = beginPoint_matches;
            } 
            if (matches)
                result.add(star); 
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the STAR collection stored under Boolean.TRUE, which getSTARs scans; a missing
     * collection raises an exception through serviceFailure.
     */
    @Override
    public STARsColReadOnlyInterface getSTARsCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        STARsColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getSTARsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive STARs collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the aerodrome's STARs sorted by STAR.orderCompartor. It throws directly, not through
     * serviceFailure, when the airport is null or has no STAR.
     */
    @Override
    public ReadOnlyList<STARReadOnlyInterface> getSTARsOfAerodrome(AirportNameReadOnlyInterface airportIdentifier) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airportIdentifier == null) {
            String MESSAGE = "NULL parameter given to getSTARsOfAerodrome method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get STAR list value", exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        LinkedList<STARReadOnlyInterface> aSTARList = null;
        ReadOnlyList<STARReadOnlyInterface> resList = getSTARs(null, airportIdentifier, null, null);
        if (resList.isEmpty()) {
            String message = "No STARs defined for AirportName=[" + airportIdentifier.getValue() + "].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        // The read-only result is copied into a java.util list because Collections.sort takes a
        // java.util.List. The sorted list is then copied again into a read-only LinkedList.
        List<STARReadOnlyInterface> tempList = new java.util.ArrayList<STARReadOnlyInterface>();
        for (int index = 0; index < resList.size(); index++)
            tempList.add(resList.get(index)); 
        Collections.sort(tempList, new Comparator<STARReadOnlyInterface>() {
                    @Override
                    public int compare(STARReadOnlyInterface o1, STARReadOnlyInterface o2) {
                        return STAR.orderCompartor(o1, o2);
                    }
                });
        aSTARList = new LinkedList<STARReadOnlyInterface>();
        aSTARList.addAll(tempList);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return aSTARList;
    }

    /**
     * Unlike getSIDsOfRunway, this method does not scan the collection. It looks up a factory map
     * keyed by AirportRunwayKey, so names must match the key exactly and no wildcard applies.
     * Found STARs are sorted the same way as in getSTARsOfAerodrome.
     */
    @Override
    public ReadOnlyList<STARReadOnlyInterface> getSTARsOfRunway(AirportNameReadOnlyInterface airportIdentifier, RunwayNameReadOnlyInterface runwayIdentifier) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airportIdentifier == null || runwayIdentifier == null) {
            String MESSAGE = "NULL parameter given to getSTARsOfRunway method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get STAR list value", exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        AirportRunwayKey runwayRelativeKey = new AirportRunwayKey(airportIdentifier, runwayIdentifier);
        MultipleValuesMap<AirportRunwayKey, STARReadOnlyInterface> starRunwayAerodromeConstValuesProxy = ASPNavigationConstValuesProxyFactory.getInstance().getSTARRunwayAerodromeMap();
        ReadOnlyList<STARReadOnlyInterface> resList = starRunwayAerodromeConstValuesProxy.getItemsList(runwayRelativeKey);
        // A null list from the map is the only not-found case handled here; it means no STAR for
        // this airport and runway pair and ends in an exception.
        if (resList == null) {
            String message = "No STAR definedfor AirportName,RunwayName=[" + airportIdentifier.getValue() + "," + runwayIdentifier.getDesignator() + "].";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(message, null);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        List<STARReadOnlyInterface> tempList = new java.util.ArrayList<STARReadOnlyInterface>();
        for (int index = 0; index < resList.size(); index++)
            tempList.add(resList.get(index)); 
        Collections.sort(tempList, new Comparator<STARReadOnlyInterface>() {
                    @Override
                    public int compare(STARReadOnlyInterface o1, STARReadOnlyInterface o2) {
                        return STAR.orderCompartor(o1, o2);
                    }
                });
        LinkedList<STARReadOnlyInterface> searchedSTARList = new LinkedList<STARReadOnlyInterface>();
        searchedSTARList.addAll(tempList);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return searchedSTARList;
    }

    /**
     * Resolves a point name to every significant point that carries it. A name with '*' or '?'
     * scans all points through the wildcard; any other name uses the name index directly. A failed
     * search is logged but not raised: the result is then an empty list, which callers such as
     * getSIDs and getDefaultIAPByIAFRunway treat as no match.
     */
    @Override
    public ReadOnlyList<SignificantPointReadOnlyInterface> getSignificantPoints(SignificantPointNameReadOnlyInterface pointName) throws ENVProxyException {
        final String STAR = "*";
        final String QUESTION_MARK = "?";
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ReadOnlyList<SignificantPointReadOnlyInterface> significantPoints = null;
        SignificantPointNameWildCard pointName_wildcard = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        ConstValuesProxyIndexedBySecondaryNotUniqueKey<SignificantPointNameReadOnlyInterface, SignificantPointReadOnlyInterface> significantPointConstValuesProxy = null;
        ReadOnlyList<SignificantPointReadOnlyInterface> all_items = null;
        if (pointName == null) {
            String MESSAGE = "NULL parameter given to getSignificantPoint method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get SignificantPoint value", exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        // Starting from an empty list means that an exact-name search which finds nothing still
        // returns a usable empty list instead of null.
        significantPoints = new ArrayList();
        pointName_wildcard = new SignificantPointNameWildCard(pointName.getDesignator());
        significantPointConstValuesProxy = proxyFactory.getSignificantPointConstValuesProxyIndexedByName();
        // Example: 'AB*' takes the scanning branch and may return many points, while 'ABCDE' goes
        // to the index and returns the list stored for that exact name.
        if (pointName.getDesignator().contains(STAR) || pointName.getDesignator().contains(QUESTION_MARK)) {
            ArrayList<SignificantPointReadOnlyInterface> matchingSignificantPoints = new ArrayList<SignificantPointReadOnlyInterface>();
            all_items = significantPointConstValuesProxy.getAllItems();
            for (int i = 0; i < all_items.size(); i++) {
                SignificantPointReadOnlyInterface point = all_items.get(i);
                if (pointName_wildcard.compareTo(point.getKey().getName()) == 0)
                    matchingSignificantPoints.add(point); 
            } 
            significantPoints = matchingSignificantPoints;
        } else if (significantPointConstValuesProxy.getItemsListNoThrow(pointName) == null) {
            String message = "No SignificantPoint defined for SignificantPointName=[" + pointName.getDesignator() + "].";
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
        } else {
            significantPoints = significantPointConstValuesProxy.getItemsListNoThrow(pointName);
        } 
        if (significantPoints.isEmpty()) {
            String message = "No SignificantPoint defined for SignificantPointName=[" + pointName.getDesignator() + "].";
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return significantPoints;
    }

    /**
     * Returns the significant points collection object stored in its own proxy under Boolean.TRUE,
     * unlike getAllSignificantPoint, which builds a new one.
     */
    @Override
    public SignificantPointsColReadOnlyInterface getSignificantPointsCol() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        SignificantPointsColReadOnlyInterface result = null;
        ASPNavigationConstValuesProxyFactory proxyFactory = ASPNavigationConstValuesProxyFactory.getInstance();
        result = proxyFactory.getSignificantPointsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);
        if (result == null) {
            String message = "Unable to retreive significant points collection.";
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Answers with a direct lookup instead of a scan: the two keys are wrapped in SignificantPoint
     * objects, paired in the given order, and the pair is used as the key into the couple-indexed
     * proxy. A non-null hit means the couple is forbidden. No wildcard is supported, and a couple
     * that is not found simply gives false.
     */
    @Override
    public boolean isForbiddenCouple(SignificantPointKeyReadOnlyInterface firstPoint, SignificantPointKeyReadOnlyInterface secondPoint) throws ENVProxyException {
        boolean forbiddencouple = false;
        ForbiddenCoupleReadOnlyInterface aForbiddenCouple = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (firstPoint == null || secondPoint == null) {
            String MESSAGE = "NULL parameter given to isForbiddenCouple method.";
            ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get isForbiddenCouple value", exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        } 
        // Only the key argument of each SignificantPoint is filled in; the other three constructor
        // arguments are null.
        SignificantPointReadOnlyInterface first = new SignificantPoint(null, firstPoint, null, null);
        SignificantPointReadOnlyInterface second = new SignificantPoint(null, secondPoint, null, null);
        SignificantPointsCouple couple = new SignificantPointsCouple(first, second);
        aForbiddenCouple = ASPNavigationConstValuesProxyFactory.getInstance().getForbiddenCoupleConstValuesProxy().getItemNoThrow(couple);
        if (aForbiddenCouple != null)
            forbiddencouple = true; 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return forbiddencouple;
    }

    /**
     * Chooses the default IAP for an airport, runway and IAF name, and returns its designator. All
     * three arguments are required. The IAF name can match several significant points, so getIAPs
     * runs once per resolved point key and the candidates are merged by the rules below. Two
     * defaults, or no candidate at all, raise an exception.
     */
    @Override
    public IAPNameReadOnlyInterface getDefaultIAPByIAFRunway(AirportNameReadOnlyInterface airportIdentifier, RunwayNameReadOnlyInterface runwayIdentifier, SignificantPointNameReadOnlyInterface iAF) throws ENVProxyException {
        ReadOnlyList<PredefinedIAPReadOnlyInterface> result = null;
        IAPNameReadOnlyInterface retval = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airportIdentifier == null) {
            String message = "The argument [airportIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (runwayIdentifier == null) {
            String message = "The argument [runwayIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (iAF == null) {
            String message = "The argument [iAF] shall not be [null]";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        // Context string reused in every failure message below, where it is prefixed with
        // 'Multiple Default IAP matching' or 'No Default IAP matching'.
        String message = "airportIdentifier=[" + airportIdentifier.getValue() + "], runwayIdentifier=[" + runwayIdentifier.getDesignator() + "], iAF=[" + iAF + "]";
        ReadOnlyList<SignificantPointReadOnlyInterface> iAFKeys = getSignificantPoints(iAF);
        PredefinedIAPReadOnlyInterface found = null;
        for (int index = 0; index < iAFKeys.size(); index++) {
            result = getIAPs(null, airportIdentifier, runwayIdentifier, iAFKeys.get(index).getSignificantPointUID());
            // A single candidate is taken when nothing is held yet, even if it is not flagged
            // default. When something is held, two defaults raise an exception, a held non-default
            // is replaced by the new candidate, and a held default is kept. Example: the first
            // point gives [X, not default] and the second [Y, default]; found becomes X, then Y.
            if (result.size() != 0)
                if (result.size() == 1 && found == null) {
                    found = result.get(0);
                } else if (result.size() == 1 && found != null) {
                    if (found.isDefault() && result.get(0).isDefault()) {
                        message = "Multiple Default IAP matching " + message;
                        serviceFailure("Unable to retreive Default IAP data.", message, new ENVDataNotFoundException(message), null);
                    } else if (!found.isDefault()) {
                        found = result.get(0);
                    } 
                } else if (result.size() > 1) {
                    // With several candidates for one point, only those flagged default are
                    // considered. The first default replaces an empty or non-default holding, and
                    // a second default while a default is held raises an exception. Non-default
                    // candidates in such a list are passed over, so if none is default the holding
                    // stays as it was.
                    ReadOnlyIterator<PredefinedIAPReadOnlyInterface> iter = result.readOnlyIterator();
                    while (iter.hasNext()) {
                        PredefinedIAPReadOnlyInterface anIAP = iter.next();
                        if (anIAP.isDefault()) {
                            if (found == null) {
                                found = anIAP;
                                continue;
                            } 
                            if (!found.isDefault()) {
                                found = anIAP;
                                continue;
                            } 
                            message = "Multiple Default IAP matching " + message;
                            serviceFailure("Unable to retreive Default IAP data.", message, new ENVDataNotFoundException(message), null);
                        } 
                    } 
                }  
        } 
        // If no candidate was found across every resolved IAF point, an exception is raised;
        // otherwise the designator of the held IAP is returned.
        if (found == null) {
            message = "No Default IAP matching " + message;
            serviceFailure("Unable to retreive Default IAP data.", message, new ENVDataNotFoundException(message), null);
        } else {
            retval = found.getUid().getDesignator();
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retval;
    }

    /**
     * ICP counterpart of getDefaultIAPByIAFRunway. It resolves the ICF name to points and merges
     * the getICPs results with the same default-selection rules and failures.
     */
    @Override
    public ICPNameReadOnlyInterface getDefaultICPByICFRunway(AirportNameReadOnlyInterface airportIdentifier, RunwayNameReadOnlyInterface runwayIdentifier, SignificantPointNameReadOnlyInterface iCF) throws ENVProxyException {
        ReadOnlyList<PredefinedICPReadOnlyInterface> result = null;
        ICPNameReadOnlyInterface retval = null;
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        if (airportIdentifier == null) {
            String message = "The argument [airportIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (runwayIdentifier == null) {
            String message = "The argument [runwayIdentifier] shall not be [null]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        if (iCF == null) {
            String message = "The argument [iCF] shall not be [null]";
            serviceFailure("Unable to retreive ICP data.", message, new ENVDataNotFoundException(message), null);
        } 
        String message = "airportIdentifier=[" + airportIdentifier.getValue() + "], runwayIdentifier=[" + runwayIdentifier.getDesignator() + "], iCF=[" + iCF + "]";
        ReadOnlyList<SignificantPointReadOnlyInterface> iCFKeys = getSignificantPoints(iCF);
        PredefinedICPReadOnlyInterface found = null;
        for (int index = 0; index < iCFKeys.size(); index++) {
            result = getICPs(null, airportIdentifier, runwayIdentifier, iCFKeys.get(index).getSignificantPointUID());
            // Same merge rules as the IAP version: one candidate fills an empty holding or
            // replaces a non-default one, and two defaults raise an exception.
            if (result.size() != 0)
                if (result.size() == 1 && found == null) {
                    found = result.get(0);
                } else if (result.size() == 1 && found != null) {
                    if (found.isDefault() && result.get(0).isDefault()) {
                        message = "Multiple Default ICP matching " + message;
                        serviceFailure("Unable to retreive Default ICP data.", message, new ENVDataNotFoundException(message), null);
                    } else if (!found.isDefault()) {
                        found = result.get(0);
                    } 
                } else if (result.size() > 1) {
                    // Only defaults are taken from a multi-candidate list; a second default while
                    // a default is held ends the call.
                    ReadOnlyIterator<PredefinedICPReadOnlyInterface> iter = result.readOnlyIterator();
                    while (iter.hasNext()) {
                        PredefinedICPReadOnlyInterface anICP = iter.next();
                        if (anICP.isDefault()) {
                            if (found == null) {
                                found = anICP;
                                continue;
                            } 
                            if (!found.isDefault()) {
                                found = anICP;
                                continue;
                            } 
                            message = "Multiple Default ICP matching " + message;
                            serviceFailure("Unable to retreive Default ICP data.", message, new ENVDataNotFoundException(message), null);
                        } 
                    } 
                }  
        } 
        if (found == null) {
            message = "No Default ICP matching " + message;
            serviceFailure("Unable to retreive Default ICP data.", message, new ENVDataNotFoundException(message), null);
        } else {
            retval = found.getUid().getDesignator();
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return retval;
    }

    /**
     * Returns the designators of IAPs that match any given mix of aerodrome, runway and IAF name;
     * at least one must be given. Unlike getIAPs, it takes the IAF by name and resolves it through
     * getSignificantPoints. It fetches the collection before checking the arguments, so a missing
     * collection fails first. No default flag is considered, and an empty list is returned when
     * nothing matches.
     */
    @Override
    public ReadOnlyList<IAPNameReadOnlyInterface> getIAPByIAFRunway(AirportNameReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runwayIdentifier, SignificantPointNameReadOnlyInterface iAF) throws ENVProxyException {
        ArrayList<IAPNameReadOnlyInterface> result = new ArrayList();
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ReadOnlyList<PredefinedIAPReadOnlyInterface> iaps = getIAPsCol().getIAPs();
        if (aerodrome == null && runwayIdentifier == null && iAF == null) {
            String message = "At least one of the parameters must be not null";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        for (int i = 0; i < iaps.size(); i++) {
            PredefinedIAPReadOnlyInterface iap = iaps.get(i);
            boolean matches = true;
            if (matches && aerodrome != null)
                matches = (aerodrome.compareTo(iap.getUid().getTheAerodromeId().getTheIcaoName()) == 0); 
            if (matches && runwayIdentifier != null)
                matches = (runwayIdentifier.compareTo(iap.getUid().getTheRunway().getName()) == 0); 
            // The IAF is an optional criterion: without it no point filter applies
            ReadOnlyList<SignificantPointReadOnlyInterface> iAFKeys = (iAF != null) ? getSignificantPoints(iAF) : new ArrayList<SignificantPointReadOnlyInterface>();
            int index = 0;
            int found = -1;
            // found starts at -1 so that the loop runs. The loop ends at the first resolved point
            // whose key compares equal (0) to the IAP's IAF key. If the IAF name resolved to no
            // point, the size test skips this block and the IAP keeps its current match state.
            if (matches && iAFKeys.size() > 0) {
                while (found != 0 && index < iAFKeys.size()) {
                    found = iAFKeys.get(index).getSignificantPointUID().compareTo(iap.getUid().getIAF().getKey());
                    index++;
                } 
                matches = (found == 0);
            } 
            if (matches)
                result.add(iap.getUid().getDesignator()); 
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * ICP counterpart of getIAPByIAFRunway: the ICF name is resolved to points and each ICP's ICF
     * key is compared with them, and designators are returned.
     */
    @Override
    public ReadOnlyList<ICPNameReadOnlyInterface> getICPByICFRunway(AirportNameReadOnlyInterface airportIdentifier, RunwayNameReadOnlyInterface runwayIdentifier, SignificantPointNameReadOnlyInterface iCF) throws ENVProxyException {
        ArrayList<ICPNameReadOnlyInterface> result = new ArrayList();
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ReadOnlyList<PredefinedICPReadOnlyInterface> icps = getICPsCol().getICPs();
        if (airportIdentifier == null && runwayIdentifier == null && iCF == null) {
            String message = "At least one of the parameters must be not null";
            serviceFailure("Unable to retreive IAP data.", message, new ENVDataNotFoundException(message), null);
        } 
        for (int i = 0; i < icps.size(); i++) {
            PredefinedICPReadOnlyInterface icp = icps.get(i);
            boolean matches = true;
            if (matches && airportIdentifier != null)
                matches = (airportIdentifier.compareTo(icp.getUid().getTheAerodromeId().getTheIcaoName()) == 0); 
            if (matches && runwayIdentifier != null)
                matches = (runwayIdentifier.compareTo(icp.getUid().getTheRunway().getName()) == 0); 
            // The ICF is an optional criterion: without it no point filter applies
            ReadOnlyList<SignificantPointReadOnlyInterface> iCFKeys = (iCF != null) ? getSignificantPoints(iCF) : new ArrayList<SignificantPointReadOnlyInterface>();
            int index = 0;
            int found = -1;
            // Same search as in the IAP version: stops at the first resolved ICF key equal to the
            // ICP's ICF key.
            if (matches && iCFKeys.size() > 0) {
                while (found != 0 && index < iCFKeys.size()) {
                    found = iCFKeys.get(index).getSignificantPointUID().compareTo(icp.getUid().getICF().getKey());
                    index++;
                } 
                matches = (found == 0);
            } 
            if (matches)
                result.add(icp.getUid().getDesignator()); 
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Looks up the PFL condition for one ATSU in the volume factory, not the navigation factory.
     * The ATSU object itself is the key. A missing entry ends in the exception from
     * serviceFailure, whose message reads the ATSU key's designator.
     */
    @Override
    public PredefinedATSUPFLConditionReadOnlyInterface getPredefinedATSUPFLCondition(ATSUReadOnlyInterface theATSU) {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        PredefinedATSUPFLConditionReadOnlyInterface result = null;
        ASPVolumeConstValuesProxyFactory proxyFactory = ASPVolumeConstValuesProxyFactory.getInstance();
        result = proxyFactory.getPredefinedAtsuPflConditionConstValuesProxy().getItemNoThrow(theATSU);
        if (result == null) {
            String message = "Unable the Predefined Atsu Pfl Condition for the given ATSU " + theATSU.getKey().getName().getDesignator();
            serviceFailure(message, message, new ENVDataNotFoundException(message), null);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Returns the predefined strategic constraints whose rule is affected by at least one of the
     * changed responsibilities. When the responsibility list is null or empty, the constraint
     * collection is not read at all and an empty list is returned. Otherwise each constraint is
     * tested with isImpacted.
     */
    @Override
    public ReadOnlyList<PredefinedStrategicConstraintReadOnlyInterface> getRulesImpacted(MappingBSData responsibilitiesChanged) throws ENVProxyException {
        ArrayList<PredefinedStrategicConstraintReadOnlyInterface> result = new ArrayList();
        if (responsibilitiesChanged.getResps() != null && responsibilitiesChanged.getResps().size() > 0) {
            PredefinedStrategicConstraintsColReadOnlyInterface rules = getPredefinedStrategicConstraints();
            ReadOnlyIterator<PredefinedStrategicConstraintReadOnlyInterface> iter = rules.getStrategicConstraints().readOnlyIterator();
            while (iter.hasNext()) {
                PredefinedStrategicConstraintReadOnlyInterface current = iter.next();
                if (isImpacted(current, responsibilitiesChanged))
                    result.add(current); 
            } 
        } 
        return result;
    }

    /**
     * Finds online strategic constraints whose names match the given pattern, then confirms each
     * one at the caller's stamp. A first pass collects name matches from the DCPS proxy; a second
     * pass fetches each match again with the stamp. An item missing at that stamp clears the list
     * and raises a wrong-name exception; a BadStampException clears it and raises a wrong-stamp
     * exception. On success a read-only copy is returned.
     */
    @Override
    public ReadOnlyList<AOOnlineStrategicConstraintReadOnlyInterface> getStrategicConstraint(StrategicConstraintNameReadOnlyInterface name, StampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        java.util.ArrayList<AOOnlineStrategicConstraintReadOnlyInterface> results = new java.util.ArrayList<AOOnlineStrategicConstraintReadOnlyInterface>();
        // The wildcard is declared final so that the anonymous ProcessPerformer below can read it;
        // the results list is captured by that class in the same way.
        final StrategicConstraintNameWildCard strategicConstraintNameWildCard = new StrategicConstraintNameWildCard(name.getDesignator());
        ProcessPerformer<AOOnlineStrategicConstraintReadOnlyInterface> process = new ProcessPerformer<AOOnlineStrategicConstraintReadOnlyInterface>() {
                @Override
                public void performProcess(AOOnlineStrategicConstraintReadOnlyInterface item) {
                    if (strategicConstraintNameWildCard.compareTo(item.getName()) == 0)
                        results.add(item); 
                }
            };
        // forEachItem hands each item held by the DCPS proxy to performProcess. This first pass
        // filters by name only and uses no stamp.
        ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance().getOnlineStrategicConstraintDcpsProxy().forEachItem(process);
        try {
            for (AOOnlineStrategicConstraintReadOnlyInterface result : results) {
                // Second fetch with the caller's stamp; a null return means the item is not
                // available at that stamp.
                AOOnlineStrategicConstraintReadOnlyInterface onlineStrategicConstraint = ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance().getOnlineStrategicConstraintDcpsProxy().getItemNoThrow(result.getKey(), stamp);
                if (onlineStrategicConstraint == null) {
                    results.clear();
                    throwStrategicConstraintWrongNameException(getStrategicConstraintNameAsString(name), getStrategicConstraintStampAsString(stamp));
                } 
            } 
        } catch (BadStampException e) {
            results.clear();
            throwStrategicConstraintWrongStampException(getStrategicConstraintNameAsString(name), getStrategicConstraintStampAsString(stamp), e);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return new ArrayList<AOOnlineStrategicConstraintReadOnlyInterface>(results);
    }

    /**
     * Collects every online strategic constraint flagged activated, then checks each one against
     * the caller's collection stamp. The check builds a Stamp from -3 and the current collection
     * stamp. After a successful lookup, that Stamp's collection version is written back into
     * collectionStamp, so the caller's object changes and later items are checked with the new
     * value. A missing item or a BadStampException ends the call with an exception.
     */
    @Override
    public ReadOnlyList<AOOnlineStrategicConstraintReadOnlyInterface> getActivatedStrategicConstraintsList(final CollectionStampInterface collectionStamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final java.util.ArrayList<AOOnlineStrategicConstraintReadOnlyInterface> results = new java.util.ArrayList<AOOnlineStrategicConstraintReadOnlyInterface>();
        ProcessPerformer<AOOnlineStrategicConstraintReadOnlyInterface> process = new ProcessPerformer<AOOnlineStrategicConstraintReadOnlyInterface>() {
                @Override
                public void performProcess(AOOnlineStrategicConstraintReadOnlyInterface item) {
                    if (item.isActivated())
                        results.add(item); 
                }
            };
        ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance().getOnlineStrategicConstraintDcpsProxy().forEachItem(process);
        // Declared outside the try so that the catch block can name the constraint being checked
        // when the BadStampException occurred.
        AOOnlineStrategicConstraintReadOnlyInterface currentOnlineStrategicConstraint = null;
        try {
            for (AOOnlineStrategicConstraintReadOnlyInterface result : results) {
                currentOnlineStrategicConstraint = result;
                StampInterface wildStamp = new Stamp(-3, collectionStamp.getTheStamp());
                if (ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance().getOnlineStrategicConstraintDcpsProxy().getItemNoThrow(currentOnlineStrategicConstraint.getKey(), wildStamp) == null) {
                    throwStrategicConstraintWrongNameException(getStrategicConstraintNameAsString(currentOnlineStrategicConstraint.getName()), getStrategicConstraintCollectionStampAsString(collectionStamp));
                    results.clear();
                    continue;
                } 
                // Writes back into the caller-supplied object, so collectionStamp is both an input
                // and an output of this method.
                collectionStamp.setTheStamp(wildStamp.getCollectionVersion());
            } 
        } catch (BadStampException e) {
            results.clear();
            throwStrategicConstraintWrongStampException(getStrategicConstraintNameAsString(currentOnlineStrategicConstraint.getName()), getStrategicConstraintCollectionStampAsString(collectionStamp), e);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return new ArrayList<AOOnlineStrategicConstraintReadOnlyInterface>(results);
    }

    /**
     * Same as getActivatedStrategicConstraintsList without the activation filter. Every online
     * strategic constraint is collected and checked at the caller's collection stamp, and the
     * stamp is written back after each successful lookup.
     */
    @Override
    public ReadOnlyList<AOOnlineStrategicConstraintReadOnlyInterface> getStrategicConstraintsList(final CollectionStampInterface collectionStamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final java.util.ArrayList<AOOnlineStrategicConstraintReadOnlyInterface> results = new java.util.ArrayList<AOOnlineStrategicConstraintReadOnlyInterface>();
        ProcessPerformer<AOOnlineStrategicConstraintReadOnlyInterface> process = new ProcessPerformer<AOOnlineStrategicConstraintReadOnlyInterface>() {
                @Override
                public void performProcess(AOOnlineStrategicConstraintReadOnlyInterface item) {
                    results.add(item);
                }
            };
        ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance().getOnlineStrategicConstraintDcpsProxy().forEachItem(process);
        AOOnlineStrategicConstraintReadOnlyInterface currentOnlineStrategicConstraint = null;
        try {
            for (AOOnlineStrategicConstraintReadOnlyInterface result : results) {
                currentOnlineStrategicConstraint = result;
                StampInterface wildStamp = new Stamp(-3, collectionStamp.getTheStamp());
                if (ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance().getOnlineStrategicConstraintDcpsProxy().getItemNoThrow(currentOnlineStrategicConstraint.getKey(), wildStamp) == null) {
                    results.clear();
                    throwStrategicConstraintWrongNameException(getStrategicConstraintNameAsString(currentOnlineStrategicConstraint.getName()), getStrategicConstraintCollectionStampAsString(collectionStamp));
                    continue;
                } 
                // As in the activated variant, the caller's collectionStamp is updated here, and
                // the next iteration builds its Stamp from the updated value.
                collectionStamp.setTheStamp(wildStamp.getCollectionVersion());
            } 
        } catch (BadStampException e) {
            results.clear();
            throwStrategicConstraintWrongStampException(getStrategicConstraintNameAsString(currentOnlineStrategicConstraint.getName()), getStrategicConstraintCollectionStampAsString(collectionStamp), e);
        } 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return new ArrayList<AOOnlineStrategicConstraintReadOnlyInterface>(results);
    }

    /**
     * Returns the DCPS proxy's current collection version wrapped in a new CollectionStamp. When
     * that version reads -1 and the factory holds an initial stamp, the stored initial stamp
     * object is returned instead. With no stored stamp, the -1 value is returned as it is.
     */
    @Override
    public CollectionStampReadOnlyInterface getStampOnlineStrategicConstraint() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ASPOnlineStrategicConstraintDcpsProxyFactory proxyFactory = ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance();
        CollectionStampReadOnlyInterface result = new CollectionStamp(proxyFactory.getOnlineStrategicConstraintDcpsProxy().getCollectionStamp().getCollectionVersion());
        CollectionStampReadOnlyInterface storedStamp = ASPOnlineStrategicConstraintDcpsProxyFactory.getInstance().getInitStamp();
        if (result.getTheStamp() == -1 && storedStamp != null)
            result = storedStamp; 
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Always throws. It formats the name and stamp text into one message, logs the message and the
     * function exception, then throws ENVDataNotFoundException. Example: name 'SC1' with stamp
     * '12.4' gives 'Could not find Online Strategic Constraint with name [ SC1 ] (Stamp [ 12.4
     * ])'.
     */
    private void throwStrategicConstraintWrongNameException(String name, String stamp) throws ENVDataNotFoundException {
        String message = String.format("Could not find Online Strategic Constraint with name [ %s ] (Stamp [ %s ])", new Object[] { name, stamp });
        ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        throw exc;
    }

    /**
     * Like the wrong-name helper, but the stamp comes first in the message and the
     * BadStampException is logged as the cause. The thrown ENVDataNotFoundException carries only
     * the message.
     */
    private void throwStrategicConstraintWrongStampException(String name, String stamp, BadStampException e) throws ENVDataNotFoundException {
        String message = String.format("Could not find Online Strategic Constraint with Stamp [ %s ] (name [ %s ])", new Object[] { stamp, name });
        ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, e);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        throw exc;
    }

    /**
     * Formats a stamp as collectionVersion.itemVersion; for example, 12 and 4 give '12.4'. A null
     * stamp prints as 'null', so the message helpers never fail on a missing stamp.
     */
    private String getStrategicConstraintStampAsString(StampInterface stamp) {
        return (stamp == null) ? "null" : (String.valueOf(stamp.getCollectionVersion()) + "." + stamp.getItemVersion());
    }

    /**
     * Formats a collection stamp with a leading space, so 12 gives ' 12', or 'null' when absent.
     */
    private String getStrategicConstraintCollectionStampAsString(CollectionStampInterface collectionStamp) {
        return (collectionStamp == null) ? "null" : (" " + collectionStamp.getTheStamp());
    }

    /**
     * Gives the designator, or 'null' when the name is absent, so exception messages can always be
     * built.
     */
    private String getStrategicConstraintNameAsString(StrategicConstraintNameReadOnlyInterface name) {
        return (name == null) ? "null" : name.getDesignator();
    }

    /**
     * A constraint without a rule is never impacted. Otherwise the rule's multi-criteria are asked
     * about each responsibility in turn; one positive answer is enough, and later answers never
     * reset result to false.
     */
    private boolean isImpacted(PredefinedStrategicConstraintReadOnlyInterface current, MappingBSData data) {
        boolean result = false;
        if (current.getRule() != null)
            for (int index = 0; index < data.getResps().size(); index++) {
                if (current.getRule().getMultiCriteria().isImpactedByResp(data.getResps().get(index)))
                    result = true; 
            }  
        return result;
    }

    /**
     * Central failure path: logs logMessage at debug level when present, then debugMessage with or
     * without its cause, then logs and throws raise. It returns normally only when raise is null,
     * which no call in this class passes, so every call site acts as a throw. The cause is logged
     * but not attached to the thrown exception.
     */
    private void serviceFailure(String logMessage, String debugMessage, ENVProxyException raise, Throwable cause) throws ENVProxyException {
        if (logMessage != null)
            Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage); 
        if (debugMessage != null)
            if (cause != null) {
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
            } else {
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage);
            }  
        if (raise != null) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, raise);
            throw raise;
        } 
    }
}
