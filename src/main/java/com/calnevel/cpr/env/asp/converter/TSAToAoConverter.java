/*
 * Builds a TSA application object from an incoming TSA record by merging it with the predefined
 * TSA of the same name held by the TSA constant-values proxy. The predefined entry supplies the
 * airspace volume, type and responsible ATSUs. Scope, remarks, stamp, synthetic status, status,
 * locked alarm, timetable and latest request id come from the record. Enum fields go through
 * EnumConverter instances and time periods and periodicities through the shared time converters,
 * while optional fields arrive as unions whose discriminator decides between a value and null. The
 * name lookup must succeed before anything else is read; otherwise conversion fails with
 * AoCreationException.
 */
package com.calnevel.cpr.env.asp.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSATimesheet;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSALockedAlarme;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic.Remarks;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSA;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.PredefinedTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSAScope;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSASyntheticStatus;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSATimesheetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSATimetable;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSAType;
import com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TimesheetOriginator;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPTSAConstValuesProxyFactory;
import com.calnevel.cpr.env.common.converter.Common.Utility.Time.TimePeriodConverter;
import com.calnevel.cpr.env.common.converter.Common.Utility.Time.TimesheetPeriodicityConverter;
import com.calnevel.cpr.env.common.converter.EnumConverter;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Converts one TSA record per call into an AOTSA; every value it works with lives in local
 * variables of that call.
 */
public class TSAToAoConverter implements DdsDataTypeToAoConverter<TSA, AOTSAReadOnlyInterface> {

	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV"); 

	/**
	 * There are no fields besides the shared logger, so the constructor only logs entry and
	 * return.
	 */
	public TSAToAoConverter() {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    @Override
    public AOTSAReadOnlyInterface buildAOFromDataType(final TSA data) throws AoCreationException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Stays null until the name lookup below succeeds; every later read of predefined_tsa
        // depends on that.
        PredefinedTSAReadOnlyInterface predefined_tsa = null;

        TSAScope theTSAScope = null;
        AirspaceVolumeReadOnlyInterface theTSAAspVol = null;
        StampReadOnlyInterface theTSAStamp = null;
        TSAAvailabilityStatus theTSAAvailabilityStatus = null;
        TSASyntheticStatus theSyntheticStatus = null;
        TSAStatus theTSAStatus = null;
        TSAType theTSAType = null;
        ReadOnlyList<ATSUReadOnlyInterface> theTSAATSU = null;
        boolean timeTableIntersection = false;
        boolean timeTableSaturation = false;
        ArrayList<TSATimesheetReadOnlyInterface> timeTableTimesheets = null;
        // MANUAL and ON serve only as the second argument of the timesheet originator and
        // locked-alarm conversions further down.
        TimesheetOriginator originator = TimesheetOriginator.MANUAL;
        TSALockedAlarme theTSALockedAlarm = TSALockedAlarme.ON;

        EnumConverter<com.calnevel.cfl.IOData.External.Airspace.TSAs.TimesheetOriginator, TimesheetOriginator> originatorConverter = null;
        EnumConverter<com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus, TSAAvailabilityStatus> statusConverter = null;
        EnumConverter<com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAStatus, TSAStatus> tsaStatusConverter = null;
        EnumConverter<com.calnevel.cfl.IOData.External.Airspace.TSAs.TSAScope, TSAScope> scopeConverter = null;
        EnumConverter<com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSALockedAlarme, TSALockedAlarme> tsaLockedAlarmConverter = null;

        // The converters are created afresh on each call and used only inside it.
        scopeConverter = new EnumConverter<com.calnevel.cfl.IOData.External.Airspace.TSAs.TSAScope, TSAScope>();
        statusConverter = new EnumConverter<com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus, TSAAvailabilityStatus>();
        tsaStatusConverter = new EnumConverter<com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAStatus, TSAStatus>();
        originatorConverter = new EnumConverter<com.calnevel.cfl.IOData.External.Airspace.TSAs.TimesheetOriginator, TimesheetOriginator>();
        tsaLockedAlarmConverter = new EnumConverter<com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSALockedAlarme, TSALockedAlarme>();

        RequestIdReadOnlyInterface theLatestRequestId = null;
        TSAName name;
        try {
        	name = new TSAName(data.name);
			// A null result is turned into ENVProxyException so that both a proxy failure and a
			// missing entry reach the same catch and surface as one AoCreationException naming the
			// TSA.
			predefined_tsa = ASPTSAConstValuesProxyFactory.getInstance().getTSAConstValuesProxyIndexedByName().getItemNoThrow(name);
	        if (predefined_tsa == null) {
	        	throw new ENVProxyException(null, "");
	        }			
        } catch (ENVProxyException e) {
            throw new AoCreationException("No predefined TSA was found for name=[" + data.name + "]", e);
        }

        theTSAScope = TSAScope.LOCAL;
        // Each enum conversion follows the same pattern: a constant is assigned first and then
        // given to enumCflToCpr as its second argument, and the returned value replaces it.
        theTSAScope = scopeConverter.enumCflToCpr(data.scope, theTSAScope);
        Remarks remarks = new Remarks(data.textRemark);

        theTSAAspVol = predefined_tsa.getVolume();
        // The stamp pairs the item version with a CollectionStamp built from the collection
        // version.
        theTSAStamp = new Stamp(data.techStamp.itemVersion, new CollectionStamp(data.techStamp.collectionVersion));
        theTSAAvailabilityStatus = TSAAvailabilityStatus.ACTIVE;
        theTSAAvailabilityStatus = statusConverter.enumCflToCpr(data.syntheticStatus.status, theTSAAvailabilityStatus);
        String comment = null;
        // The synthetic status comment is optional; a false discriminator leaves it null.
        if (data.syntheticStatus.comment.discriminator()) {
            comment = data.syntheticStatus.comment.value();
        }

        // Upper and lower levels are wrapped as flight levels and stored together with the
        // converted availability status in TSASyntheticStatus.
        AltitudeFLReadOnlyInterface upperLevel = new AltitudeFL(data.syntheticStatus.upperLevel);
        AltitudeFLReadOnlyInterface lowerLevel = new AltitudeFL(data.syntheticStatus.lowerLevel);
        theSyntheticStatus = new TSASyntheticStatus(theTSAAvailabilityStatus, comment, upperLevel, lowerLevel);
        theTSAStatus = TSAStatus.LOCKED_OPEN;
        theTSAStatus = tsaStatusConverter.enumCflToCpr(data.TheTSAStatus, theTSAStatus);

        // Type and responsible ATSUs are read from the predefined TSA rather than from the
        // incoming record, so the result reflects the configured entry for these fields.
        theTSAType = predefined_tsa.getType();

        theTSAATSU = predefined_tsa.getResponsibleATSUs();

        timeTableSaturation = data.timetable.timesheetSaturation;

        // Both branches leave timeTableIntersection equal to withIntersection.
        if ( false == data.timetable.withIntersection) {
            timeTableIntersection = false;
        }
        else {
            timeTableIntersection = data.timetable.withIntersection;
        }

        // The list is created even when there are no timesheets, so the timetable always receives
        // a non-null list, which is empty when associatedTimeSheets is null or has length zero.
        timeTableTimesheets= new ArrayList<TSATimesheetReadOnlyInterface>();
        if ( null != data.timetable.associatedTimeSheets && 0 != data.timetable.associatedTimeSheets.length ) {

            for (int i=0; i<data.timetable.associatedTimeSheets.length;i++){
                TSATimesheet currentCFLTimeSheet = data.timetable.associatedTimeSheets[i];
                //take care of complex type TimesheetPeriodicity.
                //periodicity can be null.
                TimesheetPeriodicityReadOnlyInterface theTSperiodicity = null;
                // Periodicity is optional; without it the timesheet gets a null periodicity.
                if ( true ==  currentCFLTimeSheet.periodicity.discriminator()) {
                    theTSperiodicity = TimesheetPeriodicityConverter.buildAOFromDataType(currentCFLTimeSheet.periodicity.value());
                }

                // Each CFL timesheet becomes one timesheet here, keeping its id and its position
                // in the list. Its time period goes through TimePeriodConverter, its levels become
                // AltitudeFL values and its originator is converted with MANUAL as the second
                // argument.
                timeTableTimesheets.add(
                    new com.calnevel.cpr.data.IOData.External.Airspace.TSAs.TSATimesheet(TimePeriodConverter.buildAOFromDataType(currentCFLTimeSheet.timePeriod),
                            theTSperiodicity,
                            currentCFLTimeSheet.theTimesheetId,
                            new AltitudeFL(currentCFLTimeSheet.upperLevel),
                            new AltitudeFL(currentCFLTimeSheet.lowerLevel),
                            originatorConverter.enumCflToCpr(currentCFLTimeSheet.originator, originator)));
            }//for
        }
        TSATimetable timetable = new TSATimetable( timeTableSaturation, timeTableIntersection, timeTableTimesheets);
        // The latest request id is optional; when absent it stays null in the AO.
        if (data.theLatestRequestId.discriminator()) {
            theLatestRequestId = new RequestId(data.theLatestRequestId.value().value,data.theLatestRequestId.value().name);
        }
        // The locked alarm is converted inline with ON as the second argument; the other arguments
        // are the values gathered above, in the order AOTSA expects.
        AOTSA result=new AOTSA(name, theTSAScope, remarks, theTSAAspVol,
                                    theTSAStamp, theLatestRequestId, theSyntheticStatus,
                                    tsaLockedAlarmConverter.enumCflToCpr(data.theTSALockedAlarm, theTSALockedAlarm), theTSAStatus,
                                    theTSAType, theTSAATSU, timetable);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

}
