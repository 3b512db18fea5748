package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * A non default flow description.
 * 
 */
public class NonDefaultFlow implements NonDefaultFlowReadOnlyInterface {

	/**
	 * Inner value (read only).
	 */
	private final int order;

	/**
	 * Inner value (read only). Assume the instance of the collection must not
	 * be null in this one.
	 */
	private ReadOnlyList<AirportFilterNameReadOnlyInterface> aDEPs = null;
	/**
	 * Inner value (read only). Assume the instance of the collection must not
	 * be null in this one.
	 */
	private ReadOnlyList<AirportFilterNameReadOnlyInterface> aDESs = null;
	/**
	 * Inner value (read only). Assume the instance of the collection must not
	 * be null in this one.
	 */
	private ReadOnlyList<CrossedATSUReadOnlyInterface> crossedATSUs = null;
	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final FlowDataReadOnlyInterface aFlowData;

	/**
	 * The main constructor.
	 * 
	 * @param inOrder
	 *            the order
	 * @param inADEPs
	 *            the aDEPs
	 * @param inADESs
	 *            the aDESs
	 * @param inCrossedATSUs
	 *            the crossedATSUs
	 * @param inAFlowData
	 *            the aFlowData
	 */
	public NonDefaultFlow(
			final int inOrder,
			final ReadOnlyList<AirportFilterNameReadOnlyInterface> inADEPs,
			final ReadOnlyList<AirportFilterNameReadOnlyInterface> inADESs,
			final ReadOnlyList<CrossedATSUReadOnlyInterface> inCrossedATSUs,
			final FlowDataReadOnlyInterface inAFlowData) {

		// order is the only key used by orderComparator. It is not checked for uniqueness, so two
		// flows may share the same order.
		order = inOrder;
		// The ADEP and ADES lists are kept by reference, without null checks and without the
		// MAX_AERODROMES limit of 99.
		aDEPs = inADEPs;
		aDESs = inADESs;
		// The crossed ATSUs are kept in the order given. They are not sorted by their own order
		// field, and their count is not checked against MAX_ATSUS of 16.
		crossedATSUs = inCrossedATSUs;
		aFlowData = inAFlowData;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.NonDefaultFlowReadOnlyInterface#getOrder()
	 */
	@Override
	public int getOrder() {
		return order;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.NonDefaultFlowReadOnlyInterface#getADEPs()
	 */
	@Override
	public ReadOnlyList<AirportFilterNameReadOnlyInterface> getADEPs() {
		return aDEPs;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.NonDefaultFlowReadOnlyInterface#getADESs()
	 */
	@Override
	public ReadOnlyList<AirportFilterNameReadOnlyInterface> getADESs() {
		return aDESs;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.NonDefaultFlowReadOnlyInterface#getCrossedATSUs()
	 */
	@Override
	public ReadOnlyList<CrossedATSUReadOnlyInterface> getCrossedATSUs() {
		return crossedATSUs;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.NonDefaultFlowReadOnlyInterface#getAFlowData()
	 */
	@Override
	public FlowDataReadOnlyInterface getAFlowData() {
		return aFlowData;
	}

	/**
	 * The comparator to use to order the list of NonDefaultFlow, based on their order property.
	 * 
	 * @param first
	 *            the first one
	 * @param second
	 *            the second one
	 * @return the standard comparison using their order field
	 */
	public static int orderComparator(
			final NonDefaultFlowReadOnlyInterface first,
			final NonDefaultFlowReadOnlyInterface second) {

		// Sorts ascending on order. Flows with equal order compare as 0, so a stable sort keeps
		// them in their input order. compareTo avoids the overflow that subtracting two ints could
		// cause.
		return new Integer(first.getOrder()).compareTo(new Integer(second
				.getOrder()));
	}

}
