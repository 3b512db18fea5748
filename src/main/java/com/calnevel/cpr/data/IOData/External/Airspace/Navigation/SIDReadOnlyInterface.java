package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;

/**
 * SID data keyed by its designator through DataWithKey. The MAX_ constants are capacity limits for
 * collections and arrays of SIDs. They are short, so each must stay at or below 32767; 5000 and
 * 160 fit. getOrder is separate from the ordering given by compareTo in SID.
 */
public interface SIDReadOnlyInterface extends ProcedureLegsListReadOnlyInterface, DataWithKey<SIDKeyReadOnlyInterface> {
	/**The maximum size of the SIDs collections.*/
	public static final short MAX_NB_SIDS = 5000;
	/**The maximum number of runways for a SID.*/
	public static final short MAX_NB_RUNWAYS_PER_SID = 160;
	/**Maximum number of aerodromes that the SID is associated to.*/
	public static final short MAX_AERODROMES_ASSOCIATED_TO_SID = 5;
	




	/**Restrictions applicable to the SID.
	 * @return the sidRestriction
	 */
	public ProcedureRestrictionReadOnlyInterface getSidRestriction();



	/**Order applied.
	 * @return the order
	 */
	public int getOrder();



	/**The SID designator.
	 * @return the SIDDesignator
	 */
	public SIDKeyReadOnlyInterface getDesignator();



	/**The maximum height level where the SID can end (e.g. to terminal flight level).
	 * @return the levelEndofSID
	 */
	public FlightLevelReadOnlyInterface getLevelEndofSID();



	/**Fix where the procedure ends. In case of RNAV procedures, this is an endpoint (i.e. significant point). In case of conventional procedures, this is a navaid.
	 * @return the endPoint
	 */
	public SignificantPointReadOnlyInterface getEndPoint();



	/**Collection of runways having the same procedure (can be omitted when all the runways used in the suggested-delivery (when requested)).
	 * @return the theRunways
	 */
	public ReadOnlyList<RunwayReadOnlyInterface> getTheRunways();
	


	/**List of aerodromes (with their runways) that the SID can be associated to.
	 * @return the aerodromes
	 */
	public ReadOnlyList<AerodromeReadOnlyInterface> getAerodromes();



	/**Starting point used while implementing a departure ICF message.
	 * @return the startPointICF
	 */
	public SignificantPointReadOnlyInterface getStartPointICF();

}
