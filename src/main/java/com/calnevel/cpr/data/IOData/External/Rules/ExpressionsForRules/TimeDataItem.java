package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * <p> Enum for all kind of additional data items that are Date Times due to Point Coordinates and ATC schedule</p>
 * <ul>
 * <li>Corresponding input interface: {@link TimeExpressionReadOnlyInterface}</li>
 * <li>Corresponding output interface: {@link TimeExpressionType}</li>
 * </ul>
 * @see TimeExpressionReadOnlyInterface
 * @see TimeExpressionType
 */
public enum TimeDataItem {
	/** Arrival Time of an individual flight in an AOI Airway portion */ 
		AOI_ENTRY_TIME,
	/** Exit Time of an individual flight from an AOI Airway portion */ 
		AOI_EXIT_TIME,
	/** Arrival Time of an individual flight in an AOR Airway portion */ 
		AOR_ENTRY_TIME,
	/** Exit Time of an individual flight from an AOR Airway portion */ 
		AOR_EXIT_TIME,
	/** Actual Departure Time, dependent upon an arriving flight */ 
		ATD,
	/** CTOT of a flight */ 
		CTOT,
	/** Earliest Off Block time */ 
		EOBDT,
	/** Estimated Time of Arrival based on data included in a Trajectory */ 
		ETA,
	/** Current Estimated Time Off based on data included in a trajectory */ 
		ETO,
	/** ETOT of a flight */ 
		ETOT;
}
