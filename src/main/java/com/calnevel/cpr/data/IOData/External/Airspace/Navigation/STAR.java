package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;

/**
 * STAR data keyed by its designator. Like SID, it stores every argument unchecked, and theRunways
 * may be null.
 */
public class STAR extends ProcedureLegsList implements STARReadOnlyInterface {

	

	/**The level at which the procedure may be joined by traffic arriving on a connecting route.*/
	private final FlightLevelReadOnlyInterface levelBeginofSTAR;

	/**Order applied.*/
	private final int order;

	/**The STAR designator.*/
	private final STARKeyReadOnlyInterface designator;

	/**Collection of runways having the same procedure (can be omitted when all the runways used in the suggested-delivery).*/
	private ReadOnlyList<RunwayReadOnlyInterface> theRunways=null;

	/**Fix where the procedure starts. In case of RNAV procedures, this is an startpoint (i.e. significant point). In case of conventional procedures, this is a navaid.*/
	private final  SignificantPointReadOnlyInterface beginPoint;

	/**Fix where the procedure ends. In case of RNAV procedures, this is an endpoint (i.e. significant point). In case of conventional procedures, this is a navaid.*/
	private final SignificantPointReadOnlyInterface endPointIAF;

	/**Restrictions applicable to the STAR.*/
	private final ProcedureRestrictionReadOnlyInterface starRestriction;

	

	
	

	/**List of aerodromes (with their runways) that the STAR can be associated to.*/
	private final ReadOnlyList<AerodromeReadOnlyInterface> aerodromes;

	/**
	 * Unlike SID, legs is the first parameter here. Keep callers in step if the order changes.
	 */
	public STAR(ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> legs, FlightLevelReadOnlyInterface levelBeginofSTAR,
			int order, STARKeyReadOnlyInterface designator,
			ReadOnlyList<RunwayReadOnlyInterface> theRunways,
			SignificantPointReadOnlyInterface beginPoint,
			SignificantPointReadOnlyInterface endPointIAF,
			ProcedureRestrictionReadOnlyInterface starRestriction,
			ReadOnlyList<AerodromeReadOnlyInterface> aerodromes) {
		super(legs);
		this.levelBeginofSTAR = levelBeginofSTAR;
		this.order = order;
		this.designator = designator;
		this.theRunways = theRunways;
		this.beginPoint = beginPoint;
		this.endPointIAF = endPointIAF;
		this.starRestriction = starRestriction;
		this.aerodromes = aerodromes;
	}

	@Override
	public ProcedureRestrictionReadOnlyInterface getStarRestriction() {
		return this.starRestriction;
	}

	@Override
	public SignificantPointReadOnlyInterface getBeginPoint() {
		return this.beginPoint;
	}

	@Override
	public ReadOnlyList<RunwayReadOnlyInterface> getTheRunways() {
		return this.theRunways;
	}

	@Override
	public STARKeyReadOnlyInterface getDesignator() {
		return this.designator;
	}

	@Override
	public FlightLevelReadOnlyInterface getLevelBeginofSTAR() {
		return this.levelBeginofSTAR;
	}

	@Override
	public SignificantPointReadOnlyInterface getEndPointIAF() {
		return this.endPointIAF;
	}

	@Override
	public ReadOnlyList<AerodromeReadOnlyInterface> getAerodromes() {
		return this.aerodromes;
	}

	@Override
	public STARKeyReadOnlyInterface getKey() {
		return this.getDesignator();
	}

	/**
	 * Orders by ProcedureLegsList comparison first, with the designator as tie-breaker. The cast
	 * runs before super.compareTo, so a non-STAR argument throws ClassCastException even where the
	 * base comparison could decide.
	 */
	@Override
	public int compareTo(ProcedureLegsListReadOnlyInterface o) {
		int result = 0;
		STARReadOnlyInterface comparable = (STARReadOnlyInterface) o;
		result = super.compareTo(o);
		
		if(result==0){
			// Reads the field directly, so a null designator on this STAR throws
			// NullPointerException.
			result = this.designator.compareTo(comparable.getDesignator());
		}

		return result;
	}

	@Override
	public int getOrder() {
		return this.order;
	}
	
	

	/**
	 * Ascending by order; it can be passed as a Comparator through STAR::orderCompartor.
	 * Integer.compareTo avoids the overflow of subtraction: orders 2 and 7 give a negative result,
	 * and equal orders give 0. This ordering is separate from compareTo.
	 */
	public static int orderCompartor(STARReadOnlyInterface first, STARReadOnlyInterface second) {
		return new Integer(first.getOrder()).compareTo(new Integer(second.getOrder()));
	}

}
