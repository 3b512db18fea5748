package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

/**
 * Implementation of {@link LOAConditionWithCoordSetReadOnlyInterface}
 * 
 * 
 *
 */
public class LOAConditionWithCoordSet implements LOAConditionWithCoordSetReadOnlyInterface{

	
	/**
	 * No equals or hashCode is defined, so two instances are equal only if they are the same
	 * object, even with identical fields.
	 */
	private final LOAConditionWithCoordSetNameReadOnlyInterface name;
	/**
	 * This is the position among the LOA's conditions and is the only key that orderComparator
	 * sorts on. Duplicate orders compare as 0.
	 */
	private final int order;
	private final LOAUidReadOnlyInterface loaUid;
	private final ConditionGroupReadOnlyInterface theLOAConditionGroup;
	/**
	 * Either coordination set may be null when the condition has none; the constructor stores null
	 * as given. Callers must null-check both getters.
	 */
	private final CoordinationSetReadOnlyInterface nonCOPCoordDataSet;
	private final CoordinationSetPerCOPReadOnlyInterface coordDataSetPerCOP;
	
	
	/**
	 * Constructor
	 * @param name
	 * @param order
	 * @param loaUid
	 * @param theLOAConditionGroup
	 * @param nonCOPCoordDataSet
	 * @param coordDataSetPerCOP
	 */
	public LOAConditionWithCoordSet(
			LOAConditionWithCoordSetNameReadOnlyInterface name,
			int order,
			LOAUidReadOnlyInterface loaUid,
			ConditionGroupReadOnlyInterface theLOAConditionGroup,
			CoordinationSetReadOnlyInterface nonCOPCoordDataSet,
			CoordinationSetPerCOPReadOnlyInterface coordDataSetPerCOP) {
		super();
		this.name = name;
		this.order = order;
		this.loaUid = loaUid;
		this.theLOAConditionGroup = theLOAConditionGroup;
		this.nonCOPCoordDataSet = nonCOPCoordDataSet;
		this.coordDataSetPerCOP = coordDataSetPerCOP;
	}
	

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAConditionWithCoordSetReadOnlyInterface#getName()
	 */
	@Override
	public LOAConditionWithCoordSetNameReadOnlyInterface getName() {
		return name;
	}
	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAConditionWithCoordSetReadOnlyInterface#getOrder()
	 */
	@Override
	public int getOrder() {
		return order;
	}
	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAConditionWithCoordSetReadOnlyInterface#getLOAUid()
	 */
	@Override
	public LOAUidReadOnlyInterface getLOAUid() {
		return loaUid;
	}
	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAConditionWithCoordSetReadOnlyInterface#getTheLOAConditionGroup()
	 */
	@Override
	public ConditionGroupReadOnlyInterface getTheLOAConditionGroup() {
		return theLOAConditionGroup;
	}
	

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAConditionWithCoordSetReadOnlyInterface#getNonCOPCoordDataSet()
	 */
	@Override
	public CoordinationSetReadOnlyInterface getNonCOPCoordDataSet() {
		return nonCOPCoordDataSet;
	}
	

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAConditionWithCoordSetReadOnlyInterface#getCoordDataSetPerCOP()
	 */
	@Override
	public CoordinationSetPerCOPReadOnlyInterface getCoordDataSetPerCOP() {
		return coordDataSetPerCOP;
	}
	
	/**
	 * Compare the order of the two passed in {@link LOAConditionWithCoordSetReadOnlyInterface}.
	 * 
	 * @param first
	 * @param second
	 * @return zero if first = second, a negative number if first is to be listed before second,
	 *         and a positive if it is to be listed after. 
	 */
	static public int orderComparator(final LOAConditionWithCoordSetReadOnlyInterface first,
			final LOAConditionWithCoordSetReadOnlyInterface second) {
		// Comparing boxed values avoids subtraction overflow. For example, Integer.MIN_VALUE - 1
		// wraps to a positive number, while compareTo correctly gives a negative one. Equal orders
		// give 0.
		return new Integer(first.getOrder()).compareTo(new Integer(second.getOrder()));
	}
}
