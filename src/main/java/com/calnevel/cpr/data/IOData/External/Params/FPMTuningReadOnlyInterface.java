package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

/**
 * Contains the parameters required by FPM for the in flight phase.
 */
public interface FPMTuningReadOnlyInterface extends DataWithKey<Boolean> {

	/**
	 * The 'preActivePeriod' parameter defines the elapsed time before current
	 * time to acquire the entry level or lateral deviation. Or -> time for
	 * identification of Active/Preactive phase. Updates happen only after
	 * preactiveperiod.<br>
	 * 
	 * @return pre-active period as a duration in seconds.
	 */
	public SPDurationSecondsReadOnlyInterface getPreActivePeriod();

	/**
	 * The 'activeDynamicPeriod' parameter defines the period on ascent or
	 * descent that is needed to complete lateral deviations. Inside this time
	 * the levels are computed. Outside this time the ZCFLs are predicted.<br>
	 * 
	 * @return active-dynamic period as a duration in seconds.
	 */
	public SPDurationSecondsReadOnlyInterface getActiveDynamicPeriod();

	/**
	 * The 'notUsablePPNonConfPeriod' parameter represents the elapsed time
	 * before estimated clearance time to prevent use of the clearance predicted
	 * parameter in potential non-conformance computation <br>
	 * 
	 * @return the time before the estimated clearance time,
	 *         NotUsablePPNonConfPeriod, in seconds.
	 */
	public SPDurationSecondsReadOnlyInterface getNotUsablePPNonConfPeriod();

	/**
	 * 
	 * @return the vertical distance value, expressed as a flight level.
	 */
	public SPFlightLevelReadOnlyInterface getVertDistVal();

	/**
	 * 
	 * @return time for temporary distribution, quantified in minutes.
	 */
	public SPDurationMinutesReadOnlyInterface getTempDistVal();

	/**
	 * Time for check on NonConf with ATC PL’s<br>
	 * 
	 * @return the check of non-conformance with ATC Planning Letters time used
	 *         as a duration in seconds.
	 */
	public SPDurationSecondsReadOnlyInterface getOtherPeriod();

	/**
	 * The 'tolerance' parameter indicates the parameterised time for
	 * characterising FPM aircraft state as <br>
	 * 
	 * <ul>
	 * <li> Cleared (if clearance is active for at least this duration): all the
	 * levels above the current position,time,speed of aircraft are considered
	 * as CFLs
	 * <li> Not cleared (clearance is not active for at least this duration):
	 * the level above the points corresponding to the tolerance time from now
	 * are considered as ZCFLs and the levels above this point will be NOP or
	 * NewCPO or PENs
	 * </ul>
	 * <br>
	 * 
	 * @return the parameterized time characterising aircraft state, known as
	 *         tolerance, quantified in seconds.
	 */
	public SPDurationSecondsReadOnlyInterface getDevTacticalPeriod();

	/**
	 * the horizontal distance in the Constraint Cone in the Descent phase
	 * between Bottom of descent and current point<br>
	 * 
	 * @return the horizontal distance in the constraint cone to the descent
	 *         phase, expressed in Nautical miles.
	 */
	public SPDistanceNmReadOnlyInterface getDistDescent();

	/**
	 * This parameter models the time below which on ascent phase the constraint
	 * cone is expanded for lateral deviation. If the predicted delay from
	 * current vertical point to Cleared level is less than this quantity, then
	 * the lateral deviation cones are used.<br>
	 * 
	 * @return the climb descent threshold that will be used to calculate the
	 *         lateral deviation cone, quantified as duration in seconds.
	 */
	public SPDurationSecondsReadOnlyInterface getClimbDescCFLTimeThreshold();

	/**
	 * This parameter models the distance Nautical Miles used for FM management
	 * of long flights. Flights with distance above the PFM Track Init threshold
	 * expressed in nm are considered as long haul flights. So, a new preactive
	 * phase is defined.<br>
	 * 
	 * @return the distance used for FM management of long flights, expressed in
	 *         Nautical miles.
	 */
	public SPDistanceNmReadOnlyInterface get2DTrajThPar();

	/**
	 * Time for check on NonConf with Hold/Stack Clearances<br>
	 * 
	 * @return the time to check on NonConf with Hold/Stack Clearances,
	 *         quantified in minutes.
	 */
	public SPDurationMinutesReadOnlyInterface getDeltaTimeHoldStackPar();

	/**
	 * Time for check on NonConf with AMA <br>
	 * 
	 * @return The time for check on NonConf with AMA, expressed as duration in
	 *         minutes.
	 */
	public SPDurationMinutesReadOnlyInterface getDeltaTimeHoldAMAPar();

	/**
	 * This parameter models the circular delay that will be used to delay both
	 * the cones on ascent or descent and the cylinders on cruise. The delay it
	 * updated to a predicted delay from current vertical point to Cleared level
	 * in case this quantity if different from o and less than the delay defined
	 * in these parameters.<br>
	 * 
	 * @return the circular delay that will be used to delay both the cones on
	 *         ascent or descent and the cylinders on cruise, expressed in
	 *         Nautical miles for all phases.
	 */
	public SPDistanceNMForAllPhasesReadOnlyInterface getCircularThPar1();

	/**
	 * Second circular threshold, for all phases.<br>
	 * 
	 * @return the second circular threshold, expressed in Nautical miles for
	 *         all phases.
	 */
	public SPDistanceNMForAllPhasesReadOnlyInterface getCircularThPar2();

	/**
	 * 
	 * @return the cruise level that the aircraft has to reach before being
	 *         handed over to the Downstream ATC unit. The current purpose is
	 *         for interoperability activities, in order to allow sub-system to
	 *         check with multiple points entering areas providing correct CFL
	 *         in case of different Cruise TFLs for each point.
	 */
	public SPFlightLevelReadOnlyInterface getCLPar();

	/**
	 * This parameter represents the conical surface characterisitc (bottom
	 * circular segment on which the cone is based). This surface circular
	 * segment is used to draw a straight climb or descent trajectory at
	 * intermediate levels which does not fly over the IAF and which does not
	 * reach the Bottom of Descent.<br>
	 * 
	 * @return constraint cone conical surface characteristic, expressed in
	 *         Nautical miles.
	 */
	public SPDistanceNmReadOnlyInterface getCircularThVal();

	/**
	 * The Ambiguity Check Threshold is a data which is provided by FPM and is
	 * set by user input. Each waypoint coming either in a FP or a trajectory
	 * modification is the center of a circle with a radius equal to the
	 * ambiguity threshold. If there is any other similar waypoints inside such
	 * circle the new one is set as ambiguous.<br>
	 * 
	 * @return the ambiguity check threshold, expressed in Nautical miles.
	 */
	public SPDistanceNmReadOnlyInterface getAmbiguityCheckThreshold();

	/**
	 * Distance used around turning points for the lateral deviation.<br>
	 * 
	 * @return the lateral deviation turning point distance, expressed in
	 *         Nautical miles.
	 */
	public SPDistanceNmReadOnlyInterface getLateralDeviationTurningPointDistance();

	/**
	 * This parameter represents the flight level below which the maximum
	 * horizontal distance from the route defines the maximum boundary <br>
	 * 
	 * @return the 'MAX Dist for overflight pol/the', expressed in Nautical
	 *         miles.
	 */
	public SPDistanceNmReadOnlyInterface getDistMaxOverflightConst();

	/**
	 * This parameter represents the delay surfaces range for vertical rate
	 * ranges during the initial descent or climb phase (when IAF/FAF is not
	 * certain) and constraint cone range during the final before/after IAF/FAF.<br>
	 * 
	 * @return The delay surface cone ranges for vertical rate ranges during the
	 *         initial descent or climb phase and constraint cone range during
	 *         the final before/after IAF/FAF.
	 */
	public SPDistanceNMForAllPhasesReadOnlyInterface getDelayDistSpeedVRCD();

	/* OTHER PARAMETERS */

	/**
	 * 'cumulVertDev 1' parameter defines the cumulative potential altitude
	 * deviation of airspeed and vertical rate. It is used as threshold to
	 * create zones on FP in which the deviations may cause problems
	 * (aircraft increases the same amount of speed that according to the
	 * airspeed deviation will increase the predicted vertical rate deviation).<br>
	 * 
	 * @return the cumulative potential altitude deviation of airspeed and
	 *         vertical rate.
	 */
	public SPUnsignedShortReadOnlyInterface getCumulVertDev1();

	/**
	 * ('devLongPar 1 <br>
	 * The 'devLongPar[i]' parameter defines the minimum time for Longitudinal
	 * Potential non-conformance to be reported and a set of SACs being
	 * triggered. This parameter is related of CPR AlternateKnobs but it has to
	 * be associated with all type of ZCFL HO, IL,MRVS,MRVA,CL.<br>
	 * 
	 * 
	 * @return the minimum time for Longitudinal Potential non-conformance to be
	 *         reported and a set of SACs being triggered. This parameter is
	 *         related to 'Alternate Knobs' and has to be associated with all
	 *         type of ZCFL such as : HO, IL,MRVS,MRVA,CL
	 */

	public SPDurationSecondsForAllPhasesReadOnlyInterface getDevLongPar1();

	/**
	 * ('devLatPar 1 The 'devLatPar 1' parameter defines the minimum threshold
	 * for Lateral Potential non-conformance to be reported and a set of SACs
	 * being triggered. This parameter is related to 'Alternate Knobs' and has
	 * to be associated with all type of ZCFL HO, IL,MRVS,MRVA,CL.<br>
	 * 
	 * @return The minimum lateral deviation to get a potential non conformance
	 *         detected as being triggered.
	 */
	public SPDistanceNMForAllPhasesReadOnlyInterface getDevLatPar1();

	/**
	 * The 'devLatPar 2' parameter defines the minimum threshold for Lateral
	 * Potential non-conformance to be reported and a set of SACs being
	 * triggered. This parameter is related to 'Alternate Knobs' and has to be
	 * associated with all type of ZCFL HO, IL,MRVS,MRVA,CL.<br>
	 * 
	 * 
	 * @return the minimum lateral deviation to get a potential non conformance
	 *         detected as being triggered for the 2nd Interior Circle.
	 */
	public SPDistanceNMForAllPhasesReadOnlyInterface getDevLatPar2();

	/**
	 * ('devSpeedPar 1 <br>
	 * The 'devSpeedPar 1' parameter defines the minimum speed value for Speed
	 * Potential non-conformance to be reported and a set of SACs being
	 * triggered. Is associated with all type of ZCFL HO, IL,MRVS,MRVA,CL.<br>
	 * 
	 * @return the minimum speed value for Speed Potential non-conformance to be
	 *         reported and a set of SACs being triggered.
	 */
	public SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface getDevSpeedPar1();

	/**
	 * The 'devSpeedPar 2' parameter defines the minimum speed value for Speed
	 * Potential non-conformance to be reported and a set of SACs being
	 * triggered for the 2nd Interior Circle associated with all type of ZCFL
	 * (HO, IL,MRVS,MRVA,CL). <br>
	 * 
	 * @return the minimum speed value for Speed Potential non-conformance to be
	 *         reported and a set of SACs being triggered for the 2nd Interior
	 *         Circle.
	 */
	public SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface getDevSpeedPar2();

	/**
	 * ('devVertRatePar 1 The 'devVertRatePar 1' parameter defines the minimum
	 * vertical rate values for vertical rate Potential non-conformance to be
	 * reported, and a set of SACs being triggered. This parameter is to be
	 * associated with different ascent or descent CFL (HO, IL,MRVS,MRVA,CL)<br>
	 * 
	 * @return the minimum vertical rate values for vertical rate Potential
	 *         non-conformance to be reported, and a set of SACs being
	 *         triggered.
	 */
	public SPFeetPerMinuteForAllPhasesReadOnlyInterface getDevVertRatePar1();

	/**
	 * ('devVertRatePar 2 <br>
	 * The threshold value for vertical rate Potential non-conformance to be
	 * cleared, vertical non conformances messages and a set of SACs that need
	 * to be resolved. This parameter is to be associated with different ascent
	 * or descent CFL (HO, IL,MRVS,MRVA,CL)<br>
	 * 
	 * @return the threshold value for vertical rate Potential non-conformance
	 *         to be cleared, vertical non conformances messages and a set of
	 *         SACs that need to be resolved.This parameter is to be associated
	 *         with different ascent or descent CFL (HO, IL,MRVS,MRVA,CL)
	 */
	public SPFeetPerMinuteForAllPhasesReadOnlyInterface getDevVertRatePar2();

	/**
	 * devVertPar[i] <br>
	 * The threshold value for Vertical Potential non-conformance to be detected
	 * and a set of SACs that need to be initiated.<br>
	 * 
	 * @return the threshold value for Vertical Potential non-conformance to be
	 *         detected
	 */
	public SPFlightLevelForAllPhasesReadOnlyInterface getDevVertPar1();

	/**
	 * First ground track deviation threshold, for all phases.<br>
	 * 
	 * @return the first ground track deviation threshold, in degrees.
	 */
	public SPDegreesForAllPhasesReadOnlyInterface getDevGroundTrackPar1();

	/**
	 * Second ground track deviation threshold, for all phases.<br>
	 * 
	 * @return the second ground track deviation threshold, in degrees.
	 */
	public SPDegreesForAllPhasesReadOnlyInterface getDevGroundTrackPar2();

	/**
	 * First CFL non-conformance level threshold, for all phases.<br>
	 * 
	 * @return the first CFL non-conformance level threshold.
	 */
	public SPFlightLevelForAllPhasesReadOnlyInterface getCFLNonConfLevelPar1();

	/**
	 * Second CFL non-conformance level threshold, for all phases.<br>
	 * 
	 * @return the second CFL non-conformance level threshold.
	 */
	public SPFlightLevelForAllPhasesReadOnlyInterface getCFLNonCONFLevelPar2();

	/**
	 * First CFL non-conformance direction threshold, for all phases.<br>
	 * 
	 * @return the first CFL non-conformance direction threshold.
	 */
	public SPFlightLevelForAllPhasesReadOnlyInterface getCFLNonConfDirPar1();

	/**
	 * Second CFL non-conformance direction threshold, for all phases.<br>
	 * 
	 * @return the second CFL non-conformance direction threshold.
	 */
	public SPFlightLevelForAllPhasesReadOnlyInterface getCFLNonConfDirPar2();

	/**
	 * headNonConfPar 1[i] <br>
	 * 
	 * The minimum heading at which is worse then the Ground Track value to
	 * trigger a Heading Potential non-conformance to be reported and a set of
	 * SACs being triggered. This parameter is related to 'Alternate Knobs' and
	 * has to be associated with all type of ZCFL <br>
	 * 
	 * @return the minimum heading defining heading difference between ground
	 *         track and selected HDG resulting in Heading Potential
	 *         Non-Conformance
	 */

	public SPDegreesForAllPhasesReadOnlyInterface getHeadNonConfPar1();

	/**
	 * ("headNonConfPar 2[i]<br>
	 * 
	 * The threshold value defining angle deviation between ground track and
	 * selected HDG for Heading Potential non-conformance to be cleared, related
	 * vertical non conformates message and SACs to be resolved. This parameter
	 * is related to 'Alternate Knobs' and has to be associated with all type of
	 * ZCFL: HO, IL, MRSV,MRVA,CL, with progressive index<br>
	 * 
	 * @return the threshold value defining angle deviation between ground track
	 *         and selected HDG for Heading Potential non-conformance to be
	 *         cleared, related vertical non conformates message and SACs to be
	 *         resolved. This parameter is related to 'Alternate Knobs' and has
	 *         to be associated with all type of ZCFL: HO, IL, MRSV,MRVA,CL,
	 *         with progressive index
	 */
	public SPDegreesForAllPhasesReadOnlyInterface getHeadNonConfPar2();

	/**
	 * ('speedNonConfPar 1[i] <br>
	 * The minimum speed value for Speed Potential non-conformance to be
	 * reported and a set of SACs being triggered. This parameter is related to
	 * 'Alternate Knobs' and is to be associated with all type of ZCFL<br>
	 * 
	 * @return The minimum speed value for Speed Potential non-conformance to be
	 *         reported and a set of SACs being triggered. This parameter is
	 *         related to 'Alternate Knobs' and is to be associated with all
	 *         type of ZCFL
	 */
	public SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface getSpeedNonConfPar1();

	/**
	 * ('speedNonConfPar 2[i]<br>
	 * 
	 * The minimum speed value for Speed Potential non-conformance to be
	 * reported and a set of SACs being triggered. This parameter is to be
	 * associated with all type of ZCFL: IL, CL, HO, MRSV,MRVA, with progressive
	 * index<br>
	 * 
	 * @return The minimum speed value for Speed Potential non-conformance to be
	 *         reported and a set of SACs being triggered. This parameter is
	 *         related to 'Alternate Knobs' and has to be associated with all
	 *         type of ZCFL: IL, CL, HO, MRSV,MRVA, with progressive index
	 */
	public SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface getSpeedNonConfPar2();

	/**
	 * ('vertRateNonConfPar 1[i] <br>
	 * 
	 * The threshold value of vertical rate for Vertical Rate Potential
	 * non-conformance to be reported and a set of SACs being triggered.
	 * This parameter is to be associated with different ascent or descent CFL
	 * (HO, IL, MRSV, MRVA, CL) <br>
	 * 
	 * @return the threshold value of vertical rate for Vertical Rate Potential
	 *         non-conformance to be reported and a set of SACs being triggered.
	 */
	public SPFeetPerMinuteForAllPhasesReadOnlyInterface getVertRateNonConfPar1();

	/**
	 * ('vertRateNonConfPar 2[i]:<br>
	 * 
	 * The threshold value for vertical rate Potential non-conformance to be
	 * cleared, vertical non conformance message and a set of SACs being
	 * resolved. This parameter is to be associated with different
	 * ascent or descent CFL type: IL, CL, HO, MRSV,MRVA) with progressive index <br>
	 * 
	 * @return the threshold value for vertical rate Potential non-conformance
	 *         to be cleared, vertical non conformance message and a set of SACs
	 *         being resolved.
	 */
	public SPFeetPerMinuteForAllPhasesReadOnlyInterface getVertRateNonConfPar2();

	/**
	 * Initial cruise level.<br>
	 * 
	 * @return the initial cruise level, expressed in feet.
	 */
	public SPFeetReadOnlyInterface getIniCL();

	/**
	 * IAF Level<br>
	 * 
	 * @return the IAF level, expressed as a flight level.
	 */

	public SPFlightLevelReadOnlyInterface getIAFPar();
	
	/**
	 * FAF Level<br>
	 * 
	 * @return the FAF level, expressed as the altitude in feet.
	 */
	public SPFeetReadOnlyInterface getFAFPar();

	/* PARAMETERS USED IN HOLD/STACK AND HOLD/AMA */

	/**
	 * First Hold/Stack/AMA exit delay, for all phases.<br>
	 * 
	 * @return the first Hold/Stack/AMA exit delay, in seconds.
	 */
	public SPDurationSecondsForAllPhasesReadOnlyInterface getHoldStackAMAExitDelayPar1();

	/**
	 * Second Hold/Stack/AMA exit delay, for all phases.<br>
	 * 
	 * @return the second Hold/Stack/AMA exit delay, in seconds.
	 */
	public SPDurationSecondsForAllPhasesReadOnlyInterface getHoldStackAMAExitDelayPar2();

	/**
	 * Time used for the position inside a Hold/Stack/AMA.<br>
	 * 
	 * @return the Hold/Stack/AMA inside position time, in seconds.
	 */
	public SPDurationSecondsReadOnlyInterface getHoldStackAMAPositInsidePar1();

	/**
	 * Validity of the SFPL after an FDPS failure.<br>
	 * 
	 * @return the SFPL validity after FDPS failure, in minutes.
	 */
	public SPDurationMinutesReadOnlyInterface getSFPLValidityAfterFDPSFailure();

	/**
	 * Conical surface angle value in non-critical points<br>
	 * 
	 * @return Conical surface value, in degrees.
	 */
	public SPDegreesReadOnlyInterface getGroundTrackVal();

	/**
	 * Used to get a single instance.
	 */
	public boolean isDummyKey();

}
