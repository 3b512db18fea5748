package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointReadOnlyInterface;

/**
 * Each getter other than getKind is valid for only one COPKind.
 */
public class COPDefinition implements  COPDefinitionReadOnlyInterface{
	/**
	 * Kind associated with this instance
	 */
	private final COPKind kind;

	/**
	 * Predefined point defined as COP, WHEN COPKind.PREDEFINED_POINT
	 */
	private final PredefinedPointReadOnlyInterface definedCOP;

	/**
	 * Set if this COP has to be always considered as "dummy",
	 * WHEN COPKind.TRANSITION_POINT
	 */
	private final boolean dummy;

	public COPDefinition(COPKind kind, PredefinedPointReadOnlyInterface value, boolean dummy) {
		super();
		// - initialize field's values
		this.kind = kind;
		this.definedCOP = value;
		this.dummy = dummy;
	}

	@Override
	public PredefinedPointReadOnlyInterface getDefinedCOP() {
		PredefinedPointReadOnlyInterface result;
		// Only PREDEFINED_POINT carries a point. Other kinds throw UnsupportedOperationException,
		// and a null kind throws NullPointerException.
		switch (kind){
		case PREDEFINED_POINT:
			result = definedCOP;
			break;
		default:
			throw new UnsupportedOperationException();
		}

		return result;
	}

	@Override
	public COPKind getKind() {
		return kind;
	}

	@Override
	public boolean isDummy() {
		boolean result;
		// Valid only for TRANSITION_POINT. For other kinds the stored flag is never read.
		switch (kind){
		case TRANSITION_POINT:
			result = dummy;
		break;
	default:
		throw new UnsupportedOperationException();
	}

	return result;
	}
	
	

}
