package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public class IDLOrderedCriteriaItem
	implements
		IDLOrderedCriteriaItemReadOnlyInterface {

	/**
	 * This is a sort key only. Equal orders compare as 0 and keep their input order under a stable
	 * sort such as List.sort.
	 */
	private final int order;

	private final IDLCriteriaItemReadOnlyInterface criteriaItem;

	public IDLOrderedCriteriaItem(
			final int order,
			final IDLCriteriaItemReadOnlyInterface criteriaItem) {
		super();
		this.order = order;
		this.criteriaItem = criteriaItem;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLOrderedCriteriaItemReadOnlyInterface#getOrder()
	 */
	@Override
	public int getOrder() {
		return this.order;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLOrderedCriteriaItemReadOnlyInterface#getCriteriaItem()
	 */
	@Override
	public IDLCriteriaItemReadOnlyInterface getCriteriaItem() {
		return this.criteriaItem;
	}

	/**
	 * @param first first object
	 * @param second second object
	 * @return +1 if first is of a higher order than second, -1 if first is of a lower order than second, or 0 if both are of the same rank
	 */
	public static int orderComparator(
			final IDLOrderedCriteriaItemReadOnlyInterface first,
			final IDLOrderedCriteriaItemReadOnlyInterface second) {
		// Compares through Integer.compareTo rather than subtraction, so extreme orders cannot
		// overflow; rely on the sign only. For example, orders 7 and 3 give a positive result.
		return Integer.valueOf(first.getOrder()).compareTo(second.getOrder());
	}

}
