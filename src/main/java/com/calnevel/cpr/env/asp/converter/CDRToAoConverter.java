/*
 * Turns a received CDR sample into a CDR application object by merging the sample with the
 * matching predefined CDR. buildAOFromDataType first rebuilds the sample as an IOData CDR through
 * buildIODataCDRFromDataType, which in turn converts each published time sheet through
 * buildIODataCDRTimeSheetFromDataType. It then looks up the predefined CDR for the same airway
 * portion in a shared const-values proxy. The predefined CDR supplies the portion, category, ATSUs
 * and availability time table. The sample supplies the name, published periods, alternate routes,
 * stamp, request id and status. If no predefined CDR matches, the conversion fails with
 * AoCreationException.
 */
package com.calnevel.cpr.env.asp.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDRTimeSheet;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.OptCDRTimeTable;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.OriginatorKind;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.CDRStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.Airway;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortion;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionIDLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPoint;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRange;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeSheetId;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDR;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDROneAvailabilityTimeTableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRTimeSheetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRTimeTable;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPCDRConstValuesProxyFactory;
import com.calnevel.cpr.env.common.converter.Common.BasicATM.Navigation.AirwayPortionIDLConverter;
import com.calnevel.cpr.env.common.converter.Common.Utility.Time.TimePeriodConverter;
import com.calnevel.cpr.env.common.converter.Common.Utility.Time.TimesheetPeriodicityConverter;
import com.calnevel.cpr.env.common.converter.EnumConverter;

public class CDRToAoConverter implements DdsDataTypeToAoConverter<CDR, AOCDRReadOnlyInterface> {

    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	@Override
	public AOCDRReadOnlyInterface buildAOFromDataType(CDR cdrdata) 
			throws AoCreationException ,AoCreationException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDR data = buildIODataCDRFromDataType(cdrdata);
	    	
	    RequestIdReadOnlyInterface cdrRequestId = null;
	    // The lookup key carries only the airway identifier and the first and last point
	    // identifiers from the sample's portion; every other constructor argument is left as -1 or
	    // null.
	    Airway airway = new Airway((data.getPortionOfAirway()).getAirway(),-1, null, null);
	    SignificantPoint entryPoint = new SignificantPoint(null, data.getPortionOfAirway().getFirstPoint(),null, null);
	    SignificantPoint exitPoint = new SignificantPoint(null, data.getPortionOfAirway().getLastPoint(),null, null);
	    AirwayPortion portion = new AirwayPortion(airway, entryPoint, exitPoint);
	    ConstValuesProxyIndexedByUniqueKey<AirwayPortionReadOnlyInterface, PredefinedCDRReadOnlyInterface> proxyCDR =
		        ASPCDRConstValuesProxyFactory.getInstance().getCDRConstValuesProxyIndexedByAirwayPortion();
	    // getItemNoThrow reports a missing key by returning null, which the check below turns into
	    // an AoCreationException.
	    PredefinedCDRReadOnlyInterface predefined_cdr = proxyCDR.getItemNoThrow(portion);
		    
	    // Fail if no predefined cdr was found
	    if (predefined_cdr == null) {
	    	// The message names the airway taken from data.getKey(), not the portion object used
	    	// for the lookup.
	    	String message = "No predefined CDR was found for name=[" + data.getKey().getAirway().getTheName() + "]";
		    throw new AoCreationException(message);   	
	    }
		    
	    // The availability time table always comes from the predefined CDR; the sample's own
	    // published periods travel separately as the published periods argument.
	    CDROneAvailabilityTimeTableReadOnlyInterface availability_time_table = predefined_cdr.getAvailabilityTimeTable(); 
		    
	    // theLatestRequestId is an optional union: a true discriminator means a value is present,
	    // otherwise the AO gets a null request id. The IOData CDR also builds a request id, but
	    // the AO is given this one.
	    if((cdrdata.theLatestRequestId.discriminator())){
	    	cdrRequestId = new RequestId(cdrdata.theLatestRequestId.value().value, cdrdata.theLatestRequestId.value().name);
	    }
		    
	    // Portion, category, ATSUs and availability table come from predefined_cdr; all remaining
	    // arguments come from the converted sample.
	    AOCDR result = new AOCDR( data.isAutoReplaceByAlternateRoute(),
	    		                  data.getTheCDRName(),
								  predefined_cdr.getPortionOfAirway(),
								  data.getPublishedPeriods(),
								  predefined_cdr.getCategory(),
								  data.getAlternateRoutes(),
								  data.getTechStamp(),
								  cdrRequestId,
								  data.getTheCDRStatus(),
								  predefined_cdr.getATSUs(),
								  availability_time_table);
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

	    return result;
	}
	
    /**
     * Static, so it needs no converter instance. Each optional field of the sample becomes null in
     * the result when absent, except the auto-replace flag, which becomes false.
     */
    public static  com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDR buildIODataCDRFromDataType(CDR cdr) 
    		 throws AoCreationException{
    	boolean autoReplaceByAlternateRoute= false;
        CDRTimeTable table=null;
    	StampReadOnlyInterface techStamp=null;
    	AirwayPortionIDLReadOnlyInterface portionOfAirway=null;
    	ArrayList<RouteNameReadOnlyInterface> alternateRoutes=null;
    	CDRStatus cdrStt = CDRStatus.UNLOCKED;
    	EnumConverter<com.calnevel.cfl.IOData.Common.BasicATM.Airspace.CDRStatus,CDRStatus> ec = null;
    	RequestId cdrRequestId = null;    	
    	    	
    	// The flag is true only when the optional is present and holds true; an absent value reads
    	// as false.
    	autoReplaceByAlternateRoute = cdr.autoReplaceByAlternateRoute.discriminator() == true &&
    	        cdr.autoReplaceByAlternateRoute.value() == true;
		RouteName name= new RouteName(cdr.theCDRName);
    	OptCDRTimeTable publishedPeriods = cdr.publishedPeriods;
    	// The table stays null both when the periods are absent and when they are present but
    	// empty. For example, a present array of length 0 skips the loop and yields null.
    	if (publishedPeriods.discriminator() && publishedPeriods.value().length > 0){
    		ArrayList<CDRTimeSheetReadOnlyInterface> timeSheetList = new ArrayList<CDRTimeSheetReadOnlyInterface>();
        	for (int i=0; i<publishedPeriods.value().length;i++)
        	{
        		// Time sheets keep the sample's order, and each one goes through the static
        		// time-sheet converter below.
        		timeSheetList.add(buildIODataCDRTimeSheetFromDataType(publishedPeriods.value()[i]));
        	}
        	table = new CDRTimeTable(timeSheetList);
        	
        }
    	
        // The stamp pairs the item version with a collection stamp built from the collection
        // version.
        techStamp= new Stamp(cdr.techStamp.itemVersion,new CollectionStamp(cdr.techStamp.collectionVersion));
		
        if((cdr.theLatestRequestId.discriminator())){
	    	cdrRequestId = new RequestId(cdr.theLatestRequestId.value().value, cdr.theLatestRequestId.value().name);
	    }
	    portionOfAirway=AirwayPortionIDLConverter.buildAOFromDataType(cdr.portionOfAirway);
	    	    
	    // Unlike the published periods, a present but empty route array yields an empty list
	    // rather than null.
	    if (cdr.alternateRoutes.discriminator()){
	    	alternateRoutes= new ArrayList<RouteNameReadOnlyInterface>();
	    	for (int i=0; i<cdr.alternateRoutes.value().length;i++){
	    		alternateRoutes.add(new RouteName(cdr.alternateRoutes.value()[i]));
	    	}
	    }
	    
        ec= new EnumConverter<>();
	    // UNLOCKED is handed to enumCflToCpr along with the received status, and the returned
	    // value replaces it.
	    cdrStt = ec.enumCflToCpr(cdr.theCDRStatus,cdrStt);
	    // Both time-table flags are copied unchanged from the sample.
	    boolean isWithIntersection = cdr.timeTableWithIntersaction;
	    boolean saturation = cdr.timeTableTimesheetSaturation; 	    
		
		return new com.calnevel.cpr.data.IOData.External.
				Airspace.CDRs.CDR(autoReplaceByAlternateRoute, name, 
						table, techStamp, cdrRequestId, portionOfAirway, alternateRoutes, cdrStt,isWithIntersection,saturation);
    }
    
    
    /**
     * Converts one time sheet. The time period and id are always converted, while the periodicity
     * and level band become null when their optionals are absent.
     */
    public static CDRTimeSheetReadOnlyInterface buildIODataCDRTimeSheetFromDataType(
    		CDRTimeSheet cflTimeSheet)throws AoCreationException{

    	EnumConverter<OriginatorKind, com.calnevel.cpr.data.IOData.External.Airspace.CDRs.OriginatorKind> ec = null;
        TimePeriodReadOnlyInterface timePeriod = null;
        TimesheetPeriodicityReadOnlyInterface periodicity = null;
        boolean isOpen = false ;
    	FlightLevelRange range = null;
    	// PREDEFINED is the value handed to enumCflToCpr along with the received originator below.
    	com.calnevel.cpr.data.IOData.External.Airspace.CDRs.OriginatorKind originator = 
    			com.calnevel.cpr.data.IOData.External.Airspace.CDRs.OriginatorKind.PREDEFINED;

    	timePeriod = TimePeriodConverter.buildAOFromDataType(cflTimeSheet.timePeriod);
    	if (cflTimeSheet.periodicity.discriminator()){
    		periodicity = TimesheetPeriodicityConverter.buildAOFromDataType(cflTimeSheet.periodicity.value());
    	}
    	
    	TimeSheetId id = new TimeSheetId(cflTimeSheet.theTimeSheetId);
        
        isOpen = cflTimeSheet.isOpen;
    	
    	// The range is built with upper first, then lower, and is left null when no level band is
    	// sent.
    	if (cflTimeSheet.levelBand.discriminator()){
    		AltitudeFL upperFL = new AltitudeFL(cflTimeSheet.levelBand.value().upper);
        	AltitudeFL lowerFL = new AltitudeFL(cflTimeSheet.levelBand.value().lower);
        	range = new FlightLevelRange( upperFL, lowerFL);    		
    	}

        ec= new EnumConverter<>();
        originator = ec.enumCflToCpr(cflTimeSheet.originator,originator);

		return new com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRTimeSheet(timePeriod, periodicity, id, isOpen, range, originator);
    }

    /**
     * The converter holds no state, so a single instance can serve any number of samples.
     */
    public CDRToAoConverter()
	{
		  FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		  FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
