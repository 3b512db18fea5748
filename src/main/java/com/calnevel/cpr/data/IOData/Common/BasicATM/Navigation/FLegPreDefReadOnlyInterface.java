package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 *  Read-only interface for the elements common to all kinds of FLeg that are pre-defined elements, 
 * 	that is to say, that cannot be filed or amended or calculated by airlines and neither my ANSP because they 
 * 	are defined exclusively from the perspective of the infrastructure (for example due to some navaids) 
 * 
 */
public interface FLegPreDefReadOnlyInterface extends CLegReadOnlyInterface {


	/**
	 * Returns the full point, where FLegReadOnlyInterface returns only its key; FLegPreDef orders
	 * legs on it.
	 */
	public SignificantPointReadOnlyInterface getStartFix();
}
