package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Approach procedure view. isDefault returns a boxed Boolean, so callers unboxing it need a
 * non-null value.
 */
public interface AbstractIAPReadOnlyInterface extends
		ProcedureLegsListReadOnlyInterface {


	public static final short MAX_NB_IAPS = 2000;
	
	/**
	 * Identifies the MAPP (Missed Approach Procedure Point).
	 */
	MAPPReadOnlyInterface getMapp();
	/**
	 * List of Alternative MAPPs points useable for this procedure
	 */
	ReadOnlyList<AlternativeMAPPReadOnlyInterface> getAlternativeMapps();

	/** Returns default flag. 
	 * @return Boolean */
	Boolean isDefault();

}
