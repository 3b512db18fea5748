/*
 * Holds one extra parameter of a rule expression as a tagged value. The kind given at construction
 * decides which payload getter may be read, and every other payload getter throws
 * UnsupportedOperationException. Callers must check getKind before reading a payload, because the
 * constructor stores all payloads as given without checking them against the kind.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

/** Class implementing the ParameterReadOnlyInterface */
public  class Parameter implements ParameterReadOnlyInterface {
    
	/**
	 * Tag that selects the one readable payload; getKind returns it for every kind, while the five
	 * payload getters switch on it.
	 */
	private final ParameterKind kind;
	private final StringParameterReadOnlyInterface stringData;
	/**
	 * Read only through isDummy, and only for the six traversal, segment and transaction kinds
	 * listed there.
	 */
	private final boolean dummy;
	private final DistanceNmReadOnlyInterface distanceData;
	private final FlightLevelRangeReadOnlyInterface levelLayer;
	private final AirwayPortionPartialReadOnlyInterface idOfCDR;
	
	/**
	 * Payloads that do not fit the kind are kept but can never be read: a NAUTICAL_VALUE parameter
	 * built with a non-null level layer still throws from getLevelLayer.
	 */
	public Parameter(final ParameterKind kind, final StringParameterReadOnlyInterface stringData,
			final boolean dummy, final DistanceNmReadOnlyInterface distanceData,
			final FlightLevelRangeReadOnlyInterface levelLayer, final AirwayPortionPartialReadOnlyInterface idOfCDR) {
		this.kind = kind;
		this.stringData = stringData;
		this.dummy = dummy;
		this.distanceData = distanceData;
		this.levelLayer = levelLayer;
		this.idOfCDR = idOfCDR;
	}
	
    @Override
	public StringParameterReadOnlyInterface getStringData() {
		// Eight name and list kinds share the string payload; every other kind, listed or reaching
		// default, throws. A null kind makes the switch throw NullPointerException before any case
		// is chosen.
		switch(this.kind) {
		case LIST_OF_POINTS:
		case TSA_NAME:
		case POINT_NAME:
		case AERODROME_NAME:
		case SFPL_RESPONSIBILITY_NAME:
		case ENV_RESPONSIBILITY_NAME:
		case RUNWAY_NAME:
		case STACK_AMA_NAME:
			return this.stringData;
		case CDR_ID:
		case DOWNSTREAM_OF_RESP_TRAVERSAL:
		case FIRST_OF_A_SEGMENT:
		case FLIGHT_LEVEL_LAYER:
		case LAST_OF_A_SEGMENT:
		case NAUTICAL_VALUE:
		case UPSTREAM_OF_RESP_TRAVERSAL:
		case TRANSACTION_APPLICATION_POINT:
		case TRANSACTION_TRACK_POSITION:
		// Because default also throws, a constant added to ParameterKind is rejected by every
		// payload getter until it is put into a returning case.
		default:
			throw new UnsupportedOperationException();
		}	
	}
    @Override
	public ParameterKind getKind() {
		return this.kind;
	}
    @Override
	public boolean isDummy() {
		// The flag answers only for the traversal, segment and transaction kinds below; for the
		// name, list, distance, layer and CDR kinds it throws rather than returning false.
		switch(this.kind) {
		case UPSTREAM_OF_RESP_TRAVERSAL:
		case DOWNSTREAM_OF_RESP_TRAVERSAL:
		case FIRST_OF_A_SEGMENT:
		case LAST_OF_A_SEGMENT:
		case TRANSACTION_APPLICATION_POINT:
		case TRANSACTION_TRACK_POSITION:
			return this.dummy;
		case CDR_ID:
		case FLIGHT_LEVEL_LAYER:
		case LIST_OF_POINTS:
		case NAUTICAL_VALUE:
		case POINT_NAME:
		case TSA_NAME:
		case AERODROME_NAME:
		case SFPL_RESPONSIBILITY_NAME:
		case ENV_RESPONSIBILITY_NAME:
		case RUNWAY_NAME:
		case STACK_AMA_NAME:
		default:
			throw new UnsupportedOperationException();
		}	
	}
	
    @Override
	public DistanceNmReadOnlyInterface getDistanceData() {
		// Only NAUTICAL_VALUE carries a distance, so a POINT_NAME parameter throws here even if a
		// distance was passed to the constructor.
		switch(this.kind) {
		case NAUTICAL_VALUE:
			return distanceData;
		case LIST_OF_POINTS:
		case TSA_NAME:
		case POINT_NAME:
		case CDR_ID:
		case FLIGHT_LEVEL_LAYER:
		case DOWNSTREAM_OF_RESP_TRAVERSAL:
		case FIRST_OF_A_SEGMENT:
		case LAST_OF_A_SEGMENT:
		case UPSTREAM_OF_RESP_TRAVERSAL:
		case AERODROME_NAME:
		case SFPL_RESPONSIBILITY_NAME:
		case ENV_RESPONSIBILITY_NAME:
		case RUNWAY_NAME:
		case STACK_AMA_NAME:
		case TRANSACTION_APPLICATION_POINT:
		case TRANSACTION_TRACK_POSITION:
		default:
			throw new UnsupportedOperationException();
		}	
	}

    @Override
	public FlightLevelRangeReadOnlyInterface getLevelLayer() {
		// Only FLIGHT_LEVEL_LAYER carries a level range; all other kinds throw.
		switch(this.kind) {
		case FLIGHT_LEVEL_LAYER:
			return levelLayer;
		case LIST_OF_POINTS:
		case TSA_NAME:
		case POINT_NAME:
		case CDR_ID:
		case NAUTICAL_VALUE:
		case DOWNSTREAM_OF_RESP_TRAVERSAL:
		case FIRST_OF_A_SEGMENT:
		case LAST_OF_A_SEGMENT:
		case UPSTREAM_OF_RESP_TRAVERSAL:
		case AERODROME_NAME:
		case SFPL_RESPONSIBILITY_NAME:
		case ENV_RESPONSIBILITY_NAME:
		case RUNWAY_NAME:
		case STACK_AMA_NAME:
		case TRANSACTION_APPLICATION_POINT:
		case TRANSACTION_TRACK_POSITION:
		default:
			throw new UnsupportedOperationException();
		}	
	}
	
    @Override
	public AirwayPortionPartialReadOnlyInterface getIDofCDR() {
		// Only CDR_ID carries an airway portion; all other kinds throw.
		switch(this.kind) {
		case CDR_ID:
			return idOfCDR;
		case LIST_OF_POINTS:
		case TSA_NAME:
		case POINT_NAME:
		case FLIGHT_LEVEL_LAYER:
		case NAUTICAL_VALUE:
		case DOWNSTREAM_OF_RESP_TRAVERSAL:
		case FIRST_OF_A_SEGMENT:
		case LAST_OF_A_SEGMENT:
		case UPSTREAM_OF_RESP_TRAVERSAL:
		case AERODROME_NAME:
		case SFPL_RESPONSIBILITY_NAME:
		case ENV_RESPONSIBILITY_NAME:
		case RUNWAY_NAME:
		case STACK_AMA_NAME:
		case TRANSACTION_APPLICATION_POINT:
		case TRANSACTION_TRACK_POSITION:
		default:
			throw new UnsupportedOperationException();
		}	
	}
	
	
}
