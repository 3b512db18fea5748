package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftCategory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

/**
 * Immutable class representing the performances of an aircraft type
 * 
 */
public class ModifiableAircraftPerformances implements ModifiableAircraftPerformancesReadOnlyInterface{

	private final ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType;
	private final AircraftCategory acCategory;
	private final SPDurationMinutesReadOnlyInterface pushbackDuration;
	private final SPDurationMinutesReadOnlyInterface deIcingDuration;

	/**
	 * Constructor
	 * @param aircraftType of the concerned aircraft
	 * @param acCategory is the aircraft category
	 * @param pushbackDuration of the concerned aircraft
	 * @param deIcingDuration of the concerned aircraft
	 */
	public ModifiableAircraftPerformances(final ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType, final AircraftCategory acCategory,final SPDurationMinutesReadOnlyInterface pushbackDuration, final SPDurationMinutesReadOnlyInterface deIcingDuration) {
		this.aircraftType = aircraftType;
		this.acCategory = acCategory;
		this.pushbackDuration = pushbackDuration;
		this.deIcingDuration = deIcingDuration;
	}

	/**
	 * The key is the aircraft type alone, so two entries with the same type designator share one
	 * key whatever their other fields hold.
	 */
	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getKey() {
		return getAircraftType();
	}
	/**
	 * @return aircraftType
	 */
	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getAircraftType() {
		return aircraftType;
	}

	/**
	 * Compares this entity with another one, field by field
	 * @param another the entity to compare with
	 * @return 0 if equivalent, >0 if this is greater than another and <0 otherwise
	 */
	public int compareTo(final ModifiableAircraftPerformances another) {
		// Fields are compared in order: type, category, pushback, then de-icing. The first
		// non-zero result decides. Each step negates another's comparison against this one, so the
		// sign reads as this relative to another. A null on another's side yields 1.
		int result = 0;
		result = another.getAircraftType()==null ? 1 : -another.getAircraftType().compareTo(aircraftType);
		if(result==0)
			result = another.getAcCategory()==null ? 1 : -another.getAcCategory().compareTo(acCategory);
		// The durations are compared by their getValue() results, not by the duration objects
		// themselves.
		if(result==0)
			result = another.getPushbackDuration().getValue()==null ? 1 : -another.getPushbackDuration().getValue().compareTo(pushbackDuration.getValue());
		if(result==0)
			result = another.getDeIcingDuration().getValue()==null ? 1 : -another.getDeIcingDuration().getValue().compareTo(deIcingDuration.getValue());
		return result;
	}
	
	/**
	 * @return AcCategory of the concerned aircraft
	 */
	@Override
	public AircraftCategory getAcCategory() {
		return acCategory;
	}

	/**
	 * @return PushbackDuration of the concerned aircraft
	 */
	@Override
	public SPDurationMinutesReadOnlyInterface getPushbackDuration() {
		return pushbackDuration;
	}

	/**
	 * @return DeIcingDuration of the concerned aircraft
	 */
	@Override
	public SPDurationMinutesReadOnlyInterface getDeIcingDuration() {
		return deIcingDuration;
	}
	
}
