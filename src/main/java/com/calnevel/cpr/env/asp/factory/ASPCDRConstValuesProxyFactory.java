/*
 * Builds and holds, as a singleton, the read-only proxies for conditional-route data loaded from
 * XML: the predefined CDR collection, alternate routes by route name and single CDRs by airway
 * portion. initXMLReaders first runs the inherited ATSU, significant point and airway loaders. It
 * then loads each collection file named in the properties and wraps its reader in a proxy. Last,
 * it derives predefinedCDRsMap, which lists for each significant point the CDRs whose covered
 * stretch of airway includes it, found by walking each CDR's airway segments from one end of the
 * CDR to the other. The three proxy getters call checkInit before returning their proxy.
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
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayDirection;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.RouteSegmentReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.AlternateRouteReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.AlternateRouteXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.AlternateRoutesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRXMLReader;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRsColXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

public class ASPCDRConstValuesProxyFactory extends ASPProxyFactory {

    /**
     * Eagerly built singleton returned by getInstance; the constructor is public, so other
     * instances can still be made.
     */
    private static ASPCDRConstValuesProxyFactory instance
        = new ASPCDRConstValuesProxyFactory();
    /**
     * Holds the whole predefined CDR collection under the single key true, which
     * initPredefinedCDRMap reads back.
     */
    private ConstValuesProxyIndexedByPrimaryKey<Boolean, PredefinedCDRsColReadOnlyInterface> cDRsColConstValuesProxy;
    private ConstValuesProxyIndexedByUniqueKey<RouteNameReadOnlyInterface, AlternateRouteReadOnlyInterface> alternateRoutesConstValuesProxyIndexedByRouteName;
    /**
     * Built over a fresh PredefinedCDRXMLReader, not over the collection reader that
     * initCollection fills.
     */
    private ConstValuesProxyIndexedByUniqueKey<AirwayPortionReadOnlyInterface, PredefinedCDRReadOnlyInterface> cDRConstValuesProxyIndexedByAirwayPortion;
    /**
     * Maps a significant point name to the CDRs whose covered airway stretch starts at, passes
     * through or ends at that point; filled only by addSignificantPointToTheMap.
     */
    private Map<SignificantPointNameReadOnlyInterface, ArrayList<PredefinedCDRReadOnlyInterface>> predefinedCDRsMap;
    /**
     * Assigned during class initialisation only after instance, because static fields initialise
     * in textual order.
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");


    /**
     * Constructor.
     */
    public ASPCDRConstValuesProxyFactory() {
        super(ASPCDRConstValuesProxyFactory.class.getName());
        // When the static singleton above is built, LOGGER has not been assigned yet and is still
        // null, so fetching it here gives that first instance a working logger.
        if(LOGGER == null) { LOGGER = Logger.Get_Logger("COMW_ENV"); }
    }


    /**
     * Return singleton instance
     */
    public static ASPCDRConstValuesProxyFactory getInstance() {
    	return instance;
    }


    /**
     * Get internal Proxy for CDRs data collections (containing PredefinedCDRs data)
     */
    public ConstValuesProxyIndexedByPrimaryKey<Boolean, PredefinedCDRsColReadOnlyInterface> getCDRsColConstValuesProxy() throws ENVProxyException {
        checkInit();
        return cDRsColConstValuesProxy;
    }


    /**
     * Get internal Proxy for AlternateRoute data collection (indexed by route name)
     */
    public ConstValuesProxyIndexedByUniqueKey<RouteNameReadOnlyInterface, AlternateRouteReadOnlyInterface> 
            getAlternateRouteColConstValuesProxyIndexedByRouteName() 
            throws ENVProxyException {
        checkInit();
        return alternateRoutesConstValuesProxyIndexedByRouteName;
    }


    /**
     * Get internal Proxy for PredefinedCDRs data (indexed by airway portion)
     */
    public ConstValuesProxyIndexedByUniqueKey<AirwayPortionReadOnlyInterface, PredefinedCDRReadOnlyInterface> 
    	getCDRConstValuesProxyIndexedByAirwayPortion() 
        throws ENVProxyException {
    	checkInit();
        return cDRConstValuesProxyIndexedByAirwayPortion;
    }


    /**
     * Get the predefinedCDRMap
     */
    public Map<SignificantPointNameReadOnlyInterface, ArrayList<PredefinedCDRReadOnlyInterface>> getPredefinedCDRsMap()
            throws ENVProxyException {
        // Returns the map built by initPredefinedCDRMap; unlike the proxy getters it does not call
        // checkInit, so before initialisation it returns null.
        return predefinedCDRsMap;
    }


    /** 
	 * Initialize ASP Constant values proxies from XML files.
	 * Collect only.
	 */
    protected void initXMLReaders(Properties props) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Set to the stage in progress before each step, so a caught exception is reported with
        // that stage's message placed before its own.
        String text = null;
        try {
            // Initialization of ATSUs collections
            initATSUsColXMLReaders(props);

            // Initialization of significant points collection
            initSignificantPointsColXMLReader(props);

            // Initialization of Airway collection
            initAirwaysColXMLReader(props);

            // Initialization of AlternateRoutes collection
            text = "Error during alternate routes proxy initialization.";
            // The path comes from asp.AlternateRoutesCol.XMLFilePath; initCollection loads that
            // file, while the proxy built next reads through a separate AlternateRouteXMLReader.
            AlternateRoutesColXMLReader alternateRoutesColXMLReader
                = new AlternateRoutesColXMLReader(props.getProperty("asp.AlternateRoutesCol.XMLFilePath"));
            initCollection((XmlReader)alternateRoutesColXMLReader, text);
            alternateRoutesConstValuesProxyIndexedByRouteName
                = new ConstValuesProxyIndexedByPrimaryKey<RouteNameReadOnlyInterface, AlternateRouteReadOnlyInterface>(
                        (ConstValuesReader) (new AlternateRouteXMLReader()));

            // Initialization of CDR collection
            text = "Error during CDR proxy initialization.";
            PredefinedCDRsColXMLReader cDRsColXMLReader 
                = new PredefinedCDRsColXMLReader(props.getProperty("asp.PredefinedCDRsCol.XMLFilePath"));
            initCollection((XmlReader)cDRsColXMLReader, text);
            // Wraps the same reader that initCollection has just filled, so the loaded collection
            // is what the proxy serves under key true.
            cDRsColConstValuesProxy 
            	= new ConstValuesProxyIndexedByPrimaryKey<Boolean, PredefinedCDRsColReadOnlyInterface>(
            			(ConstValuesReader) cDRsColXMLReader);

            cDRConstValuesProxyIndexedByAirwayPortion 
                = new ConstValuesProxyIndexedByPrimaryKey<AirwayPortionReadOnlyInterface, PredefinedCDRReadOnlyInterface>(
                        (ConstValuesReader) new PredefinedCDRXMLReader());

            // Must run after cDRsColConstValuesProxy is assigned, because the map is built from
            // that proxy's contents.
            initPredefinedCDRMap();

        } catch (BadParameterException e) {
            // Each failure type is handed to proxyInitFailed with the stage text; an exception
            // skips the remaining steps, so later proxies and the map are not built on this call.
            proxyInitFailed(text + e.getMessage(), e);
        } catch (AoCreationException e) {
            proxyInitFailed(text + e.getMessage(), e);
        } catch (ProxyInitException e) {
            proxyInitFailed(text + e.getMessage(), e);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }


    /**
     * Initialisation of the Predefined CDR map.
     */
    protected void initPredefinedCDRMap(){

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"initialisation of the predefined CDR Map");

        // A new map replaces any earlier one, so a repeated call rebuilds from scratch rather than
        // adding to old entries.
        predefinedCDRsMap = new HashMap<SignificantPointNameReadOnlyInterface,ArrayList<PredefinedCDRReadOnlyInterface>>();

        ReadOnlyList<PredefinedCDRReadOnlyInterface> cdrList = null;

        PredefinedCDRsColReadOnlyInterface itemFromProxy = null;
        // The collection lives under the key true; a null result is treated as no CDR data, and
        // the map is left empty.
        itemFromProxy = cDRsColConstValuesProxy.getItemNoThrow(true);

        if(itemFromProxy == null) {
            Logger.CDMW_INFO_NOALERT(LOGGER, "Data not found : no predefined CDR has been found");
        } else {
            cdrList = itemFromProxy.getCDRs();

            /* Init of variables */
            boolean cdrFound = false;
            // Designators of the CDR's first and last points; they are compared as strings with
            // each segment's endpoint designators, so matching depends on designator text, not on
            // the point objects.
            String firstPointCDR = "";
            String lastPointCDR ="";

            for(int index =0;index < cdrList.size();index++){
                /* If the predefined CDRs' list is not empty,
                 * we check each segment of each PredefinedCDR
                 * We add them to the map if we found the
                 * first and the last point of the CDR
                 */
                cdrFound = false;
                PredefinedCDRReadOnlyInterface cdr = cdrList.get(index);

                firstPointCDR = cdr.getPortionOfAirway().getFirstPoint().getSignificantPointUID().getName().getDesignator();
                lastPointCDR = cdr.getPortionOfAirway().getLastPoint().getSignificantPointUID().getName().getDesignator();

                AirwayReadOnlyInterface airway = cdr.getPortionOfAirway().getAirway();
                ReadOnlyList<RouteSegmentReadOnlyInterface> segments = airway.getSegments();

                // Per-CDR staging map: points are collected here while walking the covered stretch
                // and copied into predefinedCDRsMap only when its far end is reached, so a stretch
                // whose far end is never met adds nothing.
                Map<SignificantPointNameReadOnlyInterface,PredefinedCDRReadOnlyInterface> cdrsMap =
                    new HashMap<SignificantPointNameReadOnlyInterface,PredefinedCDRReadOnlyInterface>();


                // Example: a CDR from A to C on an airway with DEFINED_WAY segments A-B, B-C, C-D.
                // A-B sets cdrFound and stages A. B-C stages B, matches end C, stages C, copies A,
                // B and C into the shared map and clears cdrFound. C-D starts at C, not A, so
                // nothing more is staged.
                for(int index_segment = 0 ; index_segment < segments.size(); index_segment++ ){
                    AirwayDirection segmentDirection = segments.get(index_segment).getDirection();
                    SignificantPointNameReadOnlyInterface startingPoint = segments.get(index_segment).getStartingPt().getSignificantPointUID().getName();
                    SignificantPointNameReadOnlyInterface endingPoint = segments.get(index_segment).getEndingPt().getSignificantPointUID().getName();

                    // The direction decides where the walk starts. DEFINED_WAY starts at the CDR's
                    // first point and ends at its last. REVERSE_WAY runs from last to first.
                    // TWO_WAYS accepts either end for both. Any other value is skipped.
                    switch(segmentDirection){
                        case DEFINED_WAY :
                            if(firstPointCDR.equals(startingPoint.getDesignator())){
                                cdrFound = true;
                            }
                            if(cdrFound){
                                cdrsMap.put(startingPoint,cdr);
                            }
                            // Reaching the far end copies every staged entry; cdrsMap is not
                            // cleared here, so entries staged earlier in this walk are copied
                            // again if another flush happens for the same CDR.
                            if(cdrFound && lastPointCDR.equals(endingPoint.getDesignator())){
                                cdrsMap.put(endingPoint,cdr);

                                Set<Entry<SignificantPointNameReadOnlyInterface, PredefinedCDRReadOnlyInterface>>
                                cdrsSet = cdrsMap.entrySet();

                                for (Iterator<Entry<SignificantPointNameReadOnlyInterface, PredefinedCDRReadOnlyInterface>> it2 =
                                    cdrsSet.iterator(); it2.hasNext();){
                                    Entry<SignificantPointNameReadOnlyInterface, PredefinedCDRReadOnlyInterface> cdrEntry = it2.next();
                                    addSignificantPointToTheMap(cdrEntry.getKey(),cdrEntry.getValue());
                                }
                                // Stops staging until a later segment starts at the CDR's starting
                                // end again.
                                cdrFound = false;

                            }
                            break;
                        case REVERSE_WAY :
                            // A reversed segment is walked from the CDR's last point toward its
                            // first, mirroring the DEFINED_WAY case.
                            if(lastPointCDR.equals(startingPoint.getDesignator())){
                                cdrFound = true;
                            }
                            if(cdrFound){
                                cdrsMap.put(startingPoint,cdr);
                            }
                            if(cdrFound && firstPointCDR.equals(endingPoint.getDesignator())){
                                cdrsMap.put(endingPoint,cdr);

                                Set<Entry<SignificantPointNameReadOnlyInterface, PredefinedCDRReadOnlyInterface>>
                                cdrsSet = cdrsMap.entrySet();

                                for (Iterator<Entry<SignificantPointNameReadOnlyInterface, PredefinedCDRReadOnlyInterface>> it2 =
                                    cdrsSet.iterator(); it2.hasNext();){
                                    Entry<SignificantPointNameReadOnlyInterface, PredefinedCDRReadOnlyInterface> cdrEntry = it2.next();
                                    addSignificantPointToTheMap(cdrEntry.getKey(),cdrEntry.getValue());
                                }
                                cdrFound = false;

                            }
                            break;
                        case TWO_WAYS:
                            // Either CDR end can start the walk and either can finish it, so a
                            // single segment running from one end to the other stages both points
                            // and flushes at once.
                            if(firstPointCDR.equals(startingPoint.getDesignator())|| lastPointCDR.equals(startingPoint.getDesignator())){
                                cdrFound = true;
                            }
                            if(cdrFound){
                                cdrsMap.put(startingPoint,cdr);
                            }
                            if(cdrFound && (lastPointCDR.equals(endingPoint.getDesignator()) || firstPointCDR.equals(endingPoint.getDesignator())) ){
                                cdrsMap.put(endingPoint,cdr);

                                Set<Entry<SignificantPointNameReadOnlyInterface, PredefinedCDRReadOnlyInterface>>
                                cdrsSet = cdrsMap.entrySet();

                                for (Iterator<Entry<SignificantPointNameReadOnlyInterface, PredefinedCDRReadOnlyInterface>> it2 =
                                    cdrsSet.iterator(); it2.hasNext();){
                                    Entry<SignificantPointNameReadOnlyInterface, PredefinedCDRReadOnlyInterface> cdrEntry = it2.next();
                                    addSignificantPointToTheMap(cdrEntry.getKey(),cdrEntry.getValue());
                                }
                                cdrFound = false;
                            }
                            break;
                        default :
                            break;
                    }

                }

            }
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"end of the initialisation of the predefined CDR map");
    }
    /**
     * This method adds a significant point to the map
     * @param point the significant point
     * @param cdr the corresponding CDR
     */
    private void addSignificantPointToTheMap(SignificantPointNameReadOnlyInterface point,PredefinedCDRReadOnlyInterface cdr){

        // Creates a point's list when its first CDR arrives and appends after that; keys are
        // matched by the HashMap equality of the point-name objects, and passing the same point
        // and CDR twice adds the CDR twice.
        if(!predefinedCDRsMap.containsKey(point)){
            ArrayList<PredefinedCDRReadOnlyInterface> predefinedCDRList
                = new ArrayList<PredefinedCDRReadOnlyInterface>();
            predefinedCDRList.add(cdr);
            predefinedCDRsMap.put(point,predefinedCDRList);
        } else {
            predefinedCDRsMap.get(point).add(cdr);
        }

    }

}
