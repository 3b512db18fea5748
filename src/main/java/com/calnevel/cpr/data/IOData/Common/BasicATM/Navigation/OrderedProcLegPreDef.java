/*
 * Pairs a pre-defined procedure leg with an integer position. Natural ordering sorts by leg first
 * and uses the position only to break ties. The static orderComparator sorts by position alone.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Class that associates an order to a ProcLegPreDef. This association is used in: - SID/STAR/APW/APD
 * definitions
 */
public class OrderedProcLegPreDef implements OrderedProcLegPreDefReadOnlyInterface {

	private final int order;
	private final ProcLegPreDefReadOnlyInterface procLegPreDef;

	public OrderedProcLegPreDef(int order, ProcLegPreDefReadOnlyInterface procLegPreDef) {
		this.order = order;
		this.procLegPreDef = procLegPreDef;
	}

	@Override
	public int getOrder() {
		return this.order;
	}

	@Override
	public ProcLegPreDefReadOnlyInterface getProcLegPreDef() {
		return this.procLegPreDef;
	}

	/**
	 * Compares only the integer orders. For example, orders 2 and 5 give a negative result, so 2
	 * sorts first. Use this comparator, not compareTo, to put legs in sequence.
	 */
	public static int orderComparator(OrderedProcLegPreDefReadOnlyInterface first,
			OrderedProcLegPreDefReadOnlyInterface second) {
		return Integer.valueOf(first.getOrder()).compareTo(second.getOrder());
	}

	@Override
	public int compareTo(OrderedProcLegPreDefReadOnlyInterface o) {
		int result = 0;
		OrderedProcLegPreDefReadOnlyInterface comparable = o;
		// Equal legs group together, and only then does order decide. The leg must be non-null.
		result = this.procLegPreDef.compareTo(comparable.getProcLegPreDef());
		if (result == 0) {
			result = orderComparator(this, comparable);
		}
		return result;
	}

}
