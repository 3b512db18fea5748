/*
 * Holds a CDR's application-level data on top of AbstractCDR. The superclass takes the
 * auto-replace flag, route name and published periods. This class adds the category, alternate
 * routes, status, associated ATSUs, availability timetable, airway portion, technical stamp and
 * latest request id. The airway portion serves as the key for stamped keyed storage. getStamp
 * builds the dcps proxy stamp from the technical stamp's versions.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.CDRStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.AbstractCDR;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRCategory;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDROneAvailabilityTimeTableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRTimeTableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public class AOCDR extends AbstractCDR implements AOCDRReadOnlyInterface
{

	private final CDRCategory category;
	/**
	 * This field is not final, but the constructor is the only place that writes it.
	 */
	private ReadOnlyList<RouteNameReadOnlyInterface> alternateRoutes = null;
	private final StampReadOnlyInterface techStamp;
	private final RequestIdReadOnlyInterface theLatestRequestId;
	private final CDRStatus theCDRStatus;
	/**
	 * This field is not final either, and it too is written only in the constructor.
	 */
	private ReadOnlyList<ATSUReadOnlyInterface> associatedATSUs = null;
	private final CDROneAvailabilityTimeTableReadOnlyInterface availabilityTimeTable;

	private final AirwayPortionReadOnlyInterface portionOfAirway;


	/**
	 * Three arguments go to AbstractCDR first, as Java requires. The rest are stored here without
	 * checks or copies, including portionOfAirway, which the parameter list places second. List
	 * sizes are not checked against the limits in AOCDRReadOnlyInterface.
	 */
	public AOCDR(final Boolean autoReplaceByAlternateRoute,
			final RouteNameReadOnlyInterface theRouteName,
			final AirwayPortionReadOnlyInterface portionOfAirway,
			final CDRTimeTableReadOnlyInterface publishedPeriods,
			final CDRCategory category,
			final ReadOnlyList<RouteNameReadOnlyInterface> alternateRoutes,
			final StampReadOnlyInterface techStamp,
			final RequestIdReadOnlyInterface theLatestRequestId,
			final CDRStatus theCDRStatus,
			final ReadOnlyList<ATSUReadOnlyInterface> associatedATSUs,
			final CDROneAvailabilityTimeTableReadOnlyInterface availabilityTimeTable
			)
	{
		super(autoReplaceByAlternateRoute, theRouteName, publishedPeriods);

		this.category = category;
		this.alternateRoutes = alternateRoutes;
		this.techStamp = techStamp;
		this.theLatestRequestId = theLatestRequestId;
		this.theCDRStatus = theCDRStatus;
		this.associatedATSUs = associatedATSUs;
		this.availabilityTimeTable = availabilityTimeTable;
		this.portionOfAirway = portionOfAirway;
	}

	/**
	 * @return the category
	 */
	@Override
	public CDRCategory getCategory()
	{
		return this.category;
	}

	/**
	 * @return the alternateRoutes
	 */
	@Override
	public ReadOnlyList<RouteNameReadOnlyInterface> getAlternateRoutes()
	{
		return this.alternateRoutes;
	}

	/**
	 * @return the techStamp
	 */
	@Override
	public StampReadOnlyInterface getTechStamp()
	{
		return this.techStamp;
	}

	/**
	 * @return the theCDRStatus
	 */
	@Override
	public CDRStatus getTheCDRStatus()
	{
		return this.theCDRStatus;
	}

	/**
	 * @return the associatedATSUs
	 */
	@Override
	public ReadOnlyList<ATSUReadOnlyInterface> getAssociatedATSUs()
	{
		return this.associatedATSUs;
	}

	/**
	 * @return the availabilityTimeTable
	 */
	@Override
	public CDROneAvailabilityTimeTableReadOnlyInterface getAvailabilityTimeTable()
	{
		return this.availabilityTimeTable;
	}


	/**
	 * The key is the airway portion, not the route name, so two CDRs on the same portion collide
	 * in any store keyed by getKey.
	 */
	@Override
	public AirwayPortionReadOnlyInterface getKey()
	{
		return getPortionOfAirway();
	}

	/**
	 * Builds a new Stamp on every call from the technical stamp's item and collection versions. A
	 * null techStamp throws NullPointerException.
	 */
	public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp()
	{
		return new Stamp(getTechStamp().getItemVersion(),getTechStamp().getCollectionVersion());
	}

	/**
	 * Returns the same object that getKey returns.
	 */
	@Override
	public AirwayPortionReadOnlyInterface getPortionOfAirway()
	{
		return portionOfAirway;
	}

	@Override
	public RequestIdReadOnlyInterface getTheLatestRequestId()
	{
		return theLatestRequestId;
	}
}
