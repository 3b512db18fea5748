/*
 * Builds and hands out one shared set of read-only navigation data proxies, each backed by an XML
 * reader: aerodromes, airways, SIDs, STARs, significant points, forbidden couples, predefined IAPs
 * and ICPs, default holding volumes, and a family of Boolean-keyed collection proxies.
 * initXMLReaders fills the fields in a fixed order. First come the collection proxies, through
 * initCollections, which reads file paths from the supplied Properties. Then come each per-item
 * primary-key proxy and the secondary views derived from it. Every proxy or map getter calls the
 * inherited checkInit before returning its field, and getInstance exposes the single instance.
 * Each init step sends BadParameterException, AoCreationException and ProxyInitException to
 * proxyInitFailed with a message naming that step.
 */
package com.calnevel.cpr.env.asp.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryNotUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwaysColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwaysColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedICPUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.ProcLegsPreDefColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.ProcLegsPreDefColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsCoupleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.DefaultRoutesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.DefaultRoutesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ForbiddenCoupleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ForbiddenCoupleXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ForbiddenCouplesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ForbiddenCouplesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.IAPsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.IAPsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ICPsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.ICPsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.POGOsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.POGOsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedIAPXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedICPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedICPXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedStrategicConstraintsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedStrategicConstraintsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.SIDsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.STARsColXMLReader;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.AerodromeAirportFullTextNameMultipleKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.AerodromeAirportNameMultipleKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.AirportRunwayKey;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.AirwayMultipleKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.IAPNameMultipleKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.IAPSecKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.ICPNameMultipleKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.ICPSecKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.SIDAerodromeSecKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.SIDSecKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.STARAerodromeSecKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.STARSecKeyFactory;
import com.calnevel.cpr.env.asp.factory.seckeyfactories.SignificantPointMultipleKeyFactory;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleValuesMap;

import java.util.Properties;

/**
 * Relies on ASPProxyFactory for checkInit, initCollection, proxyInitFailed and the
 * init...XMLReader(s) helpers that initCollections calls. The protected initXMLReaders is what
 * populates the fields here; the constructor itself assigns none of the proxy fields.
 */
public class ASPNavigationConstValuesProxyFactory
		extends
		ASPProxyFactory {

	/**
	 * Primary aerodrome proxy keyed by AirportUID and fed by an AerodromeXMLReader. initAerodrome
	 * builds both name-indexed aerodrome views from this object, so it has to be assigned before
	 * them.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface,AerodromeReadOnlyInterface> aerodromeConstValuesProxy;
	/**
	 * Aerodrome view keyed by full text name. Its keys are not read from XML directly;
	 * AerodromeAirportFullTextNameMultipleKeyFactory derives them from each aerodrome held by
	 * aerodromeConstValuesProxy.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<AirportFullTextNameReadOnlyInterface,AerodromeReadOnlyInterface> aerodromeConstValuesProxyIndexedByAirportFullTextName;
	/**
	 * Aerodrome view keyed by airport name, derived from aerodromeConstValuesProxy through
	 * AerodromeAirportNameMultipleKeyFactory, in the same way as the full-text-name view.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface,AerodromeReadOnlyInterface> aerodromeConstValuesProxyIndexedByAirportName;
	/**
	 * Boolean-keyed proxies such as this one wrap a whole collection reader rather than individual
	 * items. Every field of this kind except defaultHoldingVolumesColProxy's siblings outside
	 * initCollections is assigned inside initCollections; this one reads the path under
	 * asp.AerodromeGroupsCol.XMLFilePath.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,AerodromeGroupsColReadOnlyInterface> aerodromeGroupsColConstValuesProxy;
	/**
	 * Primary airway proxy keyed by AirwayUniqueId, read through an AirwayXMLReader in initAirway.
	 * It is the source for airwayConstValuesProxyIndexedByName.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<AirwayUniqueIdReadOnlyInterface,AirwayReadOnlyInterface> airwayConstValuesProxy;
	/**
	 * Uses the same AirwayUniqueId key type as the primary proxy. Its keys, however, are produced
	 * by AirwayMultipleKeyFactory from each airway in airwayConstValuesProxy rather than taken
	 * from the reader.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<AirwayUniqueIdReadOnlyInterface,AirwayReadOnlyInterface> airwayConstValuesProxyIndexedByName;
	/**
	 * Wraps the reader returned by the inherited initAirwaysColXMLReader, cast to
	 * AirwaysColXMLReader, rather than a reader built in this class.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,AirwaysColReadOnlyInterface> airwaysColConstValuesProxy;
	/**
	 * Built from the file named by asp.DefaultRoutesCol.XMLFilePath after the reader has gone
	 * through initCollection.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,DefaultRoutesColReadOnlyInterface> defaultRoutesColConstValuesProxy;
	/**
	 * Per-item forbidden couple proxy keyed by a SignificantPointsCouple. initForbiddenCouple
	 * assigns it, and initXMLReaders runs that only after initSignificantPoint.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<SignificantPointsCoupleReadOnlyInterface,ForbiddenCoupleReadOnlyInterface> forbiddenCoupleConstValuesProxy;
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,ForbiddenCouplesColReadOnlyInterface> forbiddenCouplesColConstValuesProxy;
	/**
	 * Built from the file named by asp.IAPsCol.XMLFilePath. It is separate from the per-item
	 * iapConstValuesProxy, which uses a PredefinedIAPXMLReader.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,IAPsColReadOnlyInterface> iAPsColConstValuesProxy;
	/**
	 * Built from the file named by asp.ICPsCol.XMLFilePath. It is separate from the per-item
	 * icpConstValuesProxy.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,ICPsColReadOnlyInterface> iCPsColConstValuesProxy;
	/**
	 * Wraps the reader returned by the inherited initPOGOsColXMLReaders, cast to
	 * POGOsColXMLReader.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,POGOsColReadOnlyInterface> pOGOsColConstValuesProxy;
	/**
	 * Built from the file named by asp.PredefinedStrategicConstraintsCol.XMLFilePath.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,PredefinedStrategicConstraintsColReadOnlyInterface> predefinedStrategicConstraintsColConstValuesProxy;
	/**
	 * Wraps the reader returned by initProcLegsPreDefColXMLReaders, cast to
	 * ProcLegsPreDefColXMLReader.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,ProcLegsPreDefColReadOnlyInterface> procLegsPreDefColConstValuesProxy;
	/**
	 * Built from the file named by asp.SIDCols.XMLFilePath. It is the first collection proxy that
	 * initCollections assigns.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,SIDsColReadOnlyInterface> sIDsColConstValuesProxy;
	/**
	 * Built from the file named by asp.STARCols.XMLFilePath.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,STARsColReadOnlyInterface> sTARsColConstValuesProxy;
	/**
	 * Wraps the reader returned by initSignificantPointsColXMLReader, cast to
	 * SignificantPointsColXMLReader.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,SignificantPointsColReadOnlyInterface> significantPointsColConstValuesProxy;
	
	/**
	 * Primary predefined IAP proxy keyed by PredefinedIAPUID. Both
	 * iapConstValuesProxyIndexedByName and iapRunwayAerodromeMap are built over it in initIAP.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<PredefinedIAPUIDReadOnlyInterface, PredefinedIAPReadOnlyInterface> iapConstValuesProxy ;
	/**
	 * Primary predefined ICP proxy keyed by PredefinedICPUID. Both
	 * icpConstValuesProxyIndexedByName and icpRunwayAerodromeMap are built over it in initICP.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<PredefinedICPUIDReadOnlyInterface, PredefinedICPReadOnlyInterface> icpConstValuesProxy ;
	/**
	 * IAPs grouped by IAP name. IAPNameMultipleKeyFactory derives the name keys from each IAP held
	 * by iapConstValuesProxy.
	 */
	private MultipleValuesMap<IAPNameReadOnlyInterface, PredefinedIAPReadOnlyInterface> iapConstValuesProxyIndexedByName ;
	/**
	 * ICPs grouped by ICP name. ICPNameMultipleKeyFactory derives the name keys from each ICP held
	 * by icpConstValuesProxy.
	 */
	private MultipleValuesMap<ICPNameReadOnlyInterface, PredefinedICPReadOnlyInterface> icpConstValuesProxyIndexedByName ;
	/**
	 * Primary SID proxy keyed by SIDKey. initSIDProxies builds three views over it: by aerodrome
	 * name, by AirportRunwayKey and by SID name.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<SIDKeyReadOnlyInterface,SIDReadOnlyInterface> sidConstValuesProxy ;
	/**
	 * Primary STAR proxy keyed by STARKey. initSTARProxies builds three views over it: by
	 * aerodrome name, by AirportRunwayKey and by STAR name.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<STARKeyReadOnlyInterface,STARReadOnlyInterface> starConstValuesProxy ;
	/**
	 * SIDs grouped by the name part of their SIDKey. The keys come from the anonymous factory in
	 * initSIDProxies, which yields exactly one name per SID.
	 */
	private MultipleValuesMap<SIDNameReadOnlyInterface, SIDReadOnlyInterface> sidNameMap ;
	/**
	 * STARs grouped by the name part of their STARKey. The keys come from the anonymous factory in
	 * initSTARProxies, which yields exactly one name per STAR.
	 */
	private MultipleValuesMap<STARNameReadOnlyInterface, STARReadOnlyInterface> starNameMap ;
	
	
	/**
	 * STARs reachable by airport name, with keys derived by STARAerodromeSecKeyFactory from each
	 * STAR in starConstValuesProxy.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<AirportNameReadOnlyInterface, STARReadOnlyInterface> starAerodromeConstValuesProxy;
	/**
	 * SIDs reachable by airport name, with keys derived by SIDAerodromeSecKeyFactory from each SID
	 * in sidConstValuesProxy.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<AirportNameReadOnlyInterface, SIDReadOnlyInterface> sidAerodromeConstValuesProxy;	
	/**
	 * STARs grouped by AirportRunwayKey, with keys from STARSecKeyFactory.
	 */
	private MultipleValuesMap<AirportRunwayKey, STARReadOnlyInterface> starRunwayAerodromeMap ;
	/**
	 * SIDs grouped by AirportRunwayKey, with keys from SIDSecKeyFactory.
	 */
	private MultipleValuesMap<AirportRunwayKey, SIDReadOnlyInterface> sidRunwayAerodromeMap ;
	/**
	 * IAPs grouped by AirportRunwayKey, with keys from IAPSecKeyFactory applied to
	 * iapConstValuesProxy.
	 */
	private MultipleValuesMap<AirportRunwayKey, PredefinedIAPReadOnlyInterface> iapRunwayAerodromeMap ;
	/**
	 * ICPs grouped by AirportRunwayKey, with keys from ICPSecKeyFactory applied to
	 * icpConstValuesProxy.
	 */
	private MultipleValuesMap<AirportRunwayKey, PredefinedICPReadOnlyInterface> icpRunwayAerodromeMap ;
	
	/**
	 * Primary significant point proxy keyed by SignificantPointKey. initSignificantPoint assigns
	 * it before the name view that depends on it.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<SignificantPointKeyReadOnlyInterface,SignificantPointReadOnlyInterface> significantPointConstValuesProxy;
	/**
	 * Significant points reachable by name, with keys derived by
	 * SignificantPointMultipleKeyFactory from each point in significantPointConstValuesProxy.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<SignificantPointNameReadOnlyInterface, SignificantPointReadOnlyInterface> significantPointConstValuesProxyIndexedByName;
	
	// To control Holding Volume 
	private ConstValuesProxyIndexedByPrimaryKey<DefaultHoldingVolumeIdReadOnlyInterface,DefaultHoldingVolumeReadOnlyInterface> defaultHoldingVolumeProxy;
	/**
	 * Collection-level holding volume proxy. Unlike defaultHoldingVolumeProxy, which
	 * initDefaultHoldingVolumes sets, it is assigned in initCollections from the reader returned
	 * by initDefaultHoldingVolumesColXMLReader.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean,DefaultHoldingVolumesColReadOnlyInterface> defaultHoldingVolumesColProxy;
	
	
	
	/** Singleton on this class */
	private static ASPNavigationConstValuesProxyFactory instance = new ASPNavigationConstValuesProxyFactory();
	
	/**
	 * Static initializers run in textual order, so instance is created before this line executes.
	 * At that point the constructor sees LOGGER as null, which is why it fetches the logger
	 * itself; this line then assigns it again.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	
	// private constructor
	private ASPNavigationConstValuesProxyFactory(){
	    // Dynamic classname
		super(ASPNavigationConstValuesProxyFactory.class.getName() );
		// Needed because the singleton is built while LOGGER is still null. Without this check,
		// the constructor's own logging path would have no logger.
		if ( LOGGER == null ){
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}
	}
	
	
	/** Returns the Aerodrome Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface,AerodromeReadOnlyInterface> getAerodromeConstValuesProxy() throws ENVProxyException
	{	
		// Every getter below follows this pattern: call the inherited checkInit, then return the
		// field. Any ENVProxyException that checkInit raises reaches the caller before a field is
		// returned.
		checkInit();
		return aerodromeConstValuesProxy;
	}
	
	
	/** Returns the Aerodrome Const Values Proxy */
	public ConstValuesProxyIndexedByUniqueMultipleKey<AirportFullTextNameReadOnlyInterface,AerodromeReadOnlyInterface> getAerodromeConstValuesProxyIndexedByAirportFullTextName() throws ENVProxyException
	{	
		checkInit();
		// Built in initAerodrome over aerodromeConstValuesProxy, using the full-text-name key
		// factory.
		return aerodromeConstValuesProxyIndexedByAirportFullTextName;
	}
	
	
	/** Returns the Aerodrome Const Values Proxy */
	public ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface,AerodromeReadOnlyInterface> getAerodromeConstValuesProxyIndexedByAirportName() throws ENVProxyException
	{	
		checkInit();
		// Built in initAerodrome over aerodromeConstValuesProxy, using the airport-name key
		// factory.
		return aerodromeConstValuesProxyIndexedByAirportName;
	}
	
	/** Returns the AerodromeGroupsCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,AerodromeGroupsColReadOnlyInterface> getAerodromeGroupsColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return aerodromeGroupsColConstValuesProxy;
	}
	
	/** Returns the Airway Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<AirwayUniqueIdReadOnlyInterface,AirwayReadOnlyInterface> getAirwayConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		// The same proxy serves as the source of airwayConstValuesProxyIndexedByName.
		return airwayConstValuesProxy;
	}
	

	/** Returns the Airway Const Values Proxy */
	public ConstValuesProxyIndexedByUniqueMultipleKey<AirwayUniqueIdReadOnlyInterface,AirwayReadOnlyInterface> getAirwayConstValuesProxyIndexedByName() throws ENVProxyException
	{	
		checkInit();
		// Keyed by AirwayUniqueId, with keys that AirwayMultipleKeyFactory derived from each
		// airway.
		return airwayConstValuesProxyIndexedByName;
	}
	
	/** Returns the AirwaysCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,AirwaysColReadOnlyInterface> getAirwaysColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return airwaysColConstValuesProxy;
	}
	
	/** Returns the DefaultRoutesCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,DefaultRoutesColReadOnlyInterface> getDefaultRoutesColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return defaultRoutesColConstValuesProxy;
	}
	
	/** Returns the ForbiddenCouple Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<SignificantPointsCoupleReadOnlyInterface,ForbiddenCoupleReadOnlyInterface> getForbiddenCoupleConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		// Assigned by initForbiddenCouple, which initXMLReaders runs after initSignificantPoint.
		return forbiddenCoupleConstValuesProxy;
	}
	
	/** Returns the ForbiddenCouplesCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,ForbiddenCouplesColReadOnlyInterface> getForbiddenCouplesColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return forbiddenCouplesColConstValuesProxy;
	}

	/** Returns the Predefined IAP Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<PredefinedIAPUIDReadOnlyInterface, PredefinedIAPReadOnlyInterface> getIAPConstValuesProxy() throws ENVProxyException
	{	
		checkInit() ;
		// Source proxy for both the IAP name map and the IAP runway map.
		return iapConstValuesProxy;
	}
	
	/** Returns the Predefined ICP Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<PredefinedICPUIDReadOnlyInterface, PredefinedICPReadOnlyInterface> getICPConstValuesProxy() throws ENVProxyException
	{	
		checkInit() ;
		// Source proxy for both the ICP name map and the ICP runway map.
		return icpConstValuesProxy;
	}
	
	/** Returns the Predefined IAP Const Values Proxy */
	public MultipleValuesMap<IAPNameReadOnlyInterface, PredefinedIAPReadOnlyInterface> getIAPConstValuesProxyIndexedByName() throws ENVProxyException
	{	
		checkInit() ;
		// Built in initIAP from iapConstValuesProxy with IAPNameMultipleKeyFactory.
		return iapConstValuesProxyIndexedByName;
	}
	
	/** Returns the Predefined ICP Const Values Proxy */
	public MultipleValuesMap<ICPNameReadOnlyInterface, PredefinedICPReadOnlyInterface> getICPConstValuesProxyIndexedByName() throws ENVProxyException
	{	
		checkInit() ;
		// Built in initICP from icpConstValuesProxy with ICPNameMultipleKeyFactory.
		return icpConstValuesProxyIndexedByName;
	}
	
	/** Returns the IAPsCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,IAPsColReadOnlyInterface> getIAPsColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return iAPsColConstValuesProxy;
	}
	
	
	/** Returns the ICPsCol Const Values Proxy */
    public ConstValuesProxyIndexedByPrimaryKey<Boolean,ICPsColReadOnlyInterface> getICPsColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return iCPsColConstValuesProxy;
	}


    /**
	 * @return Returns the instance of ASPNavigationConstValuesProxyFactory.
	 */
	public static ASPNavigationConstValuesProxyFactory getInstance(){
	    // instance is created once in the static initializer when the class loads, so every call
	    // returns the same object. This getter skips checkInit, so the returned object may not yet
	    // hold any proxies.
	    return instance;
	}
	
	/** Returns the POGOsCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,POGOsColReadOnlyInterface> getPOGOsColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return pOGOsColConstValuesProxy;
	}

	/** Returns the PredefinedStrategicConstraintsCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,PredefinedStrategicConstraintsColReadOnlyInterface> getPredefinedStrategicConstraintsColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return predefinedStrategicConstraintsColConstValuesProxy;
	}
	
	/** Returns the ProcLegsPreDefCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,ProcLegsPreDefColReadOnlyInterface> getProcLegsPreDefColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return procLegsPreDefColConstValuesProxy;
	}

	/** Returns the SID Const Values Proxy */
	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<AirportNameReadOnlyInterface,SIDReadOnlyInterface> getSIDAerodromeConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		// Keyed by airport name, with keys from SIDAerodromeSecKeyFactory over
		// sidConstValuesProxy.
		return sidAerodromeConstValuesProxy;
	}
	
	/** Returns the SID Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<SIDKeyReadOnlyInterface,SIDReadOnlyInterface> getSIDConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		// Source proxy for sidAerodromeConstValuesProxy, sidRunwayAerodromeMap and sidNameMap.
		return sidConstValuesProxy;
	}
	
	/**
	 * Returns SIDs grouped by the name part of their key. Each SID contributes exactly one key,
	 * produced by the anonymous factory in initSIDProxies.
	 */
	public MultipleValuesMap<SIDNameReadOnlyInterface, SIDReadOnlyInterface> getSIDNameMap() throws ENVProxyException
	{
		checkInit();
		return sidNameMap;
	}

	/** Returns the SIDsCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,SIDsColReadOnlyInterface> getSIDsColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return sIDsColConstValuesProxy;
	}

	/** Returns the STAR Const Values Proxy */
	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<AirportNameReadOnlyInterface,STARReadOnlyInterface> getSTARAerodromeConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		// Keyed by airport name, with keys from STARAerodromeSecKeyFactory over
		// starConstValuesProxy.
		return starAerodromeConstValuesProxy;
	}
	
	/** Returns the STAR Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<STARKeyReadOnlyInterface,STARReadOnlyInterface> getSTARConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		// Source proxy for starAerodromeConstValuesProxy, starRunwayAerodromeMap and starNameMap.
		return starConstValuesProxy;
	}
	
	/**
	 * Returns STARs grouped by the name part of their key. Each STAR contributes exactly one key,
	 * produced by the anonymous factory in initSTARProxies.
	 */
	public MultipleValuesMap<STARNameReadOnlyInterface, STARReadOnlyInterface> getSTARNameMap() throws ENVProxyException
	{
		checkInit();
		return starNameMap;
	}
	
	/**
	 * Returns STARs grouped by AirportRunwayKey, as derived by STARSecKeyFactory in
	 * initSTARProxies.
	 */
	public MultipleValuesMap<AirportRunwayKey, STARReadOnlyInterface> getSTARRunwayAerodromeMap() throws ENVProxyException
	{
		checkInit();
		return starRunwayAerodromeMap;
	}


	/**
	 * Returns SIDs grouped by AirportRunwayKey, as derived by SIDSecKeyFactory in initSIDProxies.
	 */
	public MultipleValuesMap<AirportRunwayKey, SIDReadOnlyInterface> getSIDRunwayAerodromeMap() throws ENVProxyException
	{
		checkInit();
		return sidRunwayAerodromeMap;
	}
	/** Returns the STARsCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,STARsColReadOnlyInterface> getSTARsColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return sTARsColConstValuesProxy;
	}

	/** Returns the SignificantPoint Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<SignificantPointKeyReadOnlyInterface,SignificantPointReadOnlyInterface> getSignificantPointConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		// Source proxy for significantPointConstValuesProxyIndexedByName.
		return significantPointConstValuesProxy;
	}
	
	/** Returns the SignificantPoint Const Values Proxy indexed by name*/
	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<SignificantPointNameReadOnlyInterface,SignificantPointReadOnlyInterface> getSignificantPointConstValuesProxyIndexedByName() throws ENVProxyException
	{	
		checkInit();
		return significantPointConstValuesProxyIndexedByName;
	}
	/** Returns the SignificantPointsCol Const Values Proxy */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,SignificantPointsColReadOnlyInterface> getSignificantPointsColConstValuesProxy() throws ENVProxyException
	{	
		checkInit();
		return significantPointsColConstValuesProxy;
	}

	/**
	 * Returns IAPs grouped by AirportRunwayKey, as derived by IAPSecKeyFactory in initIAP.
	 */
	public MultipleValuesMap<AirportRunwayKey, PredefinedIAPReadOnlyInterface> getIAPRunwayAerodromeMap() throws ENVProxyException
	{
		checkInit();
		return iapRunwayAerodromeMap;
	}


	/**
	 * Returns ICPs grouped by AirportRunwayKey, as derived by ICPSecKeyFactory in initICP.
	 */
	public MultipleValuesMap<AirportRunwayKey, PredefinedICPReadOnlyInterface> getICPRunwayAerodromeMap() throws ENVProxyException
	{
		checkInit();
		return icpRunwayAerodromeMap;
	}

	/**
	 * 
	 * @return the instance of the Default Holding Volume proxy
	 * @throws ENVProxyException 
	 */
	public ConstValuesProxyIndexedByPrimaryKey<DefaultHoldingVolumeIdReadOnlyInterface,DefaultHoldingVolumeReadOnlyInterface> getDefaultHoldingVolumeProxy() 
	   throws ENVProxyException
	{
		checkInit();
		// Assigned by initDefaultHoldingVolumes, which runs last in initXMLReaders.
		return defaultHoldingVolumeProxy;
	}


	/**
	 * 
	 * @return the instance of the DefaultHoldingVolumesCol proxy
	 * @throws ENVProxyException 
	 */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean,DefaultHoldingVolumesColReadOnlyInterface> getDefaultHoldingVolumesColProxy() 
	throws ENVProxyException
	{
		checkInit();
		// Assigned in initCollections, not in initDefaultHoldingVolumes.
		return defaultHoldingVolumesColProxy;
	}
	
	
	/**
	 * Only initCollections uses p_properties; the per-item proxies construct their XML readers
	 * with no arguments. Because of that, the file paths for the collection proxies are the only
	 * settings taken from the Properties here.
	 */
	protected void initXMLReaders(Properties p_properties ) 
	throws ENVProxyException {
		
		// Entry and return are logged as a pair, but there is no finally block. If any init step
		// throws ENVProxyException, the return log is skipped and the steps after it do not run,
		// leaving their fields unassigned.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
//		 In order to be initialised first !!!
		initCollections(p_properties);

//		 Initialisation of individual ConstValue proxies
		initAerodrome();
		// Within each per-item step, the primary proxy is assigned before the views that take it
		// as their source. The views read it at construction, so they would receive null if that
		// order were swapped.
		initAirway();
		initSIDProxies();
		initSignificantPoint(); // before forbiddenCouples !
		initSTARProxies();
		initForbiddenCouple();
		initICP();
		initIAP();
		// Runs last. Its collection counterpart, defaultHoldingVolumesColProxy, already exists
		// from initCollections.
		initDefaultHoldingVolumes();
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	
	/**
	 * Builds the primary aerodrome proxy and then the two name views over it. If the primary
	 * constructor throws, neither view is assigned. All three exception types go to
	 * proxyInitFailed with the same message and the original exception as cause.
	 */
	private void initAerodrome()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
		try
		{
			// Must come first, because both following constructors take aerodromeConstValuesProxy
			// as their source.
			aerodromeConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<AirportUIDReadOnlyInterface,AerodromeReadOnlyInterface>(new AerodromeXMLReader());	
			aerodromeConstValuesProxyIndexedByAirportName = new ConstValuesProxyIndexedByUniqueMultipleKey<AirportNameReadOnlyInterface,AerodromeReadOnlyInterface>(aerodromeConstValuesProxy, 
			   new AerodromeAirportNameMultipleKeyFactory());
			aerodromeConstValuesProxyIndexedByAirportFullTextName = new ConstValuesProxyIndexedByUniqueMultipleKey<AirportFullTextNameReadOnlyInterface,AerodromeReadOnlyInterface>(aerodromeConstValuesProxy, 
					   new AerodromeAirportFullTextNameMultipleKeyFactory());
		}catch (BadParameterException e) {
			proxyInitFailed("Error during Aerodrome proxy initialization.", e);
		} catch (AoCreationException e) {
			proxyInitFailed("Error during Aerodrome proxy initialization.", e);
		} catch (ProxyInitException e) {
			proxyInitFailed("Error during Aerodrome proxy initialization.", e);
		}
        
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	
	/**
	 * Builds the airway primary proxy, then the view whose keys come from
	 * AirwayMultipleKeyFactory. A failure in the first constructor leaves both fields unassigned.
	 */
	private void initAirway()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
		try
		{
			// Assigned before airwayConstValuesProxyIndexedByName, which is built from it.
			airwayConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<AirwayUniqueIdReadOnlyInterface,AirwayReadOnlyInterface> (new AirwayXMLReader());
			airwayConstValuesProxyIndexedByName = 
				new ConstValuesProxyIndexedByUniqueMultipleKey<AirwayUniqueIdReadOnlyInterface,AirwayReadOnlyInterface>(airwayConstValuesProxy, new AirwayMultipleKeyFactory());
		}catch (BadParameterException e) {
			proxyInitFailed("Error during Airway proxy initialization.", e);
		} catch (AoCreationException e) {
			proxyInitFailed("Error during Airway proxy initialization.", e);
		} catch (ProxyInitException e) {
			proxyInitFailed("Error during Airway proxy initialization.", e);
		}
        
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Builds every Boolean-keyed collection proxy in one try block. Readers built directly here
	 * get their path from a property and pass through initCollection before being wrapped; the
	 * other readers come from inherited init...XMLReader(s) helpers.
	 */
	private void initCollections(Properties properties)
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Holds the message of the step currently running. Each step sets it before doing work, so
		// the shared catch blocks report the right step. For example, if the STARsColXMLReader
		// constructor throws, errorMessage already holds the STAR text.
		String errorMessage=null;
		
		try
		{
			// Runs before errorMessage is first set, so a failure here reaches the catch blocks
			// with a null message. The same helper is called again further down, and its returned
			// reader is kept there.
			initProcLegsPreDefColXMLReaders(properties);
			errorMessage="Error during SID proxy initialization.";
			// Properties.getProperty returns null when the key is absent. What happens with a null
			// path is then up to the reader constructor or initCollection.
			SIDsColXMLReader sidsCol = new SIDsColXMLReader(properties.getProperty("asp.SIDCols.XMLFilePath"));
			// The reader goes through initCollection with the step's message before the proxy
			// wraps it. Any exception from initCollection therefore leaves sIDsColConstValuesProxy
			// unassigned.
			initCollection(sidsCol, errorMessage);
			sIDsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,SIDsColReadOnlyInterface>(sidsCol);
			
			errorMessage="Error during STAR proxy initialization.";
			STARsColXMLReader starsCol = new STARsColXMLReader(properties.getProperty("asp.STARCols.XMLFilePath"));
			initCollection(starsCol, errorMessage);
			sTARsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,STARsColReadOnlyInterface>(starsCol);
			
			errorMessage="Error during ForbiddenCouple proxy initialization.";
			ForbiddenCouplesColXMLReader forbiddenCouplesCol = new ForbiddenCouplesColXMLReader(properties.getProperty("asp.ForbiddenCoupleCols.XMLFilePath"));
			initCollection(forbiddenCouplesCol, errorMessage);
			forbiddenCouplesColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,ForbiddenCouplesColReadOnlyInterface>(forbiddenCouplesCol);
			
			errorMessage="Error during AirwaysCol proxy initialization.";
			// This reader comes from the inherited helper, and no initCollection call follows it
			// in this method. The cast assumes the helper returns an AirwaysColXMLReader.
			AirwaysColXMLReader airways = (AirwaysColXMLReader) initAirwaysColXMLReader(properties);
			airwaysColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,AirwaysColReadOnlyInterface>(airways);
			
			errorMessage="Error during DefaultRoutesCol proxy initialization.";
			// Runs under the DefaultRoutesCol message, ahead of the default routes reader. Its
			// result is not kept here; a later call to the same helper supplies
			// significantPointsColConstValuesProxy.
			initSignificantPointsColXMLReader(properties);
			DefaultRoutesColXMLReader default_routes = new DefaultRoutesColXMLReader(properties.getProperty("asp.DefaultRoutesCol.XMLFilePath"));
			initCollection(default_routes, errorMessage);
			defaultRoutesColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,DefaultRoutesColReadOnlyInterface>(default_routes);

			// These three helpers run under the DefaultRoutesCol message, and their results are
			// not stored in any field of this class.
			initATSUsColXMLReaders(properties);
			initSystemInstancesColXMLReaders(properties);
			initMacroCriteriasColXMLReaders(properties);
			errorMessage="Error during PredefinedStrategicConstraintsCol proxy initialization.";
			PredefinedStrategicConstraintsColXMLReader predef_strategic_contraints = new PredefinedStrategicConstraintsColXMLReader(properties.getProperty("asp.PredefinedStrategicConstraintsCol.XMLFilePath"));
			initCollection(predef_strategic_contraints, errorMessage);
			predefinedStrategicConstraintsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,PredefinedStrategicConstraintsColReadOnlyInterface>(predef_strategic_contraints);
			
			
			errorMessage="Error during ProcLegsPreDefCol proxy initialization.";
			// The helper's return value is cast to ProcLegsPreDefColXMLReader and wrapped
			// directly, without an initCollection call in this method.
			ProcLegsPreDefColXMLReader proc_legs_predef = (ProcLegsPreDefColXMLReader) initProcLegsPreDefColXMLReaders(properties);
			procLegsPreDefColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,ProcLegsPreDefColReadOnlyInterface>(proc_legs_predef);
			
			errorMessage="Error during IAPsCol proxy initialization.";
			IAPsColXMLReader iaps = new IAPsColXMLReader(properties.getProperty("asp.IAPsCol.XMLFilePath"));
			initCollection(iaps, errorMessage);
			iAPsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,IAPsColReadOnlyInterface>(iaps);
			
			errorMessage="Error during ICPsCol proxy initialization.";
			ICPsColXMLReader icps = new ICPsColXMLReader(properties.getProperty("asp.ICPsCol.XMLFilePath"));
			initCollection(icps, errorMessage);
			iCPsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,ICPsColReadOnlyInterface>(icps);
			
			errorMessage="Error during ForbiddenCouplesCol proxy initialization.";
			ForbiddenCouplesColXMLReader forbidden_couples = new ForbiddenCouplesColXMLReader(properties.getProperty("asp.ForbiddenCouplesCol.XMLFilePath"));
			initCollection(forbidden_couples, errorMessage);
			forbiddenCouplesColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,ForbiddenCouplesColReadOnlyInterface>(forbidden_couples);
			
			errorMessage="Error during POGOsCol proxy initialization.";
			// The cast assumes initPOGOsColXMLReaders returns a POGOsColXMLReader. The wrapped
			// reader does not pass through initCollection here.
			POGOsColXMLReader pogos = (POGOsColXMLReader) initPOGOsColXMLReaders(properties);
			pOGOsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,POGOsColReadOnlyInterface>(pogos);
			
			errorMessage="Error during AerodromeGroupsCol proxy initialization.";
			AerodromeGroupsColXMLReader aerodrome_groups = new AerodromeGroupsColXMLReader(properties.getProperty("asp.AerodromeGroupsCol.XMLFilePath"));
			initCollection(aerodrome_groups, errorMessage);
			aerodromeGroupsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,AerodromeGroupsColReadOnlyInterface>(aerodrome_groups);
			
			errorMessage="Error during SignificantPointsCol proxy initialization.";
			// The second call to this helper in this method; only this call's reader is wrapped in
			// a proxy.
			SignificantPointsColXMLReader significant_points = (SignificantPointsColXMLReader) initSignificantPointsColXMLReader(properties);
			significantPointsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,SignificantPointsColReadOnlyInterface>(significant_points);
			
			errorMessage="Error during SignificantPointsCol proxy initialization.";
			DefaultHoldingVolumesColXMLReader defaultHoldingsVolumesCol =
				 (DefaultHoldingVolumesColXMLReader) initDefaultHoldingVolumesColXMLReader(properties);
			defaultHoldingVolumesColProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean,DefaultHoldingVolumesColReadOnlyInterface>(defaultHoldingsVolumesCol);
			

		}catch (BadParameterException bpe) {
			// All three checked exception types hand the current errorMessage and the cause to
			// proxyInitFailed. An exception raised partway leaves every later collection field
			// unassigned.
			proxyInitFailed( errorMessage, bpe);
		}catch (AoCreationException e) {
			proxyInitFailed( errorMessage, e);
		}catch (ProxyInitException e) {
			proxyInitFailed( errorMessage, e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Builds only a primary-key proxy, keyed by SignificantPointsCouple, with no secondary view.
	 * initXMLReaders orders it after initSignificantPoint.
	 */
	private void initForbiddenCouple()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
		try
		{
			forbiddenCoupleConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<SignificantPointsCoupleReadOnlyInterface,ForbiddenCoupleReadOnlyInterface> (new ForbiddenCoupleXMLReader());
		}catch (BadParameterException e) {
			proxyInitFailed("Error during Forbidden Couples proxy initialization.", e);
		} catch (AoCreationException e) {
			proxyInitFailed("Error during Forbidden Couples proxy initialization.", e);
		} catch (ProxyInitException e) {
			proxyInitFailed("Error during Forbidden Couples proxy initialization.", e);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Builds the IAP primary proxy, then the name map and the runway map over it. Both maps depend
	 * on iapConstValuesProxy being assigned first.
	 */
	private void initIAP()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
		try
		{
			// The reader takes no path argument here, unlike the collection readers built in
			// initCollections.
			iapConstValuesProxy =  new ConstValuesProxyIndexedByPrimaryKey<PredefinedIAPUIDReadOnlyInterface, PredefinedIAPReadOnlyInterface>( new PredefinedIAPXMLReader() ) ;
			iapConstValuesProxyIndexedByName = new MultipleValuesMap<IAPNameReadOnlyInterface,PredefinedIAPReadOnlyInterface>(iapConstValuesProxy, new IAPNameMultipleKeyFactory());
			iapRunwayAerodromeMap = new MultipleValuesMap<AirportRunwayKey, PredefinedIAPReadOnlyInterface>( iapConstValuesProxy, new IAPSecKeyFactory()) ;
		}catch (BadParameterException e) {
			proxyInitFailed("Error during IAP proxy initialization.", e);
		} catch (AoCreationException e) {
			proxyInitFailed("Error during IAP proxy initialization.", e);
		} catch (ProxyInitException e) {
			proxyInitFailed("Error during IAP proxy initialization.", e);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Builds only a primary-key proxy for default holding volumes. The reader is typed through the
	 * ConstValuesReader interface, the same parameter type the primary-key proxy constructor
	 * receives in initSignificantPoint.
	 */
	private void initDefaultHoldingVolumes()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
		try
		{
			// No secondary key for the Default Holding volumes
			ConstValuesReader<DefaultHoldingVolumeReadOnlyInterface> defaultHoldingVolumeConstReader = new DefaultHoldingVolumeXMLReader();
			defaultHoldingVolumeProxy = 
				new ConstValuesProxyIndexedByPrimaryKey<DefaultHoldingVolumeIdReadOnlyInterface,
													       DefaultHoldingVolumeReadOnlyInterface>( defaultHoldingVolumeConstReader );
			
		}catch (BadParameterException e) {
			proxyInitFailed("Error during Default Holding Volumes for control proxy initialization.", e);
		} catch (AoCreationException e) {
			proxyInitFailed("Error during Default Holding Volumes for control proxy initialization.", e);
		} catch (ProxyInitException e) {
			proxyInitFailed("Error during Default Holding Volumes for control proxy initialization.", e);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	/**
	 * Builds the ICP primary proxy, then the name map and the runway map over it, in the same
	 * order as initIAP.
	 */
	private void initICP()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
		try
		{
			icpConstValuesProxy =  new ConstValuesProxyIndexedByPrimaryKey<PredefinedICPUIDReadOnlyInterface, PredefinedICPReadOnlyInterface>( new PredefinedICPXMLReader() ) ;
			icpConstValuesProxyIndexedByName = new MultipleValuesMap<ICPNameReadOnlyInterface,PredefinedICPReadOnlyInterface>(icpConstValuesProxy, new ICPNameMultipleKeyFactory());
			icpRunwayAerodromeMap = new MultipleValuesMap<AirportRunwayKey, PredefinedICPReadOnlyInterface>( icpConstValuesProxy, new ICPSecKeyFactory()) ;
		}catch (BadParameterException e) {
			proxyInitFailed("Error during ICP proxy initialization.", e);
		} catch (AoCreationException e) {
			proxyInitFailed("Error during ICP proxy initialization.", e);
		} catch (ProxyInitException e) {
			proxyInitFailed("Error during ICP proxy initialization.", e);
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	
	/**
	 * Builds the SID primary proxy and three views over it. errorMessage is final and shared by
	 * the catch blocks, so any failure reports as a SID proxy error.
	 */
	private void initSIDProxies()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		final String errorMessage = "Error during SID proxy initialization.";
        
		try {
			// Must be assigned before the three views that take sidConstValuesProxy as their
			// source.
			sidConstValuesProxy = 
				new ConstValuesProxyIndexedByPrimaryKey<SIDKeyReadOnlyInterface,SIDReadOnlyInterface> ( new SIDXMLReader() ) ;
			sidAerodromeConstValuesProxy = new ConstValuesProxyIndexedBySecondaryNotUniqueKey<AirportNameReadOnlyInterface, SIDReadOnlyInterface>(sidConstValuesProxy, new SIDAerodromeSecKeyFactory() );
			sidRunwayAerodromeMap = new MultipleValuesMap<AirportRunwayKey, SIDReadOnlyInterface>(sidConstValuesProxy, new SIDSecKeyFactory());
			// SIDs indexed by the name part of their key
			sidNameMap = new MultipleValuesMap(sidConstValuesProxy, new MultipleKeysFactory<SIDNameReadOnlyInterface, SIDReadOnlyInterface>() {
			    
				// Supplies exactly one key per SID, namely the name part of its key. For example,
				// two SIDs whose keys differ but share the name N both land under N in sidNameMap.
				// A SID whose getKey() returns null would raise NullPointerException here.
				@Override
				public ReadOnlyList<SIDNameReadOnlyInterface> getMultipleKeys(
					SIDReadOnlyInterface aAO) {
					// Capacity 1 matches the single key added below.
					ArrayList<SIDNameReadOnlyInterface> keyList = new ArrayList<SIDNameReadOnlyInterface>(1);
					keyList.add( aAO.getKey().getName() );
					return keyList;
				}
				
			});
		} catch (BadParameterException e) {
			proxyInitFailed(errorMessage, e);
		} catch (AoCreationException e) {
			proxyInitFailed(errorMessage, e);
		} catch (ProxyInitException e) {
			proxyInitFailed(errorMessage, e);
		}
        
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");		
	}
	
	
	
	/**
	 * Builds the STAR primary proxy and three views over it, mirroring initSIDProxies, with the
	 * message written out in each catch.
	 */
	private void initSTARProxies()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        
		try {
			// Must be assigned before the three views that take starConstValuesProxy as their
			// source.
			starConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<STARKeyReadOnlyInterface,STARReadOnlyInterface> (new STARXMLReader());
			starAerodromeConstValuesProxy = 
				new ConstValuesProxyIndexedBySecondaryNotUniqueKey<AirportNameReadOnlyInterface, STARReadOnlyInterface>(starConstValuesProxy, new STARAerodromeSecKeyFactory());
			starRunwayAerodromeMap = new MultipleValuesMap<AirportRunwayKey, STARReadOnlyInterface>(starConstValuesProxy, new STARSecKeyFactory());
			// STARs indexed by the name part of their key
			starNameMap = new MultipleValuesMap(starConstValuesProxy, new MultipleKeysFactory<STARNameReadOnlyInterface, STARReadOnlyInterface>() {
			    
				// Supplies exactly one key per STAR, namely the name part of its key. STARs whose
				// keys differ only outside the name therefore share one entry in starNameMap. A
				// null getKey() would raise NullPointerException here.
				@Override
				public ReadOnlyList<STARNameReadOnlyInterface> getMultipleKeys(
					STARReadOnlyInterface aAO) {
					ArrayList<STARNameReadOnlyInterface> keyList = new ArrayList<STARNameReadOnlyInterface>(1);
					keyList.add( aAO.getKey().getName() );
					return keyList;
				}
				
			});
		} catch (BadParameterException e) {
			proxyInitFailed("Error during STAR proxy initialization.", e);
		} catch (AoCreationException e) {
			proxyInitFailed("Error during STAR proxy initialization.", e);
		} catch (ProxyInitException e) {
			proxyInitFailed("Error during STAR proxy initialization.", e);
		}
        
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	
	/**
	 * Builds the significant point primary proxy, then the name view over it. If the primary
	 * constructor throws, the name view stays unassigned.
	 */
	private void initSignificantPoint()
	throws ENVProxyException
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		try
		{
			ConstValuesReader<SignificantPointReadOnlyInterface> sigPointConstReader = null ;
			sigPointConstReader = new SignificantPointXMLReader() ;
			
			// Assigned before significantPointConstValuesProxyIndexedByName, which is built from
			// it.
			significantPointConstValuesProxy =
				new ConstValuesProxyIndexedByPrimaryKey<SignificantPointKeyReadOnlyInterface,
											   			SignificantPointReadOnlyInterface>(sigPointConstReader);
			significantPointConstValuesProxyIndexedByName = 
				new ConstValuesProxyIndexedBySecondaryNotUniqueKey<SignificantPointNameReadOnlyInterface, SignificantPointReadOnlyInterface>(
					 significantPointConstValuesProxy, new SignificantPointMultipleKeyFactory() );
			
		}catch (BadParameterException e) {
			proxyInitFailed("Error during Significant Point proxy initialization.", e);
		} catch (AoCreationException e) {
			proxyInitFailed("Error during Significant Point proxy initialization.", e);
		} catch (ProxyInitException e) {
			proxyInitFailed("Error during Significant Point proxy initialization.", e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
