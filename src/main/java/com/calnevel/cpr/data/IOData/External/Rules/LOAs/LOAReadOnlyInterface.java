package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * A Letter Of agreement contains a description of the transfer and coordination with adjacent
 * organizations;
 * 
 */
public interface LOAReadOnlyInterface extends Comparable<LOAReadOnlyInterface>, DataWithKey<LOAUidReadOnlyInterface> {

	/**
	 * Maximum number of LOAs.
	 */
	public static final short MAX_NB_LOAS = 5000;
	
	/**
	 * Limitation of the number of Condition groups in a LOA
	 */
	public static final short MAX_CONDITION_GROUPS_PER_LOA = 15;

	/**
	 * Maximum number of COP per LOA
	 */
	public static final int MAX_COP_PER_LOA = 30;


	/**
	 * The maximum number of condition group per COP
	 */
	public static final int MAX_CONDITION_GROUPS_PER_COP = 10;
	
	
	/**
	 * Get the LOA identification (couple of ATC Responsibilities upstream and downstream)
	 * 
	 * @return the LOA identification 
	 */
	public LOAUidReadOnlyInterface getUid();

	/**
	 * Get the default XFL.
	 * 
	 * @return the default XFL object
	 */
	public DefaultXFLReadOnlyInterface getCommonDefaultXFL();
	
	
	/**
	 * Get the coordination parameters
	 * 
	 * @return the coordination parameters object
	 */
	public CoordinationParametersReadOnlyInterface getCommonCoordinationParameters();
	
	/**
	 * Get the LOA conditions with their coordination sets.
	 * 
	 * @return the LOA conditions with their coordination sets.
	 */
	public ReadOnlyList<LOAConditionWithCoordSetReadOnlyInterface> getTheLOAConditionsWithCoordSet();
	
	
}
