package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * A crossed ATSU description.
 * 
 */
public class CrossedATSU implements CrossedATSUReadOnlyInterface {

	/**
	 * Inner value (read only).
	 */
	private final int order;
	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final ATSUFilterNameReadOnlyInterface theATSUFilterName;

	/**
	 * The main constructor.
	 * 
	 * @param inOrder
	 *            the order
	 * @param inTheATSUFilterName
	 *            the theATSUFilterName
	 */
	public CrossedATSU(final int inOrder,
			final ATSUFilterNameReadOnlyInterface inTheATSUFilterName) {

		order = inOrder;
		theATSUFilterName = inTheATSUFilterName;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.CrossedATSUReadOnlyInterface#getOrder()
	 */
	@Override
	public int getOrder() {
		return order;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.CrossedATSUReadOnlyInterface#getTheATSUFilterName()
	 */
	@Override
	public ATSUFilterNameReadOnlyInterface getTheATSUFilterName() {
		return theATSUFilterName;
	}

	/**
	 * The comparator to order the instances of the same class.
	 * 
	 * @param first
	 *            the first one
	 * @param second
	 *            the second one
	 * @return the standard comparison on the order field
	 */
	public static int orderComparator(
			final CrossedATSUReadOnlyInterface first,
			final CrossedATSUReadOnlyInterface second) {

		// Sorts ascending on order alone, so crossings with the same order compare as 0 whatever
		// their filter names. compareTo is used rather than subtraction, which could overflow. For
		// example, Integer.MIN_VALUE minus 1 wraps to a positive value.
		return new Integer(first.getOrder()).compareTo(new Integer(second
				.getOrder()));
	}
}
