package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

/**
 * Read-only interface for the elements common to all kinds of fly legs 
 *
 */
public interface FLegReadOnlyInterface extends LegReadOnlyInterface, CLegReadOnlyInterface {


	/**
	 * Returns a key to the point rather than the point itself.
	 */
	public SignificantPointKeyReadOnlyInterface getStartFix();
}
