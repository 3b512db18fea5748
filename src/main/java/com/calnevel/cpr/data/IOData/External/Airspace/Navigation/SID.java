package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;

public class SID extends ProcedureLegsList implements SIDReadOnlyInterface {

	
	/**The maximum height level where the SID can end (e.g. to terminal flight level).*/
	private final FlightLevelReadOnlyInterface levelEndofSID;

	/**Order applied.*/
	private final int order;

	/**The SID designator.*/
	private final SIDKeyReadOnlyInterface designator;
	/**Collection of runways having the same procedure (can be omitted when all the runways used in the suggested-delivery (when requested)).*/
	private ReadOnlyList<RunwayReadOnlyInterface> theRunways=null;
	/**Fix where the procedure ends. In case of RNAV procedures, this is an endpoint (i.e. significant point). In case of conventional procedures, this is a navaid.*/
	private final SignificantPointReadOnlyInterface endPoint;
	
	/**Restrictions applicable to the SID.*/
	private final ProcedureRestrictionReadOnlyInterface sidRestriction;
	
	/**Starting point used while implementing a departure ICF message.*/
	private final SignificantPointReadOnlyInterface startPointICF;
	

	/**List of aerodromes (with their runways) that the SID can be associated to.*/
	private final ReadOnlyList<AerodromeReadOnlyInterface> aerodromes;

	
	/**
	 * Legs go to ProcedureLegsList and the other values are stored unchecked. theRunways may be
	 * null, as its own comment allows the runways to be omitted.
	 */
	public SID(FlightLevelReadOnlyInterface levelEndofSID, int order,
			SIDKeyReadOnlyInterface designator,
			ReadOnlyList<RunwayReadOnlyInterface> theRunways,
			SignificantPointReadOnlyInterface endPoint,
			ProcedureRestrictionReadOnlyInterface sidRestriction,
			SignificantPointReadOnlyInterface startPointICF,
			ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> legs,
			ReadOnlyList<AerodromeReadOnlyInterface> aerodromes) {
		// super(legs) must run first in Java, so the legs are set before any SID field.
		super(legs);
		this.levelEndofSID = levelEndofSID;
		this.order = order;
		this.designator = designator;
		this.theRunways = theRunways;
		this.endPoint = endPoint;
		this.sidRestriction = sidRestriction;
		this.startPointICF = startPointICF;
		this.aerodromes = aerodromes;
	}

	@Override
	public FlightLevelReadOnlyInterface getLevelEndofSID() {
		return this.levelEndofSID;
	}

	@Override
	public int getOrder() {
		return this.order;
	}

	@Override
	public SIDKeyReadOnlyInterface getDesignator() {
		return this.designator;
	}

	@Override
	public ReadOnlyList<RunwayReadOnlyInterface> getTheRunways() {
		return this.theRunways;
	}

	@Override
	public SignificantPointReadOnlyInterface getEndPoint() {
		return this.endPoint;
	}

	@Override
	public ProcedureRestrictionReadOnlyInterface getSidRestriction() {
		return this.sidRestriction;
	}

	@Override
	public SignificantPointReadOnlyInterface getStartPointICF() {
		return this.startPointICF;
	}

	@Override
	public ReadOnlyList<AerodromeReadOnlyInterface> getAerodromes() {
		return this.aerodromes;
	}

	/**
	 * The key is always the designator, so keyed lookup and compareTo use the same value.
	 */
	@Override
	public SIDKeyReadOnlyInterface getKey() {
		return this.getDesignator();
	}

	/**
	 * Ordering uses only the key. order and ProcedureLegsList ordering are ignored, unlike
	 * STAR.compareTo. A non-SID argument throws ClassCastException, and a null key throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(ProcedureLegsListReadOnlyInterface o) {
		int result = 0;
		SIDReadOnlyInterface obj = (SIDReadOnlyInterface) o;
		result = this.getKey().compareTo(obj.getKey());
		return result;
	}
	
	

}
