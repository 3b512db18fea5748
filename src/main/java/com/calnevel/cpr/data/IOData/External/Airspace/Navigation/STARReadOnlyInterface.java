package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;

/**
 * Keyed by designator through DataWithKey. The constants are capacity limits held in short, so
 * each must stay at or below 32767. A STAR allows 80 runways against 160 for a SID, and the
 * aerodrome limit is 5 for both. getOrder is used by STAR.orderCompartor, not by compareTo.
 */
public interface STARReadOnlyInterface extends ProcedureLegsListReadOnlyInterface, DataWithKey<STARKeyReadOnlyInterface> {

	/**Maximum number of runways associated to a STAR.*/
	public static final short MAX_NB_RUNWAYS_PER_STAR = 80;
	
	/**The maximum size of the STARs collections.*/
	public static final short MAX_NB_STARS = 5000;
	
	/**Maximum number of aerodromes that the STAR is associated to.*/
	public static final short MAX_AERODROMES_ASSOCIATED_TO_SID = 5;
	


	/**Order applied.
	 * @return the order
	 */
	public int getOrder();

	/**Restrictions applicable to the STAR.
	 * @return the starRestriction
	 */
	public ProcedureRestrictionReadOnlyInterface getStarRestriction();

	/**Fix where the procedure starts. In case of RNAV procedures, this is an startpoint (i.e. significant point). In case of conventional procedures, this is a navaid.
	 * @return the beginPoint
	 */
	public SignificantPointReadOnlyInterface getBeginPoint();

	/**Collection of runways having the same procedure (can be omitted when all the runways used in the suggested-delivery).
	 * @return the theRunways
	 */
	public ReadOnlyList<RunwayReadOnlyInterface> getTheRunways();

	/**The STAR designator.
	 * @return the sTARDesignator
	 */
	public STARKeyReadOnlyInterface getDesignator();

	/**The level at which the procedure may be joined by traffic arriving on a connecting route.
	 * @return the levelBeginofSTAR
	 */
	public FlightLevelReadOnlyInterface getLevelBeginofSTAR();


	/**Fix where the procedure ends. In case of RNAV procedures, this is an endpoint (i.e. significant point). In case of conventional procedures, this is a navaid.
	 * @return the endPointIAF
	 */
	public SignificantPointReadOnlyInterface getEndPointIAF();

	/**List of aerodromes (with their runways) that the STAR can be associated to.
	 * @return the aerodromes
	 */
	public ReadOnlyList<AerodromeReadOnlyInterface> getAerodromes();


}
