package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

/**
 * The interface used to access to LOA condition with coordinated set.
 * 
 */
public interface LOAConditionWithCoordSetReadOnlyInterface {

	/**
	 * Gets the condition name.
	 * 
	 * @return the condition name
	 */
	public LOAConditionWithCoordSetNameReadOnlyInterface getName();

	/**
	 * Get the condition position in the letter of agreement list of condition.
	 * 
	 * @return the condition position in the list defined by LOA UId.
	 */
	public int getOrder();

	/**
	 * Get the LOA unique identification
	 * 
	 * @return the LOA identification.
	 */
	public LOAUidReadOnlyInterface getLOAUid();

	/**
	 * Get the condition group of the LOA condition.
	 * 
	 * @return the rules that make true the condition group.
	 */
	public ConditionGroupReadOnlyInterface getTheLOAConditionGroup();

	/**
	 * Get the coordination set that is not per COP.
	 * 
	 * @return a coordination data set or null if there is no coordination data
	 *         set.
	 */
	public CoordinationSetReadOnlyInterface getNonCOPCoordDataSet();

	/**
	 * Get the coordination data set per COP
	 * 
	 * @return a coordination set per COP or null if there is no coordination
	 *         set per COP.
	 */
	public CoordinationSetPerCOPReadOnlyInterface getCoordDataSetPerCOP();

}
