package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public class OrderedCriteria
	implements
		OrderedCriteriaReadOnlyInterface {

	/**
	 * Any int is allowed, including negatives and repeats. orderComparator only looks at relative
	 * order.
	 */
	private final int order;

	private final CriteriaReadOnlyInterface criteria;

	public OrderedCriteria(
			final int order,
			final CriteriaReadOnlyInterface criteria) {
		super();
		this.order = order;
		this.criteria = criteria;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaReadOnlyInterface#getOrder()
	 */
	@Override
	public int getOrder() {
		return this.order;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaReadOnlyInterface#getCriteria()
	 */
	@Override
	public CriteriaReadOnlyInterface getCriteria() {
		return this.criteria;
	}

	/**
	 * @param first first object
	 * @param second second object
	 * @return +1 if first is of a higher order than second, -1 if first is of a lower order than second, or 0 if both are of the same rank
	 */
	public static int orderComparator(
			final OrderedCriteriaReadOnlyInterface first,
			final OrderedCriteriaReadOnlyInterface second) {
		// Uses Integer.compareTo, so no subtraction overflow even for MIN_VALUE against 1. Rely
		// only on the sign. Orders 4 and 4 give 0.
		return Integer.valueOf(first.getOrder()).compareTo(second.getOrder());
	}

}
