package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

/**
 * Immutable implementation of the {@link XFLConditionGroupReadOnlyInterface}
 *
 */
public class XFLConditionGroup implements XFLConditionGroupReadOnlyInterface{

	private final DefaultXFLReadOnlyInterface xFL;
	/**
	 * The order ranks this group among the default XFL condition groups and is the only key that
	 * orderComparator uses.
	 */
	private final int order;
	private final ConditionGroupReadOnlyInterface theConditionGroup;
	
	/**
	 * Construction of an LOA XFL rule part.
	 * @param xFL
	 * @param order
	 * @param theConditionGroup
	 */
	public XFLConditionGroup(DefaultXFLReadOnlyInterface xFL, int order,
			ConditionGroupReadOnlyInterface theConditionGroup) {
		super();
		// The XFL and condition group are kept by reference; either may be null, since no check is
		// made.
		this.xFL = xFL;
		this.order = order;
		this.theConditionGroup = theConditionGroup;
	}

	@Override
	public DefaultXFLReadOnlyInterface getXFL() {
		return xFL;
	}

	@Override
	public int getOrder() {
		return order;
	}

	@Override
	public ConditionGroupReadOnlyInterface getTheConditionGroup() {
		return theConditionGroup;
	}
	
	/**
	 * Compare the order of the two passed in {@link XFLConditionGroup}.
	 * 
	 * @param first
	 * @param second
	 * @return zero if first = second, a negative number if first is to be listed before second,
	 *         and a positive if it is to be listed after. 
	 */
	static public int orderComparator(final XFLConditionGroupReadOnlyInterface first,
			final XFLConditionGroupReadOnlyInterface second) {
		// Boxed compareTo cannot overflow the way first - second can. For example, orders 2 and 5
		// give a negative result, and equal orders give 0.
		return new Integer(first.getOrder()).compareTo(new Integer(second.getOrder()));
	}
	

	
	
	
	
}
