/*
 * Holds a default exit flight level as a kind plus either a level value or a dummy flag. Each
 * getter is guarded by the kind, so callers read only the field that kind gives meaning to.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;

/**
 * The immutable implementation {@link DefaultXFLReadOnlyInterface}
 * 
*/
public class DefaultXFL implements DefaultXFLReadOnlyInterface{

	private final AltitudeFLReadOnlyInterface value;
	private final DefaultXFLKind kind;
	private final boolean dummy;
	
	/**
	 * Constructor
	 * @param kind
	 * @param value
	 * @param dummy
	 */
	public DefaultXFL(DefaultXFLKind kind, AltitudeFLReadOnlyInterface value, boolean dummy) {
		super();
		this.kind = kind;
		this.value = value;
		this.dummy = dummy;
	}
		
	
	@Override
	public AltitudeFLReadOnlyInterface getValue() {
		switch(kind){
		case FIXED_VALUE : 
		case SUPER_FIXED_VALUE : return value;
		// ELO and ECL_ELO carry no level here, so asking for one throws instead of returning the
		// unused field. A null kind makes the switch throw NullPointerException.
		default: throw new UnsupportedOperationException();
		}
		
	}

	@Override
	public DefaultXFLKind getKind() {
		return kind;
	}


	@Override
	public boolean isDummy() {
		switch(kind){
		case ELO :
		case ECL_ELO :
			return dummy;
		default: 
			throw new UnsupportedOperationException();
		}
	}
	

}
