/*
 * Declares read access to navigation reference data: IAP and ICP procedures, SIDs and STARs,
 * significant points, airways, forbidden point couples, default routes, POGOs, holding volumes and
 * strategic constraints. Lookups take typed name, key or id objects and return either one item or
 * a ReadOnlyList of matches, and nearly all of them declare ENVProxyException. Most of the ...Col
 * getters return a whole collection and declare no exception. The strategic-constraint reads take
 * a stamp, alongside getStampOnlineStrategicConstraint, which returns a
 * CollectionStampReadOnlyInterface.
 */
package com.calnevel.cpr.env.asp.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.FlightRuleDefaultRoute;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwaysColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.ProcLegsPreDefColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingBSData;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraintReadOnlyInterface;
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
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * A unique id gives back a single object, while a name or a set of filters gives back a
 * ReadOnlyList; getAirway and getAirways show the two forms side by side.
 */
public interface NavigationAccess {
	/**
	 * The result is a list, so one IAP name can yield several predefined procedures; getICPsByName
	 * follows the same pattern for ICPs.
	 */
	ReadOnlyList<PredefinedIAPReadOnlyInterface> getIAPsByName(IAPNameReadOnlyInterface iapName) throws ENVProxyException;
	ReadOnlyList<PredefinedICPReadOnlyInterface> getICPsByName(ICPNameReadOnlyInterface icpName) throws ENVProxyException;
	/**
	 * Filters on procedure name, airport, runway and fix. The fix is a
	 * SignificantPointKeyReadOnlyInterface here, whereas getIAPByIAFRunway and
	 * getDefaultIAPByIAFRunway take it as a SignificantPointNameReadOnlyInterface, so callers need
	 * the key form for this method.
	 */
	ReadOnlyList<PredefinedIAPReadOnlyInterface> getIAPs(IAPNameReadOnlyInterface iapName, AirportNameReadOnlyInterface airportName, RunwayNameReadOnlyInterface runwayName, SignificantPointKeyReadOnlyInterface FixName) throws ENVProxyException;
	ReadOnlyList<PredefinedICPReadOnlyInterface> getICPs(ICPNameReadOnlyInterface icpName, AirportNameReadOnlyInterface airportName, RunwayNameReadOnlyInterface runwayName, SignificantPointKeyReadOnlyInterface FixName) throws ENVProxyException;
	/**
	 * The aerodrome and runway variants narrow the same ICP lookup; the runway form takes the
	 * airport as well, so a runway name is never passed on its own.
	 */
	ReadOnlyList<PredefinedICPReadOnlyInterface> getICPsOfAerodrome(AirportNameReadOnlyInterface airportName) throws ENVProxyException;
	ReadOnlyList<PredefinedICPReadOnlyInterface> getICPsOfRunway(AirportNameReadOnlyInterface airportName, RunwayNameReadOnlyInterface runwayName) throws ENVProxyException;
	ReadOnlyList<PredefinedIAPReadOnlyInterface> getIAPsOfAerodrome(AirportNameReadOnlyInterface airportName) throws ENVProxyException;
	ReadOnlyList<PredefinedIAPReadOnlyInterface> getIAPsOfRunway(AirportNameReadOnlyInterface airportName, RunwayNameReadOnlyInterface runwayName) throws ENVProxyException;
	/**
	 * Takes a name and returns a list, so several significant points can share one name. The
	 * airway and forbidden-couple queries take SignificantPointKeyReadOnlyInterface values
	 * instead.
	 */
	ReadOnlyList<SignificantPointReadOnlyInterface> getSignificantPoints(SignificantPointNameReadOnlyInterface SignificantPointName) throws ENVProxyException;
	/**
	 * Returns the same collection type as getSignificantPointsCol, but declares ENVProxyException
	 * where getSignificantPointsCol declares none.
	 */
	SignificantPointsColReadOnlyInterface getAllSignificantPoint() throws ENVProxyException;
	/**
	 * Takes the two points as from and to keys in that order and answers with a single boolean
	 * rather than the matching couple records.
	 */
	boolean isForbiddenCouple(SignificantPointKeyReadOnlyInterface fromPoint, SignificantPointKeyReadOnlyInterface toPoint) throws ENVProxyException;
	/**
	 * Unlike isForbiddenCouple, this takes a point name rather than keys and returns
	 * ForbiddenCoupleReadOnlyInterface records rather than a yes or no.
	 */
	ReadOnlyList<ForbiddenCoupleReadOnlyInterface> getForbiddenPoints(SignificantPointNameReadOnlyInterface significantPoint) throws ENVProxyException;
	/**
	 * Returns a single airway for a unique id; getAirways searches by name, end points and
	 * altitude and can match several.
	 */
	AirwayReadOnlyInterface getAirway(AirwayUniqueIdReadOnlyInterface airwayId) throws ENVProxyException;
	/**
	 * The from and to points are keys and the altitude is an AltitudeFLReadOnlyInterface, so a
	 * search can be limited to a flight level.
	 */
	ReadOnlyList<AirwayReadOnlyInterface> getAirways(AirwayNameReadOnlyInterface airwayName, SignificantPointKeyReadOnlyInterface fromPoint, SignificantPointKeyReadOnlyInterface toPoint, AltitudeFLReadOnlyInterface altitude) throws ENVProxyException;
	/**
	 * The entry point is given as a name, not a key; the aerodrome and runway variants below drop
	 * the procedure name and point filters.
	 */
	ReadOnlyList<SIDReadOnlyInterface> getSIDs(SIDNameReadOnlyInterface sidName, AirportNameReadOnlyInterface airportName, RunwayNameReadOnlyInterface runwayName, SignificantPointNameReadOnlyInterface entryPoint) throws ENVProxyException;
	ReadOnlyList<SIDReadOnlyInterface> getSIDsOfAerodrome(AirportNameReadOnlyInterface airportName) throws ENVProxyException;
	ReadOnlyList<SIDReadOnlyInterface> getSIDsOfRunway(AirportNameReadOnlyInterface airportName, RunwayNameReadOnlyInterface runwayName) throws ENVProxyException;
	/**
	 * Mirrors getSIDs, with the point filter named exitPoint and still typed as a name.
	 */
	ReadOnlyList<STARReadOnlyInterface> getSTARs(STARNameReadOnlyInterface starName, AirportNameReadOnlyInterface airportName, RunwayNameReadOnlyInterface runwayName, SignificantPointNameReadOnlyInterface exitPoint) throws ENVProxyException;
	ReadOnlyList<STARReadOnlyInterface> getSTARsOfAerodrome(AirportNameReadOnlyInterface airportName) throws ENVProxyException;
	ReadOnlyList<STARReadOnlyInterface> getSTARsOfRunway(AirportNameReadOnlyInterface airportName, RunwayNameReadOnlyInterface runwayName) throws ENVProxyException;
	/**
	 * Single holding volume by id; getDefaultHoldingVolumesCol returns the whole set.
	 */
	DefaultHoldingVolumeReadOnlyInterface getDefaultHoldingVolume(DefaultHoldingVolumeIdReadOnlyInterface defaultHoldingVolumeID) throws ENVProxyException;
	
	/**
	 * The ADEP and ADES variants have the same parameter types: an AirportNameReadOnlyInterface,
	 * then a SignificantPointNameReadOnlyInterface, a flight level and a FlightRuleDefaultRoute.
	 * Only the method called tells the two searches apart.
	 */
	ReadOnlyList<DefaultRouteReadOnlyInterface> getDefRoutesByADEP(AirportNameReadOnlyInterface departureAirport, SignificantPointNameReadOnlyInterface destinationAirport, AltitudeFLReadOnlyInterface flightLevel, FlightRuleDefaultRoute flightRule ) throws ENVProxyException;
	ReadOnlyList<DefaultRouteReadOnlyInterface> getDefRoutesByADES(AirportNameReadOnlyInterface departureAirport, SignificantPointNameReadOnlyInterface destinationAirport, AltitudeFLReadOnlyInterface flightLevel, FlightRuleDefaultRoute flightRule ) throws ENVProxyException;
	/**
	 * Both ends are AirportNameReadOnlyInterface values here, while getDefRoutesByPoints takes
	 * both ends as SignificantPointNameReadOnlyInterface values.
	 */
	ReadOnlyList<DefaultRouteReadOnlyInterface> getDefRoutesByADEPADES(AirportNameReadOnlyInterface departureAirport, AirportNameReadOnlyInterface destinationAirport, AltitudeFLReadOnlyInterface flightLevel, FlightRuleDefaultRoute flightRule ) throws ENVProxyException;
	ReadOnlyList<DefaultRouteReadOnlyInterface> getDefRoutesByPoints(SignificantPointNameReadOnlyInterface departureArea, SignificantPointNameReadOnlyInterface destinationArea, AltitudeFLReadOnlyInterface flightLevel, FlightRuleDefaultRoute flightRule ) throws ENVProxyException;
	/**
	 * Takes only the two aerodromes, with no flight level or flight rule, unlike the default-route
	 * searches above.
	 */
	ReadOnlyList<POGOReadOnlyInterface> getPOGOsOfAerodromeCouple(AirportNameReadOnlyInterface departureAirport, AirportNameReadOnlyInterface destinationAirport) throws ENVProxyException;
	/**
	 * The collection getters from here to getPOGOsCol declare no exception, so callers need no
	 * ENVProxyException handling around them.
	 */
	STARsColReadOnlyInterface getSTARsCol();
	SIDsColReadOnlyInterface getSIDsCol();
	IAPsColReadOnlyInterface getIAPsCol();
	ICPsColReadOnlyInterface getICPsCol();
	ForbiddenCouplesColReadOnlyInterface getForbiddenCouplesCol();
	DefaultRoutesColReadOnlyInterface getDefaultRoutesCol();
	POGOsColReadOnlyInterface getPOGOsCol();
	// mapping request
	ReadOnlyList<ItemType> getItemType(String PhaseOfFlightID) throws ENVProxyException;
	/**
	 * Aerodrome groups are reachable only as a whole collection; no method here looks up a single
	 * group.
	 */
	AerodromeGroupsColReadOnlyInterface getAerodromeGroupsCol();
	AirwaysColReadOnlyInterface getAirwaysCol();
	SignificantPointsColReadOnlyInterface getSignificantPointsCol();

	/**
	 * Predefined procedure legs are likewise reachable only as a whole collection.
	 */
	ProcLegsPreDefColReadOnlyInterface getProcLegsPreDefCol();
	DefaultHoldingVolumesColReadOnlyInterface getDefaultHoldingVolumesCol();

	/**
	 * Returns one IAP name for an aerodrome, runway and fix, while getIAPByIAFRunway returns a
	 * list of names for the same arguments. The fix is passed as a name here, not a key.
	 */
	IAPNameReadOnlyInterface getDefaultIAPByIAFRunway(AirportNameReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runwayId, SignificantPointNameReadOnlyInterface FixName) throws ENVProxyException;
	ICPNameReadOnlyInterface getDefaultICPByICFRunway(AirportNameReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runwayId, SignificantPointNameReadOnlyInterface FixName) throws ENVProxyException;
	
	/**
	 * List forms of the two default lookups above, with the same three parameters each.
	 */
	ReadOnlyList<IAPNameReadOnlyInterface> getIAPByIAFRunway(AirportNameReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runwayId, SignificantPointNameReadOnlyInterface FixName) throws ENVProxyException;
	ReadOnlyList<ICPNameReadOnlyInterface> getICPByICFRunway(AirportNameReadOnlyInterface aerodrome, RunwayNameReadOnlyInterface runwayId, SignificantPointNameReadOnlyInterface FixName) throws ENVProxyException;
	
	/**
	 * Takes an ATSU object rather than a name. It is the only method here with a parameter that
	 * declares no ENVProxyException.
	 */
	PredefinedATSUPFLConditionReadOnlyInterface getPredefinedATSUPFLCondition(ATSUReadOnlyInterface belongingATSU);
	
	/**
	 * Takes a MappingBSData airspace key and returns predefined strategic constraints. These are a
	 * different type from the AO online constraints returned by the stamp-taking methods below.
	 */
	ReadOnlyList<PredefinedStrategicConstraintReadOnlyInterface> getRulesImpacted(MappingBSData airspaceKey) throws ENVProxyException;
	/**
	 * Takes a constraint name plus a single StampInterface, while the two list methods below take
	 * a CollectionStampInterface.
	 */
	ReadOnlyList<AOOnlineStrategicConstraintReadOnlyInterface> getStrategicConstraint(StrategicConstraintNameReadOnlyInterface SC, StampInterface stamp) throws ENVProxyException;
	/**
	 * The activated and full lists have identical signatures; only the method chosen selects which
	 * constraints come back.
	 */
	ReadOnlyList<AOOnlineStrategicConstraintReadOnlyInterface> getActivatedStrategicConstraintsList(CollectionStampInterface stamp) throws ENVProxyException;
	ReadOnlyList<AOOnlineStrategicConstraintReadOnlyInterface> getStrategicConstraintsList(CollectionStampInterface stamp) throws ENVProxyException;
	/**
	 * Returns a read-only collection stamp for the online strategic constraints, the stamp type
	 * used by the list methods above.
	 */
	CollectionStampReadOnlyInterface getStampOnlineStrategicConstraint() throws ENVProxyException;
	
	/**
	 * Returns the whole predefined constraint collection and, unlike most ...Col getters, declares
	 * ENVProxyException.
	 */
	public PredefinedStrategicConstraintsColReadOnlyInterface getPredefinedStrategicConstraints() throws ENVProxyException;

}
