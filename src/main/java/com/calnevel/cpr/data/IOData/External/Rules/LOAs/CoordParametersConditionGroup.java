package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

/**
 * Binds one coordination parameter set to the condition group under which it applies. The order
 * value decides precedence inside a coordination set.
 */
public class CoordParametersConditionGroup implements  CoordParametersConditionGroupReadOnlyInterface{
	/**
	 * Set of coordination parameters
	 */
	private final  CoordinationParametersReadOnlyInterface parameters;

	/**
	 * Order of precedence for this datum within a coordination set (lowest first)
	 */
	private final int order;

	/**
	 * Condition group for which coordination parameters shall be applicable
	 */
	private final  ConditionGroupReadOnlyInterface theConditionGroup;

	/**
	 * Creation method
	 */
	public CoordParametersConditionGroup(
			CoordinationParametersReadOnlyInterface parameters,
			int order,
			ConditionGroupReadOnlyInterface theConditionGroup) {

		// - store received values
		this.parameters = parameters;
		this.order = order;
		this.theConditionGroup = theConditionGroup;
	}

	/** {@inheritDoc} */
	@Override
	public CoordinationParametersReadOnlyInterface getParameters() {
		return parameters;
	}

	/** {@inheritDoc} */
	@Override
	public int getOrder() {
		return order;
	}

	/** {@inheritDoc} */
	@Override
	public ConditionGroupReadOnlyInterface getTheConditionGroup() {
		return theConditionGroup;
	}

	/**
	 * Comparator according to order field in ascending order
	 */
	public static int orderComparator (CoordParametersConditionGroupReadOnlyInterface cmp1, CoordParametersConditionGroupReadOnlyInterface cmp2) {
		// Sorts ascending by order, so 1 sorts before 3. Equal orders compare as 0, so ties keep
		// whatever order the sort gives them.
		return new Integer(cmp1.getOrder()).compareTo(new Integer(cmp2.getOrder()));	// smallest first
	}

}
