package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public class OrderedCriteriaItem
	implements
		OrderedCriteriaItemReadOnlyInterface {

	/**
	 * This is a sort key only. Duplicate orders compare as 0, and a stable sort keeps them in
	 * input order.
	 */
	private final int order;

	private final CriteriaItemReadOnlyInterface criteriaItem;

	public OrderedCriteriaItem(
			final int order,
			final CriteriaItemReadOnlyInterface criteriaItem) {
		super();
		this.order = order;
		this.criteriaItem = criteriaItem;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaItemReadOnlyInterface#getOrder()
	 */
	@Override
	public int getOrder() {
		return this.order;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaItemReadOnlyInterface#getCriteriaItem()
	 */
	@Override
	public CriteriaItemReadOnlyInterface getCriteriaItem() {
		return this.criteriaItem;
	}

	/**
	 * @param first first object
	 * @param second second object
	 * @return +1 if first is of a higher order than second, -1 if first is of a lower order than second, or 0 if both are of the same rank
	 */
	public static int orderComparator(
			final OrderedCriteriaItemReadOnlyInterface first,
			final OrderedCriteriaItemReadOnlyInterface second) {
		// Compares through Integer.compareTo rather than subtraction, so large gaps cannot
		// overflow; test the sign only. For example, orders 1 and 9 give a negative result.
		return Integer.valueOf(first.getOrder()).compareTo(second.getOrder());
	}

}
