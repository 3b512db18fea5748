/*
 * Contract for a per-category default type lookup ordered by wake turbulence category; in the
 * shown implementation each designator getter answers only for its matching category.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

public interface DefaultAircraftPerformancesReadOnlyInterface extends Comparable<DefaultAircraftPerformancesReadOnlyInterface> {
	AircraftTurbulence getKind();
	ICAOAircraftTypeDesignatorReadOnlyInterface getLAC();
	ICAOAircraftTypeDesignatorReadOnlyInterface getHAC();
	ICAOAircraftTypeDesignatorReadOnlyInterface getMAC();
	boolean isOtherValues();
}
