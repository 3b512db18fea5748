package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftCategory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftEngineType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.RNAVCapabilityLevel;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeTableReadOnlyInterface;

/**Procedure restrictions.*/
public interface ProcedureRestrictionReadOnlyInterface {
	/**The maximum size of the categories.*/
	public static final short MAX_CATEGORIES = 5;
	/**The maximum size of the aircraft types.*/
	public static final short MAX_AIRCRAFTTYPE_ = 3;

	/**List of aircraft categories for which the procedure leg is allowed.
	 * @return the allowedAcftCategories
	 */
	public ReadOnlyList<AircraftCategory> getAllowedAcftCategories();

	

	/**Required level of RNAV capability.
	 * @return the requiredRNAVCapabilityLevel
	 */
	public RNAVCapabilityLevel getRequiredRNAVCapabilityLevel();

	/**Collection of validity periods for the restriction.
	 * @return the validityPeriods
	 */
	public TimeTableReadOnlyInterface getValidityPeriods();

	/**Altitude correction when pressure setting = QNH.
	 * @return the altitudeCorrection
	 */
	public AltitudeCorrection getAltitudeCorrection();



	/**Engine types for which the procedure is allowed.
	 * @return the allowedEngineType
	 */
	public ReadOnlyList<AircraftEngineType> getAllowedEngineType();

	

}
