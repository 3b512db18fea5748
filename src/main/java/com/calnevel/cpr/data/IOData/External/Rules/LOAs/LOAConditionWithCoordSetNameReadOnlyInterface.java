package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

/**
 * A LOA condition with coordination set name is an informal description of the
 * condition with coordination data.
 */
public interface LOAConditionWithCoordSetNameReadOnlyInterface extends Comparable<LOAConditionWithCoordSetNameReadOnlyInterface> {

	/**
	 * The minimum allowed name length.
	 */
	public static final short MIN_LENGTH = 1;

	/**
	 * The maximum allowed name length.
	 */
	public static final short MAX_LENGTH = 20;

	/**
	 * Get the rule name.
	 * 
	 * @return the rule name.
	 */
	public String getName();

}
