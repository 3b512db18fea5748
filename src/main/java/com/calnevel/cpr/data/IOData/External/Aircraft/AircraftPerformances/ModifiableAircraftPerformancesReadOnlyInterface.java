package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftCategory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

/**
 * Provides key by ICAO Aircraft type to get average information (Push Back Duration, De-Icing Duration, ...) 
 * for specified aircraft.
 */
public interface ModifiableAircraftPerformancesReadOnlyInterface extends DataWithKey<ICAOAircraftTypeDesignatorReadOnlyInterface>{

	/**
	 * @return aircraftType of the concerned aircraft 
	 */
	ICAOAircraftTypeDesignatorReadOnlyInterface getAircraftType(); 
	
	/**
	 * @return AcCategory of the concerned aircraft
	 */
	AircraftCategory getAcCategory();
	
	
	/**
	 * @return PushbackDuration of the concerned aircraft
	 */
	SPDurationMinutesReadOnlyInterface getPushbackDuration();
	
	/**
	 * @return DeIcingDuration of the concerned aircraft
	 */
	SPDurationMinutesReadOnlyInterface getDeIcingDuration();

}
