package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public class IDLOrderedCriteria
	implements
		IDLOrderedCriteriaReadOnlyInterface {

	/**
	 * Any int is accepted, including negatives and duplicates. Only the relative order matters to
	 * orderComparator.
	 */
	private final int order;

	private final IDLCriteriaReadOnlyInterface criteria;

	public IDLOrderedCriteria(
			final int order,
			final IDLCriteriaReadOnlyInterface criteria) {
		super();
		this.order = order;
		this.criteria = criteria;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLOrderedCriteriaReadOnlyInterface#getOrder()
	 */
	@Override
	public int getOrder() {
		return this.order;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLOrderedCriteriaReadOnlyInterface#getCriteria()
	 */
	@Override
	public IDLCriteriaReadOnlyInterface getCriteria() {
		return this.criteria;
	}

	/**
	 * @param first first object
	 * @param second second object
	 * @return +1 if first is of a higher order than second, -1 if first is of a lower order than second, or 0 if both are of the same rank
	 */
	public static int orderComparator(
			final IDLOrderedCriteriaReadOnlyInterface first,
			final IDLOrderedCriteriaReadOnlyInterface second) {
		// Integer.compareTo avoids the overflow that subtracting orders would hit, for example
		// MIN_VALUE minus 1. Test only the sign of the result. Orders 2 and 5 give a negative
		// result, so an ascending sort puts 2 first.
		return Integer.valueOf(first.getOrder()).compareTo(second.getOrder());
	}

}
