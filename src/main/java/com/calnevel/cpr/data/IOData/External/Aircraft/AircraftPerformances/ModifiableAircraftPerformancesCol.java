package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Class representing a collection of Aircraft Performances Data for Sub Model Flight Duration and
 * Flight Duration .
 * 
 */
public class ModifiableAircraftPerformancesCol implements ModifiableAircraftPerformancesColReadOnlyInterface{
	/**
	 * The list passed in is kept as is, not copied, and the getter hands back that same reference.
	 */
	private ReadOnlyList<ModifiableAircraftPerformancesReadOnlyInterface> modifiableAircraftPerformancesList = null;

	/**
	 * Constructor 
	 * @param ModifiableAircraftPerformancesList is a list of ModifiableAircraftPerformances
	 * for Sub Model Flight Duration and Flight Duration  
	 */
	public ModifiableAircraftPerformancesCol(final ReadOnlyList<ModifiableAircraftPerformancesReadOnlyInterface> ModifiableAircraftPerformancesList) {
		modifiableAircraftPerformancesList = ModifiableAircraftPerformancesList;
	}

	/**
	 * @return ModifiableAircraftPerformancesList is a list of ModifiableAircraftPerformances for Sub Model Flight Duration and Flight Duration 
	 */
	@Override
	public ReadOnlyList<ModifiableAircraftPerformancesReadOnlyInterface> getModifiableAircraftPerformancesList() {
		return modifiableAircraftPerformancesList;
	}

}
