package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

/**
 * Unlike the approach procedure, isDefault here returns a primitive boolean, which is never null.
 */
public interface AbstractICPReadOnlyInterface extends
		ProcedureLegsListReadOnlyInterface {


	public static final short MAX_NB_ICPS = 2000;
	
	/**
	 * The flag that indicates if the Initial_Constrained_Point is the default one
	 */
	boolean isDefault();

}
