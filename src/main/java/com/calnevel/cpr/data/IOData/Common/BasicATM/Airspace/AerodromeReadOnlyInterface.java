package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

/**
 * Aerodrome data keyed by AirportUID and ordered by it.
 */
public interface AerodromeReadOnlyInterface  extends DataWithKey<AirportUIDReadOnlyInterface>,Comparable<AerodromeReadOnlyInterface> {

	/**
	 * Capacity limits declared as short. Aerodrome enforces none of these maxima; its only size
	 * check is a minimum of one runway.
	 */
	public static final short NB_MAX_AERODROMES = 2000;
	public static final short MAX_NB_AERODROME_PER_ATSU = 200;
	public static final short MAX_NB_RUNWAYS_PER_AERODROME = 32;
	public static final short MAX_NB_STANDS_PER_AERODROME = 1000;
	public static final short MAX_NB_SIDS_PER_AERODROME = 400;
	public static final short MAX_NB_IAPS_PER_AERODROME = 150;
	public static final short MAX_NB_ICPS_PER_RUNWAY = 32;
	public static final short MAX_APRONS_PER_AERODROME = 20;
	
	
	
	/**
	 * @return the key information: ID of the aerodrome
	 */
	public abstract AirportUIDReadOnlyInterface getTheAerodromeId()  ;  

	/**
	 * @return the TrafficType
	 */
	public abstract TrafficType getTraffic() ;

	/**
	 * @return the ReferencePoint 
	 */
	public abstract GeoPoint3DReadOnlyInterface getReferencePoint() ;

	/**
	 * @return the TransitionAltitude 
	 */
	public abstract AltitudeFeetReadOnlyInterface getTransitionAltitude() ;

	/**
	 * @return the default QNH for the aerodrome
	 */
	public abstract PressureReadOnlyInterface getDefaultQNH() ;

	/**
	 * @return the defaultAltitudeCorrection
	 */
	public abstract AltitudeCorrection getDefaultAltitudeCorrection() ;

	/**
	 * @return the defaultTransitionLevel
	 */
	public abstract AltitudeFLReadOnlyInterface getDefaultTransitionLevel();

	/**
	 * @return the boolean signalling if SID assignment is required for all flights in/out of theAerodromeId
	 */
	public abstract boolean isSIDAssignmentRequired();

	/**
	 * @return the maximum allowed distance in between an IFPlan and a first fix of a SID
	 */
	public abstract DistanceNmReadOnlyInterface getSIDDCTMax()  ;

	/**
	 * @return the maximum allowed distance in between an IFPlan and a first fix of a STAR
	 */
	public abstract DistanceNmReadOnlyInterface getSTARDCTMax()  ;

	/**
	 * @return the Runways table
	 */
	public abstract ReadOnlyList<RunwayReadOnlyInterface> getRunways();

	/**
	 * @return the Stands table
	 */
	public abstract ReadOnlyList<StandReadOnlyInterface> getStands();

	/**
	 * @return the name of the ATSU responsible for this aerodrome
	 */
	public abstract ATSUNameReadOnlyInterface getTheATSU() ;
	
	

	
	/**
	 *
	 * @return  ModeSCapability
	 */
	public abstract ModeSCapability getModeSCapability();

	/**
	 * @return  The AerodromeGroup type; MAIN or SATELLITE
	 */
	public abstract AerodromeStatus getStatus();
	
	/**
	 * These two return the flags given to the Aerodrome constructor, unchanged.
	 */
	public abstract boolean isIsAllowedTakeOffAutoDetect();
	
	public abstract boolean isIsAllowedLandingAutoDetect();
	
	/**
	 * @return the aprons table
	 */
	public abstract ReadOnlyList<ApronReadOnlyInterface> getAprons();
}
