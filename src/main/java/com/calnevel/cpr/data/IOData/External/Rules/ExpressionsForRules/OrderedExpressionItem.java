package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public class OrderedExpressionItem
	implements
		OrderedExpressionItemReadOnlyInterface {

	/**
	 * Any int is accepted, and equal orders are allowed. An ascending sort by orderComparator
	 * places lower values first.
	 */
	private final int order;

	private final ExpressionItemReadOnlyInterface expressionItem;

	public OrderedExpressionItem(
			final int order,
			final ExpressionItemReadOnlyInterface expressionItem) {
		super();
		this.order = order;
		this.expressionItem = expressionItem;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedExpressionItemReadOnlyInterface#getOrder()
	 */
	@Override
	public int getOrder() {
		return this.order;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedExpressionItemReadOnlyInterface#getExpressionItem()
	 */
	@Override
	public ExpressionItemReadOnlyInterface getExpressionItem() {
		return this.expressionItem;
	}

	/**
	 * @param first first object
	 * @param second second object
	 * @return +1 if first is of a higher order than second, -1 if first is of a lower order than second, or 0 if both are of the same rank
	 */
	public static int orderComparator(
			final OrderedExpressionItemReadOnlyInterface first,
			final OrderedExpressionItemReadOnlyInterface second) {
		// Integer.compareTo avoids the overflow that subtracting orders would hit; use only the
		// sign. For example, orders 10 and 2 give a positive result, so 2 sorts first.
		return Integer.valueOf(first.getOrder()).compareTo(second.getOrder());
	}

}
