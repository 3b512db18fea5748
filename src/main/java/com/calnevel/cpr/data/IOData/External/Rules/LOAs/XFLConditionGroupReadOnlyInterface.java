package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

/**
 * A condition group and its associated XFL. This is an ordered list of such a part.
 * Ordering is done on the elementary order.  
 * 
 **/
public interface XFLConditionGroupReadOnlyInterface {

	/**
	 * Get the likely XFL.
	 * 
	 * @return likely XFL
	 */
	public DefaultXFLReadOnlyInterface getXFL();
	
	/**
	 * Get the condition made of several rules.
	 * 
	 * @return theConditionGroup
	 */
	public ConditionGroupReadOnlyInterface getTheConditionGroup();
	

	/**
	 * Get the order of this XFL condition group.
	 * 
	 * @return the order in the ordered list of XFL condition groups.
	 */
	public int getOrder();
	
	
	
	
}
