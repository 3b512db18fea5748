package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

public interface AlternativeMAPPReadOnlyInterface extends
		Comparable<AlternativeMAPPReadOnlyInterface> {
	/**
	 * Declared upper bound on the number of alternative MAPPs.
	 */
	public static final short MAX_NB_ALTERNATIVE_MAPPS = 10;

	/**
	 * Identifies the alternative MAPP (Missed Approach Procedure Point).
	 */
	MAPPReadOnlyInterface getTheAlternativeMAPP();

	/**
	 * Returns the name of the alternative MAPP.
	 */
	AlternativeMAPPNameReadOnlyInterface getTheAlternativeMAPPName();

}
