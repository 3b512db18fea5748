/*
 * Immutable force in newtons, set once at construction and returned unchanged by getValue.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class Newton implements NewtonReadOnlyInterface 
{
	
	/** attribute holding the value */
	private final float value ; 
		

	
	public Newton(final float value){
		this.value = value;
	};


	public float getValue(){
		return value;
	}



}
