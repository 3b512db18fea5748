/*
 * Read-only view of a CDR with its category, alternate routes, status, associated ATSUs,
 * availability timetable, airway portion, technical stamp and request id. It adds stamped keyed
 * storage to the AbstractCDR view, and it names size limits for CDRs, alternate routes and
 * associated ATSUs.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.CDRStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.AbstractCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRCategory;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDROneAvailabilityTimeTableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * The key type is the airway portion, so getKey must return the same object as getPortionOfAirway.
 */
public interface AOCDRReadOnlyInterface extends AbstractCDRReadOnlyInterface, StampedDataWithKey<AirwayPortionReadOnlyInterface>
{

	/**
	 * Interface fields are implicitly static and final; declared as short, they can hold at most
	 * 32767.
	 */
	public final static short MAX_CDR=3000;
	/**
	 * Named limit on alternate routes per CDR. The AOCDR constructor does not compare list sizes
	 * with it.
	 */
	public final static short MAX_ALTERNATE_ROUTE_PER_CDR=5;
	/**
	 * Named limit on associated ATSUs per CDR. It is a short here, while the holding-area
	 * interface declares its own as an int.
	 */
	public final static short MAX_NB_ASSOCIATED_ATSUS=5;

	/**
	 * @return the category
	 */
	public CDRCategory getCategory();

	/**
	 * @return the alternateRoutes
	 */
	public ReadOnlyList<RouteNameReadOnlyInterface> getAlternateRoutes();

	/**
	 * @return the techStamp
	 */
	public StampReadOnlyInterface getTechStamp();

	/**
	 * @return the theCDRStatus
	 */
	public CDRStatus getTheCDRStatus();

	/**
	 * @return the associatedATSUs
	 */
	public ReadOnlyList<ATSUReadOnlyInterface> getAssociatedATSUs();

	/**
	 * @return the availabilityTimeTable
	 */
	public CDROneAvailabilityTimeTableReadOnlyInterface getAvailabilityTimeTable();

	/**
	 * Returns the airway portion that also serves as the key.
	 */
	public AirwayPortionReadOnlyInterface getPortionOfAirway();

	/**
	 * Returns the id of the latest request recorded for this CDR.
	 */
	public RequestIdReadOnlyInterface getTheLatestRequestId();

}
