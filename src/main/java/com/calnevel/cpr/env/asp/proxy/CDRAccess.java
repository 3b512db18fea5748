package com.calnevel.cpr.env.asp.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.AlternateRouteReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read access to CDRs, predefined CDRs and alternate routes. getStampCDR is the only method that
 * declares ENVProxyException. getCDR takes a StampInterface and isOpen takes a
 * StampReadOnlyInterface. getCDRsList takes a CollectionStampInterface together with an airway
 * name and its two end points. The predefined CDR lookups take no stamp.
 */
public interface CDRAccess {	
	    /**
	     * Request the CDR matching the input CDR key.
	     * 
	     * @param cdr_key ReadOnly attribute containing the CDR input key.
	     * @param stamp ReadOnly attribute containing the Stamp.
	     * @return
	     *  ReadOnly attribute View Interface containing the corresponding matched CDR.
	     * 
	     */
	    public abstract AOCDRReadOnlyInterface getCDR(final AirwayPortionPartialReadOnlyInterface cdr_key,
		      						final StampInterface stamp);
	    
	    /**
		     * Request predefinedCDR information from ASP.
		     * 
		     * @param predefinedCDRPartialKey ReadOnly attribute containing the predefinedCDR input partial key.
		     * @return
		     * ReadOnly attribute View Interface containing the corresponding predefinedCDRs.
		     * 
		     */
	    public abstract PredefinedCDRReadOnlyInterface getPredefinedCDR (final AirwayPortionPartialReadOnlyInterface predefinedCDRPartialKey);
	   
	    /**
	     * Request from ASP in order to get set of predefined CDR.
	     * 
	     * @param CDRPartialKey ReadOnly attribute containing the Airway name.
	     * @param startingPointName ReadOnly attribute containing the starting point name.
	     * @param endPointName ReadOnly attribute containing the end point name.
	     * 
	     * @return
	     * Set of ReadOnly attributes View Interfaces containing the corresponding CDRs.
	     * 
	     */
	    public abstract ReadOnlyList<PredefinedCDRReadOnlyInterface> getPredefinedCDRsList
	                    ( final AirwayNameReadOnlyInterface CDRPartialKey,
					      final SignificantPointNameReadOnlyInterface startingPointName,
					      final SignificantPointNameReadOnlyInterface endPointName
						);     
		 
	    /**
	     * Request from local environment in order to get set of CDR.
	     * 
	     * @param CDRPartialKey ReadOnly attribute containing the Airway name.
	     * @param collectionStamp ReadOnly attribute containing the collection Stamp.
	     * @param startingPointName ReadOnly attribute containing the starting point name.
	     * @param endPointName ReadOnly attribute containing the end point name.
	     * @return
	     * Set of ReadOnly attributes View Interfaces containing the corresponding CDRs.
	     * 
	     */
	    public abstract ReadOnlyList<AOCDRReadOnlyInterface> getCDRsList
	                    ( final AirwayNameReadOnlyInterface CDRPartialKey,
	                      final CollectionStampInterface collectionStamp,
	                      final SignificantPointNameReadOnlyInterface startingPointName,
	                      final SignificantPointNameReadOnlyInterface endPointName
	                    );     
	  /**
	     * Predicate telling if the input CDR is open.
	     * 
	     * @param cdr_key ReadOnly attribute containing the CDR.
	     * @param stamp ReadOnly attribute containing the Stamp.
	     * @param time_period The time period to be considered for validity.
	     * @param flight_level_range ReadOnly attribute containing the Flight Level range.
	     * @return
	     * True if open for the given Flight Level range in the time period described.
	     * 
	     */
	    public abstract boolean isOpen 
	    ( final AOCDRReadOnlyInterface cdr_key,
	      final StampReadOnlyInterface stamp, 
	      final TimePeriodReadOnlyInterface time_period,              
	      final FlightLevelRangeReadOnlyInterface flight_level_range );
	    
	    /**
	     * get the Stamp of the CDRs
	     * @return the collection Stamp of the CDRs
	     * @throws ENVProxyException
	     */
	    public CollectionStampReadOnlyInterface getStampCDR() throws ENVProxyException;
	    
	    /**
	     * Selects predefined CDRs by two point names only. Unlike getPredefinedCDRsList, it takes
	     * no airway name.
	     */
	    public abstract ReadOnlyList<PredefinedCDRReadOnlyInterface> getPredefinedCDRsByPoints
        (SignificantPointNameReadOnlyInterface pointName_1,
         SignificantPointNameReadOnlyInterface pointName_2);    
	     /**
	     * request to ASP for accessing alternate route
	     * @param alternate_route_key
	     * @return the AlternateRoute found in ASP dataset
	     */
	    public abstract AlternateRouteReadOnlyInterface 
	                    getAlternateRoute(RouteNameReadOnlyInterface alternate_route_key);
   
}
