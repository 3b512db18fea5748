/*
 * Pairs a significant point with an integer position in a sequence. It has no natural ordering, so
 * the static orderComparator is the way to sort these.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Class that associates an order to a significant point. This association is used in: - SID/STAR/APW/APD
 * definitions
 */
public class OrderedSignificantPoint implements OrderedSignificantPointReadOnlyInterface {

	private final int order;
	private final SignificantPointReadOnlyInterface significantPoint;

	public OrderedSignificantPoint(int order, SignificantPointReadOnlyInterface significantPoint) {
		this.order = order;
		this.significantPoint = significantPoint;
	}

	@Override
	public int getOrder() {
		return this.order;
	}

	@Override
	public SignificantPointReadOnlyInterface getSignificantPoint() {
		return this.significantPoint;
	}

	/**
	 * Compares the integer orders only. Orders 3 and 1 give a positive result, so the point with
	 * order 1 sorts first. The points themselves are never compared.
	 */
	public static int orderComparator(OrderedSignificantPointReadOnlyInterface first,
			OrderedSignificantPointReadOnlyInterface second) {
		return Integer.valueOf(first.getOrder()).compareTo(second.getOrder());
	}
}
