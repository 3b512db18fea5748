package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * <p> Enum for all kind of additional data items that are String.Their values are transformed into an
 * equivalent int with the help of a dictionary expression</p>
 * <ul>
 * <li>Corresponding input interface: {@link StringExpressionReadOnlyInterface}</li>
 * <li>Corresponding output interface: {@link StringExpressionType}</li>
 * </ul>
 * @see StringExpressionReadOnlyInterface
 * @see StringExpressionType
 */
public enum StringDataItem {
	/** ADEP airport name */ 
		ADEP,
	/** ADEP ATSU name: ATSU in which the flight plan has been processed, by default it is MY_ATSU. Same as Departure, if a CF-c is not present. */ 
		ADEP_ATSU,
	/** ADES airport name */ 
		ADES,
	/** ADES ATSU name: ATSU in which the flight plan has been processed, by default it is MY_ATSU. Same as Destination, if a CF-c is not present. */ 
		ADES_ATSU,
	/** Currently active Aerodrome group configurations. Data is provided using Configured Agcs */ 
		AERODROME_GROUP_CONFIGURATION,
	/** Communication and Navigation equipment */ 
		COM_NAV_EQUIPMENT,
	/** AircraftType, part of SpecificationType */ 
		AIRCRAFT_TYPE,
	/** Alternate ADES airport code */ 
		ALTERNATE_ADES,
	/** Arrival Runway for FPL - defined inside Agreements applicable to MY_ATSU */ 
		ARRIVAL_RUNWAY,
	/** Arrival Stand for FPL - defined inside Agreements applicable to MY_ATSU */ 
		ARRIVAL_STAND,
	/** Control Responsibility list */ 
		CONTROL_RESPONSIBILITY_LIST,
	/** Current Reference Route, as ordered list of either Points or AirwayPortions */ 
		CURRENT_REFERENCE_ROUTE,
	/** Initial Reference Route, as ordered list of either Points or AirwayPortions */ 
		INITIAL_REFERENCE_ROUTE,
	/** Current SSR code value. Applicable only to ATS Flight Service. */ 
		CURRENT_SSR,
	/** Departure Runway for FPL - defined inside Agreements applicable to MY_ATSU */ 
		DEPARTURE_RUNWAY,
	/** Departure Stand for FPL - defined inside Agreements applicable to MY_ATSU */ 
		DEPARTURE_STAND,
	/** First point of the route */ 
		FIRST_POINT_OF_ROUTE,
	/** Following SSR code value. Applicable only to ATS Flight Service. */ 
		FOLLOWING_SSR,
	/** In transition Point for FPL - defined inside Agreements applicable to MY_ATSU */ 
		IN_TRANSITION_POINT,
	/** Last point of the route */ 
		LAST_POINT_OF_ROUTE,
	/** List of crossed ATSUs */ 
		LIST_CROSSED_ATSUS,
	/** List of crossed control volumes from current route and current track position (ordered by Crossing time elapsed) */ 
		LIST_CROSSED_CONTROL_VOLUMES_FROM_CURRENT,
	/** List of crossed control volumes up to current route and current track position (ordered by Crossing time elapsed) */ 
		LIST_CROSSED_CONTROL_VOLUMES_UP_TO_CURRENT,
	/** List of crossed interest volumes from current route and current track position (ordered by Crossing time elapsed) */ 
		LIST_CROSSED_INTEREST_VOLUMES_FROM_CURRENT,
	/** List of crossed interest volumes up to current route and current track position (ordered by Crossing time elapsed) */ 
		LIST_CROSSED_INTEREST_VOLUMES_UP_TO_CURRENT,
	/** Previous SSR code value. Applicable only to ATS Flight Service. */ 
		PREVIOUS_SSR,
	/** SFPL responsibility explicit name. */ 
		RESPONSIBILITY_NAME,
	/** Role applied to a FD-c. */ 
		ROLE,
	/** Tag alias for role families associated to either Control or Executive OEs. */ 
		ROLE_FAMILIES_OF_OE,
	/** SID, part of SIDSTAR */ 
		SID,
	/** Significant trajectory points */ 
		SIGNIFICANT_TRAJECTORY_POINTS,
	/** STAR, part of SIDSTAR */ 
		STAR,
	/** Other Survellance equipment */ 
		SURV_EQUIPMENT,
	/** Name of a significant point of active or initial route */ 
		TRAJ_POINT_NAME;
}
